/*
 * Keeps a shared instance holding an activity and the last event name. initSDK stores the
 * activity, and loginFacebook stores the name that the static getEventName returns. initFacebook,
 * logoutFacebook and onActivityResult have empty bodies, so no Facebook call or JS upload happens
 * here.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;

public class FacebookUtils {
    private static FacebookUtils g_Instance = null;
    private String m_actTag = "FaceBookUtils";
    private Activity m_activity = null;
    private String m_eventName = "";
    public FacebookUtils() {
    }

    public static FacebookUtils getInstance() {
        if (g_Instance == null) {
            g_Instance = new FacebookUtils();
        }
        return g_Instance;
    }

    public void initSDK(Activity activity) {
        m_activity = activity;
    }

    public void initFacebook(String serverClientID, String secret) {
    }

    public void loginFacebook(String eventName) {
        m_eventName = eventName;
    }
    public static String getEventName() {
        return FacebookUtils.getInstance().m_eventName;
    }

    public void logoutFacebook() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
