package com.dratavan.xchat_android_library.record;

/**
 * Why a recording failed, as given to the recorder's listener: the kind of failure and, when
 * there is one, the error behind it.
 */
public class FailRecorder {

    public enum FailType {
        /**
         * The microphone could not be opened, usually for want of the record permission.
         */
        NO_PERMISSION,
        UNKNOWN
    }

    private final FailType type;
    private final Throwable throwable;

    public FailRecorder(FailType type, Throwable throwable) {
        this.type = type;
        this.throwable = throwable;
    }

    public FailType getType() {
        return type;
    }

    public Throwable getThrowable() {
        return throwable;
    }
}
