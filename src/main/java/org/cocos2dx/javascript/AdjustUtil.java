/*
 * Wraps the Adjust SDK in a lazily created shared instance. onCreate stores the token and builds a
 * production config with verbose logging and background sending. It registers success, failure and
 * attribution listeners that only write to the log, then hands the config to the SDK. onPaused and
 * onResumed forward to the SDK's pause and resume. Both tracking methods do nothing until onCreate
 * has stored a non-empty token; the revenue variant first parses a JSON string into name, amount,
 * currency and order id.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.AdjustEventFailure;
import com.adjust.sdk.AdjustEventSuccess;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnAttributionChangedListener;
import com.adjust.sdk.OnEventTrackingFailedListener;
import com.adjust.sdk.OnEventTrackingSucceededListener;

import org.json.JSONObject;

public class AdjustUtil {
    /**
     * Created on the first getInstance call and returned by every later call.
     */
    private static AdjustUtil g_Instance = null;
    /**
     * Stays empty until onCreate runs; both tracking methods check its length, so events sent
     * before initialisation are dropped without notice.
     */
    private String app_token = "" ;
    public AdjustUtil(){
    }
    /**
     * A separately constructed instance has its own app_token, so only the instance that received
     * onCreate will track events.
     */
    public static AdjustUtil getInstance(){
        if (g_Instance == null){
            g_Instance = new AdjustUtil();
        }
        return g_Instance;
    }
    public void onCreate(Activity activity, String token){
        app_token = token;
        // The environment is fixed to production; no debug or sandbox path exists here.
        String environment = AdjustConfig.ENVIRONMENT_PRODUCTION;
        AdjustConfig config = new AdjustConfig(activity, token, environment);
        config.setLogLevel(LogLevel.VERBOSE);
        // Lets the SDK keep sending queued events while the app is in the background.
        config.setSendInBackground(true);
        config.setOnEventTrackingSucceededListener(new OnEventTrackingSucceededListener() {
            @Override
            public void onFinishedEventTrackingSucceeded(AdjustEventSuccess eventSuccessResponseData) {
                Log.d("Adjust","Event success callback called!");
                Log.d("Adjust","Event success data: " + eventSuccessResponseData.toString());
            }
        });
        config.setOnEventTrackingFailedListener(new OnEventTrackingFailedListener() {
            @Override
            public void onFinishedEventTrackingFailed(AdjustEventFailure eventFailureResponseData) {
                Log.d("Adjust","Event failure callback called!");
                Log.d("Adjust","Event failure data: " + eventFailureResponseData.toString());
            }
        });
        config.setOnAttributionChangedListener(new OnAttributionChangedListener() {
            @Override
            public void onAttributionChanged(AdjustAttribution attribution) {
                Log.d("Adjust","onAttributionChanged: " + attribution.toString());
            }
        });
        // Every listener must be set on the config before this call, because the SDK receives the
        // config only here.
        Adjust.onCreate(config);
    }
    public void onPaused(){
        Log.d("Adjust","Adjust.onPause");
        Adjust.onPause();
    }
    public void onResumed(){
        Log.d("Adjust","Adjust.onResumed");
        Adjust.onResume();
    }
    public void trackEvent(String event) {
        // Covers both onCreate never having run and onCreate having been given an empty token.
        if(app_token.length() <= 0){
            return;
        }
        Log.d("Adjust","Adjust Event: " + event);
        // Logs the device id the SDK currently reports; it may not be available yet just after
        // start.
        Log.d("Adjust","Adjust adid: " + Adjust.getAdid());
        AdjustEvent aEvent = new AdjustEvent(event);
        Adjust.trackEvent(aEvent);
    }
    public void trackRevenueEvent(String event){
        if(app_token.length() <= 0){
            return;
        }
        try {
            // Expects an object such as {"event":"abc","money":4.99,"symbol":"USD","order":"A1"};
            // malformed JSON, a missing key or an unparsable amount throws here and nothing is
            // tracked.
            JSONObject eventData = new JSONObject(event);
            String eventName = eventData.getString("event");
            double money = eventData.getDouble("money");
            String symbol = eventData.getString("symbol");
            String order = eventData.getString("order");
            Log.d("Adjust","Adjust adid: " + Adjust.getAdid());
            Log.d("Adjust","Adjust Event: " + eventName + " " + money + " " + symbol + " " + order);
            AdjustEvent aEvent = new AdjustEvent(eventName);
            // Amount and currency code are sent together; the order id set next is attached to the
            // same event.
            aEvent.setRevenue(money, symbol);
            aEvent.setOrderId(order);
            Adjust.trackEvent(aEvent);
        } catch (Exception e) {
            // Every failure, JSON errors included, ends in a printed stack trace only; the caller
            // gets no return value or callback.
            e.printStackTrace();
        }

    }
}
