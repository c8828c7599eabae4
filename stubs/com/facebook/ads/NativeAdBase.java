// Stand-in for the Facebook Audience Network SDK: the texts and clicks of a native ad. It carries no
// content: the title reads "Ad" and there is no call to action.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public abstract class NativeAdBase extends StandInAd {
    private List<View> clickableViews;

    NativeAdBase(Context context, String placementId) {
        super(context, placementId);
    }

    public String getAdvertiserName() {
        return "Ad";
    }

    public String getAdSocialContext() {
        return "";
    }

    public String getAdCallToAction() {
        return "";
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getSponsoredTranslation() {
        return "";
    }

    /**
     * Only clicks are wired here: onLoggingImpression never fires, whereas the Audience Network
     * SDK reports an impression once the registered view shows.
     */
    void registerClicks(List<View> views) {
        clickableViews = views;
        for (View view : views) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdClicked(NativeAdBase.this);
                }
            });
        }
    }

    public void unregisterView() {
        if (clickableViews != null) {
            for (View view : clickableViews) {
                view.setOnClickListener(null);
            }
            clickableViews = null;
        }
    }
}
