// Stand-in for the Appnext SDK: a banner's callbacks, each empty unless overridden.
package com.appnext.banners;

import com.appnext.core.AppnextError;

public abstract class BannerListener {
    public void onAdLoaded(String adID) {
    }

    public void onError(AppnextError error) {
    }

    public void adImpression() {
    }

    public void onAdClicked() {
    }
}
