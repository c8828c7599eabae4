/*
 * Keeps interstitial navigation inside its WebView and, once a page finishes, clears everything
 * queued on the activity's eP before calling back into the activity.
 */
package com.appnext.ads.interstitial;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class InterstitialWebViewClient extends WebViewClient {
    final InterstitialActivity activity;

    InterstitialWebViewClient(InterstitialActivity interstitialActivity) {
        this.activity = interstitialActivity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // A null URL returns false, so the WebView handles it itself.
        if (url == null) {
            return false;
        }
        // Keep http(s) navigation inside this WebView
        if (url.startsWith("http")) {
            // The prefix test also matches https; returning true stops default handling after this
            // reload.
            webView.loadUrl(url);
            return true;
        }
        return super.shouldOverrideUrlLoading(webView, url);
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        // A null token removes every queued callback and message.
        this.activity.eP.removeCallbacksAndMessages(null);
        InterstitialActivity.access$5000(this.activity);
    }
}
