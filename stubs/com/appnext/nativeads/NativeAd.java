// Stand-in for the Appnext SDK: a native ad. A load answers on the main thread as filled (or with the
// tests' error, see AppnextError). It carries no content: the title reads "Ad", there is no image,
// and the impression is reported when the ad is set into its view.
package com.appnext.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.appnext.core.AppnextError;

import java.util.List;

public class NativeAd {
    private final String placementId;
    private NativeAdListener listener;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setPrivacyPolicyColor(int color) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(NativeAdRequest request) {
        final String error = AppnextError.testLoadError();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    listener.onError(NativeAd.this, new AppnextError(error));
                } else {
                    listener.onAdLoaded(NativeAd.this);
                }
            }
        });
    }

    public String getIconURL() {
        return "";
    }

    /**
     * Loads nothing into the view, where the Appnext SDK downloads the image at the URL into it.
     */
    public void downloadAndDisplayImage(ImageView imageView, String url) {
    }

    public String getAdTitle() {
        return "Ad";
    }

    public String getStoreRating() {
        return "";
    }

    public String getAdDescription() {
        return "";
    }

    /**
     * Ignores the view, which the Appnext SDK fills with the ad's media.
     */
    public void setMediaView(MediaView mediaView) {
    }

    public void registerClickableViews(List<View> views) {
        for (View view : views) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdClicked(NativeAd.this);
                }
            });
        }
    }

    public void setNativeAdView(NativeAdView view) {
        listener.adImpression(this);
    }
}
