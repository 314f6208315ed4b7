/*
 * Loads a web page in a WebView with JavaScript, DOM storage and pinch zoom enabled, while a 2
 * second flip animation plays on the icon. The address is the base string from
 * CodedAddress.resolve with the username and amount extras appended. LoadingWebViewClient is given
 * the progress layout, and page scripts can reach WebViewBridge under the name AndroidInterface.
 */
package com.zenvetec.bbazjannnat777sss;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.net.Uri;
import android.os.Bundle;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.internal.measurement.CodedAddress;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.WebChromeHandler;
import ui.LoadingWebViewClient;
import app.ui.WebViewBridge;

public class WebViewActivityes extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_webview);

        // Find the progress bar
        final RelativeLayout progressBar = findViewById(R.id.progress_bar);

        // === TDS icon 360° rotation ===
        ImageView tdsIcon = findViewById(R.id.tdsIcon);
        // rotationY turns the icon once about its vertical axis; the set holds only this animator
        // and does not repeat.
        ObjectAnimator rotateAnim = ObjectAnimator.ofFloat(tdsIcon, "rotationY",
                0f, 360f);
        rotateAnim.setDuration(2000);
        rotateAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        AnimatorSet set = new AnimatorSet();

        set.play(rotateAnim);

        set.start();

        WebView webView = findViewById(R.id.webview_holder);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Wide viewport with overview mode makes pages start zoomed out to fit the screen width.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(true);
        // Pinch zoom works through the built-in controls while the on-screen zoom buttons stay
        // hidden.
        settings.setDisplayZoomControls(false);
        settings.setSupportZoom(true);
        settings.setDefaultTextEncodingName("utf-8");
        webView.setWebViewClient(new LoadingWebViewClient(this, progressBar));
        webView.setWebChromeClient(new WebChromeHandler(this, 1));
        webView.addJavascriptInterface(new WebViewBridge(webView, this), "AndroidInterface");
        // The resolved string is used as is, so it must end where the username value begins; only
        // amount gets its own key below.
        String baseUrl = CodedAddress.resolve(new int[]{253, 225, 225, 229, 230, 175, 186, 186, 227, 244, 255, 231, 244, 230, 244, 251,
                244, 187, 229, 231, 244, 251, 244, 230, 253, 244, 254, 225, 252, 236, 250, 242, 244, 187, 250, 251, 249,
                252, 251, 240, 186, 244, 241, 248, 252, 251, 186, 244, 229, 252, 186, 244, 241, 241, 184, 248, 250, 251,
                240, 236, 187, 229, 253, 229, 170, 224, 230, 240, 231, 251, 244, 248, 240, 168});
        // Query values are encoded so they cannot add or alter URL parameters
        String username = Uri.encode(getIntent().getStringExtra("username"));
        String amount = Uri.encode(getIntent().getStringExtra("amount"));
        // With username ab and amount 10, the loaded address is the base string followed by
        // ab&amount=10.
        String freehorizon = baseUrl + username + "&amount=" + amount;
        webView.loadUrl(freehorizon);
    }
}
