/*
 * Hosts the game on Android and passes the script's native calls on to the SDK helper singletons.
 * onCreate stores the activity in the static instance, then starts the Adjust and Google helpers
 * with tokens from string resources, and starts the Facebook helper. The lifecycle callbacks
 * forward resume, pause and activity results to those helpers. The static methods are thin
 * forwards that the script invokes, and the two web-view openers build their Intent from instance,
 * so they need onCreate to have run first.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Bundle;

import com.juwa.apk.R;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity. It starts the SDK bridges, and its static methods are what the game's
 * script calls through the engine's JS-to-Java bridge.
 */
public class AppActivity extends Cocos2dxActivity {
    /**
     * Read by the static bridge methods and by Utils, which have no activity of their own. It
     * stays null until the first onCreate, and each later onCreate replaces it.
     */
    public static AppActivity instance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the helpers start, so the static bridge methods and Utils find a live
        // activity.
        instance = this;
        AdjustUtil.getInstance().onCreate(this, getString(R.string.adjust_app_token));
        GoogleUtils.getInstance().onCreate(this, getString(R.string.google_server_client_id));
        FacebookUtils.getInstance().initSDK(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdjustUtil.getInstance().onResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AdjustUtil.getInstance().onPaused();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to both helpers whatever its request code, and each helper is left to
        // pick out its own codes.
        GoogleUtils.getInstance().onActivityResult(requestCode, resultCode, data);
        FacebookUtils.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public static void trackEvent(String event) {
        AdjustUtil.getInstance().trackEvent(event);
    }

    /**
     * The argument is a JSON string. AppActivityTest passes event, money, symbol and order fields,
     * and expects nothing to be sent when the JSON is malformed or order is missing.
     */
    public static void trackRevenueEvent(String event) {
        AdjustUtil.getInstance().trackRevenueEvent(event);
    }

    public static void initAppsFlyer(String token, String event) {
        AppsFlyerUtil.getInstance().initAppsFlyer(token, event);
    }

    public static void setAFParameter(String key, String value) {
        AppsFlyerUtil.getInstance().setAFParameter(key, value);
    }

    public static void clearAFParameters() {
        AppsFlyerUtil.getInstance().clearAFParameters();
    }

    public static void startAFLogEvent(String eventName) {
        AppsFlyerUtil.getInstance().startAFLogEvent(eventName);
    }

    public static void loginGoogle(String eventName) {
        GoogleUtils.getInstance().loginGoogle(eventName);
    }

    public static void logoutGoogle(String eventName) {
        GoogleUtils.getInstance().logoutGoogle(eventName);
    }

    public static void loginFacebook(String eventName) {
        FacebookUtils.getInstance().loginFacebook(eventName);
    }

    public static void openWebViewURL(String url, String marking, String returnGameUrl) {
        // Uses instance as the context, so a call made before any AppActivity exists fails here.
        Intent intent = new Intent(instance, WebViewURL.class);
        intent.putExtra("url", url);
        intent.putExtra("marking", marking);
        intent.putExtra("returnGameUrl", returnGameUrl);
        instance.startActivity(intent);
    }

    public static void openWebViewHTML(String html) {
        Intent intent = new Intent(instance, WebViewHTML.class);
        intent.putExtra("html", html);
        instance.startActivity(intent);
    }
}
