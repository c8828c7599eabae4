// Stand-in for the Facebook Audience Network SDK: the interstitial's screen, a page reading "Ad"
// with a Close button; Close (or Back) fires the ad's dismissed callback.
package com.facebook.ads;

import android.os.Bundle;

import standin.StandInAdActivity;

public class AudienceNetworkActivity extends StandInAdActivity {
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
            ad.displayed();
        }
    }

    @Override
    protected void onClosed() {
        if (ad != null) {
            ad.dismissed();
            ad = null;
        }
    }
}
