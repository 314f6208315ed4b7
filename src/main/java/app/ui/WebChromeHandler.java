/*
 * Adjusts WebView chrome callbacks by kind: kinds 1 and 2 show JavaScript alerts as short toasts,
 * kind 0 hands page permission requests to DelayedAction kind 0 on the UI thread, and every other
 * case keeps the WebChromeClient default.
 */
package app.ui;

import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import com.zenvetec.bbazjannnat777sss.SupportCallActivity;
import com.zenvetec.bbazjannnat777sss.WebViewActivityes;
import com.zenvetec.bbazjannnat777sss.webactivity;

import androidx.appcompat.app.AppCompatActivity;

/** WebChromeClient for WebView-hosting activities, selected by an integer kind. */
public final class WebChromeHandler extends WebChromeClient {
    public final int kind;
    public final AppCompatActivity host;

    public WebChromeHandler(AppCompatActivity host, int kind) { this.kind = kind; this.host = host; }

    @Override public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        switch (kind) {
            case 1:
                Toast.makeText((WebViewActivityes) host, message, Toast.LENGTH_SHORT).show();
                // Confirming right away lets the page's alert() call return; returning true tells
                // the WebView no dialog of its own is needed.
                result.confirm();
                return true;
            case 2:
                Toast.makeText((webactivity) host, message, Toast.LENGTH_SHORT).show();
                result.confirm();
                return true;
            default:
                return super.onJsAlert(view, url, message, result);
        }
    }

    @Override public void onPermissionRequest(final PermissionRequest request) {
        switch (kind) {
            // The request is answered on the UI thread by DelayedAction, which grants only https
            // origins.
            case 0:
                ((SupportCallActivity) host).runOnUiThread(new DelayedAction(0, request));
                break;
            default:
                super.onPermissionRequest(request);
                break;
        }
    }
}
