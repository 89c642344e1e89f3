package com.dratavan.xchat_android_core.praise.event;

/**
 * Answer of "do I like this user": isLiked for the user likedUid.
 */
public class IsLikedEvent {
    /** Read directly by the screens as well as through isLiked(). */
    public final boolean isLiked;
    private final long likedUid;

    public IsLikedEvent(boolean liked, long likedUid) {
        this.isLiked = liked;
        this.likedUid = likedUid;
    }

    public boolean isLiked() {
        return isLiked;
    }

    public long getLikedUid() {
        return likedUid;
    }
}
