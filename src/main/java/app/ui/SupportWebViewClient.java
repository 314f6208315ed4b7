/*
 * Drives server fallback for the support page's WebView. A finished load clears the activity's
 * switching flag, passes its active server to GraphicsUtils.setSelectedTheme and hides the status
 * text. Main-frame network errors, gateway HTTP errors and every SSL error ask the activity to try
 * its next server.
 */
package app.ui;

import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenvetec.bbazjannnat777sss.SupportCallActivity;

import app.server.GraphicsUtils;

public final class SupportWebViewClient extends WebViewClient {
    public final SupportCallActivity activity;

    public SupportWebViewClient(SupportCallActivity activity) { this.activity = activity; }

    @Override
    public void onPageFinished(WebView view, String url) {
        SupportCallActivity a = activity;
        a.switchingServer = false;
        GraphicsUtils.setSelectedTheme(a.activeServer);
        a.statusText.setVisibility(View.GONE);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Errors in sub-resources such as images are ignored; only the main document triggers a
        // switch.
        if (request != null && request.isForMainFrame()) {
            int i = SupportCallActivity.INITIAL_SERVER;
            activity.tryNextServer();
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
        if (request != null && request.isForMainFrame() && response != null) {
            int code = response.getStatusCode();
            // Only these gateway statuses switch servers; a main-frame 404 or 500 does not.
            if (code == 502 || code == 503 || code == 504) {
                int i = SupportCallActivity.INITIAL_SERVER;
                activity.tryNextServer();
            }
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling refuses the certificate, so nothing loads from a server whose certificate
        // fails.
        handler.cancel();
        int i = SupportCallActivity.INITIAL_SERVER;
        activity.tryNextServer();
    }
}
