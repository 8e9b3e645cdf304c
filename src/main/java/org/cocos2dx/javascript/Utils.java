package org.cocos2dx.javascript;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

import java.util.Map;

/**
 * Answers the game's script: the map goes as one JSON object to the script's
 * cc.onNativeCallback, evaluated on the engine's GL thread.
 */
public class Utils {
    public static void uploadDataToJS(Map<String, String> data) {
        // JSONObject escapes the values. For example, {eventName=ping} becomes
        // cc.onNativeCallback({"eventName":"ping"});
        final String script = "cc.onNativeCallback(" + new JSONObject(data) + ");";
        // Needs AppActivity.instance set.
        AppActivity.instance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(script);
            }
        });
    }
}
