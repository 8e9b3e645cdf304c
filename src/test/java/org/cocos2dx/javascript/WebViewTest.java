/*
 * Robolectric tests for the two web screens, opened the way the script opens them. A game activity
 * is built, the bridge method runs, and the Intent it started is used to build the screen. Each
 * test then plays the WebViewClient by hand on the page's webview_pay view and checks what is
 * loaded, started or finished.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.juwa.apk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WebViewTest {
    private WebView webView;
    private WebViewClient client;

    /** Opens a web screen as the script does, through AppActivity. */
    private <T extends Activity> T open(Class<T> screen, Runnable scriptCall) {
        // A fresh AppActivity makes AppActivity.instance non-null, which the openers need to build
        // their Intent.
        AppActivity game = Robolectric.buildActivity(AppActivity.class).setup().get();
        scriptCall.run();
        Intent intent = shadowOf(game).getNextStartedActivity();
        // Checks that the bridge targeted the expected screen, then builds that screen from the
        // same Intent so its extras come through.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T page = Robolectric.buildActivity(screen, intent).setup().get();
        webView = page.findViewById(R.id.webview_pay);
        // The client comes from the shadow, so its callbacks can be invoked directly without a
        // real page load.
        client = shadowOf(webView).getWebViewClient();
        return page;
    }

    /**
     * Builds a minimal main-frame GET request for the WebResourceRequest overload of
     * shouldOverrideUrlLoading, the overload the HTML screen is tested with.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }

    private WebViewURL openURL() {
        return open(WebViewURL.class, () -> AppActivity.openWebViewURL("https://pay.test/start", "market://", "returnGame"));
    }

    @Test
    public void urlPageLoadsWithLoadingShownUntilAPageStarts() {
        WebViewURL page = openURL();
        assertEquals("https://pay.test/start", shadowOf(webView).getLastLoadedUrl());
        View loading = page.findViewById(R.id.loading);
        assertEquals(View.VISIBLE, loading.getVisibility());
        client.onPageStarted(webView, "https://pay.test/start", null);
        // The loading view is visible from creation and is expected to hide at the first
        // onPageStarted.
        assertEquals(View.INVISIBLE, loading.getVisibility());
    }

    @Test
    public void urlPageRoutesLinks() {
        WebViewURL page = openURL();
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://pay.test/next"));
        // Ordinary links are handled by loading them in the same WebView rather than leaving the
        // page.
        assertEquals("https://pay.test/next", shadowOf(webView).getLastLoadedUrl());
        assertTrue(client.shouldOverrideUrlLoading(webView, "market://details?id=app"));
        Intent outside = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals(Uri.parse("market://details?id=app"), outside.getData());
        assertFalse(page.isFinishing());
        client.shouldOverrideUrlLoading(webView, "https://pay.test/returnGame?ok=1");
        // Only the finishing is checked here, not the return value of the override.
        assertTrue(page.isFinishing());
    }

    @Test
    public void urlPageCancelsSslErrorsAndReturnCloses() {
        WebViewURL page = openURL();
        boolean[] cancelled = {false};
        // Only cancel is overridden, so the test sees whether the page cancels rather than
        // proceeds. The error argument is null, so the page must not read it.
        client.onReceivedSslError(webView, new SslErrorHandler() {
            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        }, null);
        assertTrue(cancelled[0]);
        page.findViewById(R.id.button_return).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void htmlPageShowsTheHtmlAndOpensLinksOutside() {
        String html = "<a href='https://pay.test/card'>pay</a>";
        WebViewHTML page = open(WebViewHTML.class, () -> AppActivity.openWebViewHTML(html));
        // The HTML must reach loadDataWithBaseURL unchanged.
        assertEquals(html, shadowOf(webView).getLastLoadDataWithBaseURL().data);
        assertTrue(client.shouldOverrideUrlLoading(webView, request("https://pay.test/card")));
        Intent outside = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals(Uri.parse("https://pay.test/card"), outside.getData());
        // After handing the link to another app, the HTML screen finishes.
        assertTrue(page.isFinishing());
    }

    @Test
    public void htmlPageStaysWhenNoAppOpensALink() {
        WebViewHTML page = open(WebViewHTML.class, () -> AppActivity.openWebViewHTML("<a href='upi://pay'>pay</a>"));
        shadowOf(page.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(webView, request("upi://pay?pa=shop")));
        assertFalse(page.isFinishing());
        // When no app can take the link, the page stays open and shows a toast instead.
        assertEquals("No app can open this link", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyHtmlShowsTheBusyPageAndReturnCloses() {
        WebViewHTML page = open(WebViewHTML.class, () -> AppActivity.openWebViewHTML(""));
        // Empty HTML is not loaded as given: a busy page goes through loadData instead.
        assertTrue(shadowOf(webView).getLastLoadData().data.contains("The network is busy"));
        page.findViewById(R.id.button_return).performClick();
        assertTrue(page.isFinishing());
    }
}
