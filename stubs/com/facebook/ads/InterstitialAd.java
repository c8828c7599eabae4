// Stand-in for the Facebook Audience Network SDK: an interstitial ad; show opens AudienceNetworkActivity.
package com.facebook.ads;

import android.content.Context;
import android.content.Intent;

public class InterstitialAd extends StandInAd {
    public InterstitialAd(Context context, String placementId) {
        super(context, placementId);
    }

    public boolean show() {
        if (!isAdLoaded()) {
            return false;
        }
        AudienceNetworkActivity.showing = this;
        context.startActivity(new Intent(context, AudienceNetworkActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
    }

    void displayed() {
        ((InterstitialAdListener) listener).onInterstitialDisplayed(this);
    }

    void dismissed() {
        ((InterstitialAdListener) listener).onInterstitialDismissed(this);
    }
}
