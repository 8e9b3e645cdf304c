/*
 * Wraps the AppsFlyer SDK in a lazily created shared instance. initAppsFlyer stores the token and
 * a callback event name and registers a conversion listener. It then initialises and starts the
 * SDK against AppActivity.instance. When conversion data arrives, the listener sends JS a map with
 * that event name and af_status set to "Organic" or "Non-organic" through Utils.uploadDataToJS,
 * then keeps the raw data. setAFParameter adds entries to one shared map, which startAFLogEvent
 * attaches to every logged event until clearAFParameters empties it.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class AppsFlyerUtil {
    private static AppsFlyerUtil g_Instance = null;
    private String app_token = "" ;
    /**
     * The event name echoed back to JS when conversion data arrives; set only by initAppsFlyer.
     */
    private String callback_event = "" ;
    /**
     * Entries stay in the map across startAFLogEvent calls; a repeated key overwrites the earlier
     * value.
     */
    private Map<String, Object> afParamsMap = new HashMap<String, Object>();
    /**
     * Holds the most recent successful conversion payload; it is null until the first success
     * callback.
     */
    Map<String, Object> conversionData = null;
    public AppsFlyerUtil(){
    }
    public static AppsFlyerUtil getInstance(){
        if (g_Instance == null){
            g_Instance = new AppsFlyerUtil();
        }
        return g_Instance;
    }
    public void clearAFParameters() {
        // Works on the shared instance's map, not this object's, as setAFParameter and
        // startAFLogEvent also do.
        getInstance().afParamsMap.clear();
    }
    public void initAppsFlyer(String token, String event) {
        // With a null or empty token nothing is stored or started, and no conversion callback will
        // ever fire.
        if( token == null || token.length() == 0 ){
            return ;
        }
        app_token = token;
        this.callback_event = event;
        AppsFlyerConversionListener afListener = new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> data) {
                // If af_status is absent, requireNonNull throws, so nothing is uploaded and
                // conversionData keeps its old value. Any status other than "Non-organic" is
                // reported as "Organic".
                if (Objects.requireNonNull(data.get("af_status")).toString().equals("Non-organic")) {
                    Map<String,String> eventData = new HashMap<>();
                    eventData.put("eventName",AppsFlyerUtil.getInstance().callback_event);
                    eventData.put("af_status","Non-organic");
                    Utils.uploadDataToJS(eventData);
                } else {
                    Map<String,String> eventData = new HashMap<>();
                    eventData.put("eventName",AppsFlyerUtil.getInstance().callback_event);
                    eventData.put("af_status","Organic");
                    Utils.uploadDataToJS(eventData);
                }
                conversionData = data;
            }

            @Override
            public void onConversionDataFail(String error) {
                Log.d("AppsFlyerUtil","error getting conversion data: " + error);
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> attributionData) {
                Log.d("AppsFlyerUtil","onAppOpenAttribution: This is fake call.");
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
                Log.d("AppsFlyerUtil","error onAttributionFailure : " + errorMessage);
            }
        };
        // init must come before start; both use AppActivity.instance, which must already be set
        // when this runs.
        AppsFlyerLib.getInstance().init(token, afListener, AppActivity.instance);
        AppsFlyerLib.getInstance().start(AppActivity.instance);
    }
    public void setAFParameter(String key, String value) {
        getInstance().afParamsMap.put(key,value);
    }
    public void startAFLogEvent(String eventName){
        // Sends whatever the shared map holds now; the map is not cleared afterwards.
        AppsFlyerLib.getInstance().logEvent(AppActivity.instance, eventName, getInstance().afParamsMap);
    }

}
