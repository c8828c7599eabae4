// Stand-in for the Google Mobile Ads SDK: the interstitial's screen, a page reading "Ad" with a
// Close button; it fires onAdOpened when shown and onAdClosed on Close (or Back).
package com.google.android.gms.ads;

import android.os.Bundle;

import standin.StandInAdActivity;

public class AdActivity extends StandInAdActivity {
    static InterstitialAd showing;
    private InterstitialAd ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ad = showing;
        showing = null;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onShown() {
        if (ad != null) {
            ad.listener.onAdOpened();
        }
    }

    @Override
    protected void onClosed() {
        if (ad != null) {
            ad.listener.onAdClosed();
            ad = null;
        }
    }
}
