/*
 * Stand-in for the Qiyu customer-service SDK's entry point (not served; it talks to the vendor's
 * servers). A session opens on a plain local screen (ServiceMessageActivity) that sends nothing,
 * so no agent message is ever waiting.
 */
package com.qiyukf.unicorn.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.qiyukf.unicorn.ui.ServiceMessageActivity;

public final class Unicorn {
    private Unicorn() {
    }

    /** Opens the customer-service session screen titled title, asked for from source. */
    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        Intent intent = new Intent(context, ServiceMessageActivity.class)
                .putExtra(ServiceMessageActivity.EXTRA_TITLE, title);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Unread customer-service messages: none, as no agent can write here. */
    public static int getUnreadCount() {
        return 0;
    }
}
