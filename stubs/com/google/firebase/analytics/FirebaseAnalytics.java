package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for the analytics service (none can stand beside the support library here): each
 * event is written to the log under the tag FirebaseAnalytics and sent nowhere.
 */
public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Log.i("FirebaseAnalytics", name + " " + params);
    }

    public static class Event {
        public static final String APP_OPEN = "app_open";
        public static final String SHARE = "share";
    }

    public static class Param {
        public static final String ITEM_ID = "item_id";
    }
}
