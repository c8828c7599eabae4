// Stand-in for the Facebook Audience Network SDK: what every ad kind shares. A load answers on the
// main thread as a filled ad (or with the tests' error, see AdError); nothing goes to a network.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

abstract class StandInAd implements Ad {
    final Context context;
    private final String placementId;
    AdListener listener;
    private boolean loaded;
    private boolean destroyed;

    StandInAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final Integer error = AdError.testLoadError();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    listener.onError(StandInAd.this, new AdError(error));
                } else {
                    loaded = true;
                    listener.onAdLoaded(StandInAd.this);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded && !destroyed;
    }

    /**
     * Only destroy sets this in this stub; in the Audience Network SDK an ad also counts as
     * invalidated once it has expired.
     */
    public boolean isAdInvalidated() {
        return destroyed;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void destroy() {
        destroyed = true;
    }
}
