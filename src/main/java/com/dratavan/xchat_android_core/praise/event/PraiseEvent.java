package com.dratavan.xchat_android_core.praise.event;

/**
 * Outcome of a like or unlike: on success whether it was a like and of whom; on failure the
 * error text.
 */
public class PraiseEvent {
    private boolean praise;
    private long likedUid;
    private String error;
    private final boolean failed;

    public PraiseEvent(boolean praise, long likedUid) {
        this.praise = praise;
        this.likedUid = likedUid;
        this.failed = false;
    }

    public PraiseEvent(String error) {
        this.error = error;
        this.failed = true;
    }

    public boolean isPraise() {
        return praise;
    }

    public long getLikedUid() {
        return likedUid;
    }

    public String getError() {
        return error;
    }

    public boolean isFailed() {
        return failed;
    }
}
