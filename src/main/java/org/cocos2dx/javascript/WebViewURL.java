/*
 * Loads the URL from the "url" intent extra into a WebView with JavaScript enabled. The "marking"
 * and "returnGameUrl" extras decide each navigation. A URL containing returnGameUrl closes the
 * activity, and a URL starting with marking goes to an external app. Every other URL is loaded in
 * the same WebView. A loading label shows until the first page starts loading, SSL errors cancel
 * the load, and the return button closes the activity.
 */
package org.cocos2dx.javascript;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.juwa.apk.R;

public class WebViewURL extends Activity {

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.webview_pay);
        final Intent intent = this.getIntent();
        final String url = intent.getStringExtra("url");
        final String marking = intent.getStringExtra("marking") ;
        final String returnGameUrl = intent.getStringExtra("returnGameUrl") ;
        Log.d("url = ",url);
        // Log.d rejects a null message, so the marking and returnGameUrl extras must both be
        // supplied along with url.
        Log.d("marking = ",marking);
        Log.d("returnGameUrl = ",returnGameUrl);
        // Shown at start and hidden in onPageStarted, not when the page finishes loading.
        final TextView loading = findViewById(R.id.loading);
        loading.setVisibility(View.VISIBLE);

        WebView webview = findViewById(R.id.webview_pay);
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);

        // 适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webview.setVerticalScrollBarEnabled(false);

        webview.canGoBack();
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops the load, so a page whose certificate fails validation is never
                // shown.
                handler.cancel();// Android默认的处理方式
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false for a null URL leaves the WebView's default handling in place.
                if(url == null){
                    return false;
                }
                try {
                    // Returning to the game closes the page; URLs with the marking prefix go to an external app.
                    if (url.indexOf(returnGameUrl) != -1){
                        WebViewURL.this.finish();
                        return false;
                    }else if (url.startsWith(marking)){
                        Log.d("url = ",url);
                        // An empty marking would match every URL here, sending all navigation
                        // outside the WebView.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(WebViewURL.this, R.string.no_app_for_link, Toast.LENGTH_SHORT).show();
                        }
                        // True in both the launched and the failed case, so the WebView never
                        // tries to load the marking URL itself.
                        return true ;
                    }

                }catch (Exception e){
                    // Any exception, such as a null marking or returnGameUrl, falls back to the
                    // WebView's own loading of the URL.
                    return false ;
                }
                // All other URLs are loaded explicitly in the same WebView, and true reports that
                // the navigation was handled.
                view.loadUrl(url);
                return true ;
            }
            @Override
            public void onPageStarted(WebView view, String url,Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Hidden when any page starts loading, so it only covers the wait before the first
                // load begins.
                loading.setVisibility(View.INVISIBLE);
            }
        });

        // With no url extra nothing loads, and the loading label stays visible.
        if(url!= null){
            webview.loadUrl(url);
        }
        Button returnButton = findViewById(R.id.button_return);
        returnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                WebViewURL.this.finish();
            }
        });
    }
}
