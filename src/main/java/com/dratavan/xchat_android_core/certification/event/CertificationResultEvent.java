package com.dratavan.xchat_android_core.certification.event;

/**
 * Posted when the real-name certification state changed; status is the new state.
 */
public class CertificationResultEvent {
    private final int status;

    public CertificationResultEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
