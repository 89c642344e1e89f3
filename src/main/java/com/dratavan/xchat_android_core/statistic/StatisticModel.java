/*
 * Records named events in Firebase Analytics, with the label and any extra params as string bundle
 * entries. onEvent is the only method here that sends anything.
 */
package com.dratavan.xchat_android_core.statistic;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import java.util.Map;

@Keep
public class StatisticModel {
    private FirebaseAnalytics mFirebaseAnalytics;

    public StatisticModel() {
        // The Firebase instance is taken once from the application context. The context arguments
        // passed to the methods are not used for it.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(BasicConfig.INSTANCE.getAppContext());
    }

    void onEvent(Context context, String eventId, String eventLabel, Map<String, String> params) {
        Log.d("statistic", "onEvent: eventId:" + eventId + ", eventLabel:" + eventLabel);
        Bundle bundle = new Bundle();
        // Params are put after the label, so a params entry keyed event_label replaces it. Null
        // params leave a bundle holding just the label.
        bundle.putString("event_label", eventLabel);
        if (params != null) {
            for (Map.Entry<String, String> stringStringEntry : params.entrySet()) {
                bundle.putString(stringStringEntry.getKey(), stringStringEntry.getValue());
            }
            mFirebaseAnalytics.logEvent(eventId, bundle);
        } else {
            mFirebaseAnalytics.logEvent(eventId, bundle);
        }
    }

    void onEventEnd(Context context, String eventId, String eventLabel, Map<String, String> params) {

    }

    void onEventStart(Context context, String eventId, String eventLabel) {

    }

    void onPageEnd(Context context, String pageName) {

    }

    void onPageStart(Context context, String pageName) {

    }

    void onPause(Context context) {

    }

    void onResume(Context context) {

    }
}
