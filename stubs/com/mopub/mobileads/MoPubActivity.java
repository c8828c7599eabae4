// Stand-in for the MoPub SDK: the interstitial's screen, a page reading "Ad" with a Close button;
// it fires onInterstitialShown when shown and onInterstitialDismissed on Close (or Back).
package com.mopub.mobileads;

import android.os.Bundle;

import standin.StandInAdActivity;

public class MoPubActivity extends StandInAdActivity {
    static MoPubInterstitial showing;
    private MoPubInterstitial ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ad = showing;
        showing = null;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onShown() {
        if (ad != null) {
            ad.listener.onInterstitialShown(ad);
        }
    }

    @Override
    protected void onClosed() {
        if (ad != null) {
            ad.listener.onInterstitialDismissed(ad);
            ad = null;
        }
    }
}
