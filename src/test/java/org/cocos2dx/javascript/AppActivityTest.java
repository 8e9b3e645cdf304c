/*
 * Robolectric tests that drive AppActivity's static bridge methods and read back what the stub
 * SDKs and the stub script bridge logged. Each test builds a fresh activity, so
 * AppActivity.instance points at it. SDK calls are checked through the log lines under each stub's
 * tag. Answers to the script are checked by parsing the last evaluated cc.onNativeCallback script
 * back into a map.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.appsflyer.AppsFlyerLib;
import com.juwa.apk.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private ActivityController<AppActivity> controller;
    private AppActivity activity;

    @Before
    public void start() {
        // setup() runs create, start and resume, so before any test step the Adjust log already
        // holds the onCreate and onResume lines at index 0 and 1.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
    }

    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static Map<String, String> lastScriptAnswer() throws Exception {
        List<String> scripts = logs("Cocos2dxJavascriptJavaBridge");
        // Only the latest script counts, so earlier answers in the same test are ignored.
        String script = scripts.get(scripts.size() - 1);
        assertTrue(script, script.startsWith("cc.onNativeCallback(") && script.endsWith(");"));
        // Cuts the 20-character prefix and the trailing ");" to leave the JSON object, so
        // cc.onNativeCallback({"status":"1"}); yields {"status":"1"}.
        JSONObject json = new JSONObject(script.substring("cc.onNativeCallback(".length(), script.length() - 2));
        Map<String, String> answer = new HashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            answer.put(key, json.getString(key));
        }
        return answer;
    }

    @Test
    public void startJoinsTheBridgesToTheActivity() {
        assertSame(activity, AppActivity.instance);
        controller.pause();
        // The expected token is the value of the adjust_app_token resource, in the production
        // environment, and pause adds the third line.
        assertEquals(List.of("onCreate adjust-app-token production", "onResume", "onPause"), logs("AdjustSDK"));
    }

    @Test
    public void uploadDataToJSEvaluatesTheMapAsJson() {
        // With a single entry the JSON key order is fixed, so the exact script text can be
        // compared.
        Utils.uploadDataToJS(Map.of("eventName", "ping"));
        assertEquals(List.of("cc.onNativeCallback({\"eventName\":\"ping\"});"), logs("Cocos2dxJavascriptJavaBridge"));
    }

    @Test
    public void adjustEventsReachTheSdk() {
        AppActivity.trackEvent("abc123");
        AppActivity.trackRevenueEvent("{\"event\":\"abc\",\"money\":4.99,\"symbol\":\"USD\",\"order\":\"123\"}");
        // subList(2, 4) skips the two setup lines. The plain event logs null revenue, currency and
        // order because only its token is set.
        assertEquals(List.of("trackEvent abc123 null null null", "trackEvent abc 4.99 USD 123"), logs("AdjustSDK").subList(2, 4));
    }

    @Test
    public void adjustRevenueWithBadJsonOrMissingFieldSendsNothing() {
        AppActivity.trackRevenueEvent("{bad");
        AppActivity.trackRevenueEvent("{\"event\":\"abc\",\"money\":4.99,\"symbol\":\"USD\"}");
        // Only the two setup lines remain: neither the malformed JSON nor the JSON without order
        // reaches trackEvent.
        assertEquals(2, logs("AdjustSDK").size());
    }

    @Test
    public void adjustWithEmptyTokenSendsNothing() {
        AdjustUtil.getInstance().onCreate(activity, "");
        AppActivity.trackEvent("abc123");
        AppActivity.trackRevenueEvent("{\"event\":\"abc\",\"money\":4.99,\"symbol\":\"USD\",\"order\":\"123\"}");
        // Expects one line beyond the two logged during setup, after the helper is started again
        // with an empty token and both events are sent.
        assertEquals(3, logs("AdjustSDK").size());
    }

    @Test
    public void appsFlyerStartsAndReportsConversionStatus() throws Exception {
        AppActivity.initAppsFlyer("devKey", "afStatus");
        // start is logged with the context's toString, so this also checks that the activity
        // itself is handed to the SDK.
        assertEquals(List.of("init devKey", "start " + activity), logs("AppsFlyerSDK"));
        // The stub keeps the listener passed to init, so the test plays the SDK's conversion
        // callback by hand.
        AppsFlyerLib.getInstance().listener.onConversionDataSuccess(Map.of("af_status", "Non-organic"));
        assertEquals(Map.of("eventName", "afStatus", "af_status", "Non-organic"), lastScriptAnswer());
        AppsFlyerLib.getInstance().listener.onConversionDataSuccess(Map.of("af_status", "organic"));
        // A lowercase organic comes back as Organic, while Non-organic passes unchanged.
        assertEquals(Map.of("eventName", "afStatus", "af_status", "Organic"), lastScriptAnswer());
    }

    @Test
    public void appsFlyerWithoutKeyLeavesTheSdkUntouched() {
        AppActivity.initAppsFlyer("", "afStatus");
        AppActivity.initAppsFlyer(null, "afStatus");
        // Neither an empty nor a null key may produce init or start.
        assertEquals(List.of(), logs("AppsFlyerSDK"));
    }

    @Test
    public void appsFlyerEventCarriesParametersUntilCleared() {
        AppActivity.setAFParameter("level", "3");
        AppActivity.startAFLogEvent("levelUp");
        AppActivity.clearAFParameters();
        AppActivity.startAFLogEvent("levelUp");
        // Parameters carry over into later events until they are cleared: the first event has
        // {level=3}, the second an empty map.
        assertEquals(List.of("logEvent levelUp {level=3}", "logEvent levelUp {}"), logs("AppsFlyerSDK"));
    }

    @Test
    public void googleLoginAnswersWithTheAuthCode() throws Exception {
        AppActivity.loginGoogle("gLogin");
        // Login is expected to start the sign-in screen for a result with request code 9001.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(9001, started.requestCode);
        // The stub sign-in reads serverAuthCode from the result intent, so this extra stands for a
        // successful sign-in.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("serverAuthCode", "code-1"));
        assertEquals(Map.of("eventName", "gLogin", "status", "1", "authCode", "code-1",
                "clientId", activity.getString(R.string.google_server_client_id)), lastScriptAnswer());
    }

    @Test
    public void googleLoginFailureAnswersStatus2AndOtherRequestCodesAreIgnored() throws Exception {
        AppActivity.loginGoogle("gLogin");
        // A result under another request code must produce no script answer, even when it carries
        // a valid code.
        activity.onActivityResult(1234, Activity.RESULT_OK, new Intent().putExtra("serverAuthCode", "code-1"));
        assertEquals(List.of(), logs("Cocos2dxJavascriptJavaBridge"));
        // Null data makes the stub task fail with its ApiException message, which should come back
        // as status 2 with that message as info.
        activity.onActivityResult(9001, Activity.RESULT_CANCELED, null);
        assertEquals(Map.of("eventName", "gLogin", "status", "2", "info", "12501: sign-in cancelled"), lastScriptAnswer());
    }

    @Test
    public void googleLogoutAnswersStatus1() throws Exception {
        AppActivity.logoutGoogle("gLogout");
        // The stub signOut task succeeds at once, so status 1 is expected right away.
        assertEquals(Map.of("eventName", "gLogout", "status", "1"), lastScriptAnswer());
    }

    @Test
    public void facebookLoginKeepsTheEventName() {
        AppActivity.loginFacebook("fbLogin");
        // Only the stored event name is checked; no Facebook login result is played.
        assertEquals("fbLogin", FacebookUtils.getEventName());
    }
}
