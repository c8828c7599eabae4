// Stand-in for the Appnext SDK: the interstitial's screen. It shows the ad page (reading "Ad") in a
// WebView kept by InterstitialWebViewClient; its Close button becomes usable once the page has
// finished (access$5000) or the timeout on eP has passed, and Close (or Back) fires onAdClosed.
package com.appnext.ads.interstitial;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

public class InterstitialActivity extends Activity {
    static Interstitial showing;
    Handler eP = new Handler(Looper.getMainLooper());
    Interstitial ad;
    Button close;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ad = showing;
        showing = null;
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setBackgroundColor(Color.WHITE);
        WebView webView = new WebView(this);
        webView.setWebViewClient(new InterstitialWebViewClient(this));
        page.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        close = new Button(this);
        close.setId(android.R.id.closeButton);
        close.setText("Close");
        close.setEnabled(false);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        page.addView(close);
        setContentView(page);
        eP.postDelayed(new Runnable() {
            @Override
            public void run() {
                access$5000(InterstitialActivity.this);
            }
        }, 5000);
        webView.loadData("<p>Ad</p>", "text/html", null);
        if (ad != null) {
            ad.onAdOpened.adOpened();
        }
    }

    /** The page has finished (or timed out): the close control becomes usable. */
    static void access$5000(InterstitialActivity activity) {
        activity.close.setEnabled(true);
    }

    @Override
    public void onBackPressed() {
        if (!close.isEnabled()) {
            return;
        }
        finish();
        if (ad != null) {
            ad.onAdClosed.onAdClosed();
            ad = null;
        }
    }

    @Override
    protected void onDestroy() {
        eP.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
