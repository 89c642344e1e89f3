/*
 * Stand-in for the Qiyu customer-service SDK's entry point (not served; it talks to the vendor's
 * servers). No customer-service session runs here, so no agent message is ever waiting.
 */
package com.qiyukf.unicorn.api;

public final class Unicorn {
    private Unicorn() {
    }

    /** Unread customer-service messages: none, as no session exists. */
    public static int getUnreadCount() {
        return 0;
    }
}
