// Stand-in for the Adjust SDK (not served by the registry): plain, logs what it is handed.
package com.adjust.sdk;

import android.util.Log;

public class Adjust {
    public static void onCreate(AdjustConfig config) {
        Log.d("AdjustSDK", "onCreate " + config.appToken + " " + config.environment);
    }

    public static void onPause() {
        Log.d("AdjustSDK", "onPause");
    }

    public static void onResume() {
        Log.d("AdjustSDK", "onResume");
    }

    public static String getAdid() {
        return null;
    }

    public static void trackEvent(AdjustEvent event) {
        Log.d("AdjustSDK", "trackEvent " + event.eventToken + " " + event.revenue + " " + event.currency + " " + event.orderId);
    }
}
