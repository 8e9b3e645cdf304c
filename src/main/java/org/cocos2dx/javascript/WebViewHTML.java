/*
 * Shows an HTML string passed in the "html" intent extra. A non-empty string is loaded with
 * JavaScript and zoom enabled. Any link the page tries to open goes to an external app through
 * ACTION_VIEW, and the activity then closes. If no app can take the link, a toast appears and the
 * page stays open. An empty string shows a fixed busy-network message instead, and the return
 * button closes the activity.
 */
package org.cocos2dx.javascript;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import com.juwa.apk.R;

public class WebViewHTML extends Activity {

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.webview_pay);
        final Intent intent = this.getIntent();
        // The extra must be present, because its length is read right away on the next lines.
        final String html = intent.getStringExtra("html");
        Log.d("CasingLog",String.valueOf(html.length()));
        Log.d("CasinoLog","html + " + html);

        WebView webview = findViewById(R.id.webview_pay);

        WebSettings webSettings = webview.getSettings();
        // Scripts inside the passed HTML run only because JavaScript is enabled here.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);

        webview.canGoBack();

        // Any string of length one or more counts as content; only the empty string takes the
        // fallback page.
        if(html.length() >= 1){
            webview.setWebViewClient(new WebViewClient() {

                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                    // Every navigation is opened outside the WebView, so the page itself never
                    // moves to a new URL.
                    Intent intent = new Intent(Intent.ACTION_VIEW, request.getUrl());
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // No installed app handles this link: stay on the page and say so.
                        Toast.makeText(WebViewHTML.this, R.string.no_app_for_link, Toast.LENGTH_SHORT).show();
                        // Returning true keeps the WebView from loading the link itself, while the
                        // activity stays open.
                        return true;
                    }
                    // Reached only after a successful launch, so the page closes once an external
                    // app has the link.
                    WebViewHTML.this.finish();
                    return true;
                }
            });

            // With a null base URL the content has no real origin, so relative links in the HTML
            // have no server to resolve against.
            webview.loadDataWithBaseURL(null,html, "text/html", "UTF-8", null);
        } else {
            // Shown only for an empty string; the click handler above is not installed in this
            // branch.
            webview.loadData("<html><body style='background-color:#e5e5e5;text-align: left;padding-top:0px;font-size:7px;'><h1>The network is busy, please return and try again!</h1></body></html>", "text/html", "UTF-8");
        }

        // The return button simply finishes the activity and sends no result back to the caller.
        Button returnButton = findViewById(R.id.button_return);
        returnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                WebViewHTML.this.finish();
            }
        });
    }
}
