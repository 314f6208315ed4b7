/*
 * Exposes closeWebView to the page's JavaScript and posts the work to the WebView.
 */
package app.ui;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import A1.ActionRunnable;

/**
 * JS bridge for WebView.
 */
public final class WebViewBridge {
    public final WebView webView; public final AppCompatActivity listener;
    public WebViewBridge(WebView webView, AppCompatActivity l) { this.webView = webView; this.listener = l; }
    /**
     * JavascriptInterface methods run on a background thread, so the work is posted to the view's
     * thread.
     */
    @JavascriptInterface public void closeWebView() { webView.post(new ActionRunnable(26, this)); }
}
