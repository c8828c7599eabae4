// Stand-in for the Google Mobile Ads SDK: the interstitial's screen, a page reading "Ad" with a
// Close button; it fires onAdOpened when shown and onAdClosed on Close (or Back).
package com.google.android.gms.ads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AdActivity extends Activity {
    static InterstitialAd showing;
    private InterstitialAd ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ad = showing;
        showing = null;
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        page.setBackgroundColor(Color.WHITE);
        TextView text = new TextView(this);
        text.setText("Ad");
        text.setTextColor(Color.BLACK);
        page.addView(text);
        Button close = new Button(this);
        close.setId(android.R.id.closeButton);
        close.setText("Close");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        page.addView(close);
        setContentView(page);
        if (ad != null) {
            ad.listener.onAdOpened();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        if (ad != null) {
            ad.listener.onAdClosed();
            ad = null;
        }
    }
}
