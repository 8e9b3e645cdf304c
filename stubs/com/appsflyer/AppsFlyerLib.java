// Stand-in for the AppsFlyer SDK (an ad-attribution service, not rebuilt): no AppsFlyer server here.
// It logs what it is handed and keeps the listener that init gets, so that a test's own call can
// hand it conversion data; start delivers none.
package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class AppsFlyerLib {
    private static final AppsFlyerLib instance = new AppsFlyerLib();
    public AppsFlyerConversionListener listener;

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.listener = listener;
        Log.d("AppsFlyerSDK", "init " + devKey);
        return this;
    }

    public void start(Context context) {
        Log.d("AppsFlyerSDK", "start " + context);
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        Log.d("AppsFlyerSDK", "logEvent " + eventName + " " + eventValues);
    }
}
