/*
 * Shows a web page in a WebView with JavaScript, DOM storage and pinch zoom turned on, a page
 * client that is given the progress overlay, and a JavaScript bridge that the page reaches as
 * "AndroidInterface". The address is one of two fixed bases decoded at run time, with an intent
 * extra appended to it.
 */
package com.zenvetec.bbazjannnat777sss;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.google.android.gms.internal.measurement.CodedAddress;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.WebChromeHandler;
import ui.LoadingWebViewClient;
import app.ui.WebViewBridge;

public class webactivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        RelativeLayout progresslayout = findViewById(R.id.progress_bar);
        WebView webView = findViewById(R.id.webView);

            // Force software rendering
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

            WebSettings webSettings = webView.getSettings();

            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setDisplayZoomControls(false);
            webSettings.setSupportZoom(true);
            webSettings.setDefaultTextEncodingName("utf-8");
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            webView.setWebViewClient(new LoadingWebViewClient(this, progresslayout));
            webView.setWebChromeClient(new WebChromeHandler(this, 2));
            // The page's scripts can call the bridge's exposed methods through the name
            // AndroidInterface, so those methods are part of what the loaded page can do.
            webView.addJavascriptInterface(new WebViewBridge(webView, this), "AndroidInterface");
        // When "gamename" is empty, the second base is used and the "gamenames" extra is appended
        // as it is; if that extra is also missing, string concatenation appends the text "null".
        if(!TextUtils.isEmpty(getIntent().getStringExtra("gamename"))){
            webView.loadUrl(CodedAddress.resolve(new int[]{253, 225, 225, 229, 230, 175, 186, 186, 255, 244, 251, 225, 244, 162, 162, 162, 187, 248, 225, 254, 244, 229, 229, 187, 250, 251, 249, 252, 251, 240, 186, 255, 250, 241, 252, 165, 247, 173, 246, 187, 229, 253, 229, 170, 248, 244, 231, 254, 240, 225, 168}) + getIntent().getStringExtra("gamename"));
            webView.getUrl();
        }else{
            webView.loadUrl(CodedAddress.resolve(new int[]{253, 225, 225, 229, 230, 175, 186, 186, 255, 244, 251, 225, 244, 162, 162, 162, 187, 248, 225, 254, 244, 229, 229, 187, 250, 251, 249, 252, 251, 240, 186, 229, 244, 251, 244, 165, 247, 173, 246, 187, 229, 253, 229, 170, 248, 244, 231, 254, 240, 225, 168}) + getIntent().getStringExtra("gamenames"));
            webView.getUrl();
        }
    }
}
