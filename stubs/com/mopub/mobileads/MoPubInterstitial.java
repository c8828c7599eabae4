// Stand-in for the MoPub SDK: an interstitial ad. A load answers on the main thread as filled; show
// opens MoPubActivity.
package com.mopub.mobileads;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class MoPubInterstitial {
    private final Context context;
    InterstitialAdListener listener;
    private boolean ready;

    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);

        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

        void onInterstitialShown(MoPubInterstitial interstitial);

        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }

    /**
     * The ad unit id is ignored in this stub; the MoPub SDK loads the interstitial for that unit.
     */
    public MoPubInterstitial(Context context, String adUnitId) {
        this.context = context;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                listener.onInterstitialLoaded(MoPubInterstitial.this);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public boolean show() {
        if (!ready) {
            return false;
        }
        ready = false;
        MoPubActivity.showing = this;
        context.startActivity(new Intent(context, MoPubActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
    }
}
