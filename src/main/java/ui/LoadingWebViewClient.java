/*
 * Links a progress layout to a WebView's page loads. WebView calls onPageStarted and later
 * onPageFinished for each load, so the layout is visible only between the two calls.
 */
package ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

/**
 * Shows the progress layout while a page loads and hides it once the page is done.
 */
public final class LoadingWebViewClient extends WebViewClient {
    public final Activity activity;
    public final RelativeLayout progressBar;

    public LoadingWebViewClient(Activity activity, RelativeLayout progressBar) {
        this.activity = activity;
        this.progressBar = progressBar;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        // This runs on each new navigation, including redirects, so the layout reappears for every
        // page.
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        progressBar.setVisibility(View.GONE);
    }
}
