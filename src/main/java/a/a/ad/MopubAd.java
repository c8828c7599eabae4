/*
 * Keeps a small cache of loaded MoPub banners and interstitials, filled by loadBanner and
 * loadInterstitial and drained by show. Each load counts itself in a per-kind in-flight counter.
 * Its success callback adds the ad and immediately requests another, until two are cached. A
 * failure only drops the counter, so nothing is retried until the next loadAll. show takes the
 * oldest cached ad and then posts loadAll to top the cache up. Every request, load, failure, show
 * and click is reported to Analytics under the name "mopub".
 */
package a.a.ad;

import a.a.R;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;

import java.util.ArrayList;
import java.util.List;

/**
 * MoPub banners and interstitials, the last network in each chain. Keeps up to two preloaded ads
 * per kind with one load in flight per kind, and refills after each show.
 */
public class MopubAd {
    private static final String BANNER_KEY = "YOUR_MOPUB_BANNER_AD_UNIT_ID";
    private static final String INTERSTITIAL_KEY = "YOUR_MOPUB_INTERSTITIAL_AD_UNIT_ID";

    /**
     * In-flight counters. A load only starts when its counter is 0, so each counter is 0 or 1.
     */
    private int bannerLoading = 0;
    private int interstitialLoading = 0;

    /**
     * Main-looper handler, so the refill posted by show runs on the UI thread after the current
     * call has finished.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Loaded ads, oldest first. show removes from index 0 and the callbacks append. With one load
     * in flight at most and a size check before each request, a list never holds more than two.
     */
    private List<MoPubView> banners = new ArrayList<>();
    private List<MoPubInterstitial> interstitials = new ArrayList<>();

    public void loadAll(Context context) {
        loadBanner(context);
        loadInterstitial(context);
    }

    // type: 2 banner, 3 interstitial (rootView may be null)
    public boolean show(final Context context, int type, ViewGroup rootView) {
        // Any type other than 2 or 3 shows nothing and returns false, but still triggers the
        // refill.
        boolean success = false;
        if (type == 2) {
            success = showBanner(rootView);
        } else if (type == 3) {
            success = showInterstitial();
        }
        // The refill runs after this call returns, whether or not anything was shown.
        handler.post(new Runnable() {
            @Override
            public void run() {
                loadAll(context);
            }
        });
        return success;
    }

    private boolean showBanner(ViewGroup rootView) {
        if (banners.isEmpty()) {
            return false;
        }
        MoPubView banner = banners.remove(0);
        // The banner is wrapped in the inflated ad_backround layout before going into rootView.
        // Inflation and reporting use rootView's context, so a banner show needs a real rootView.
        ViewGroup adParent = (ViewGroup) LayoutInflater.from(rootView.getContext()).inflate(R.layout.ad_backround, null);
        adParent.addView(banner);
        rootView.addView(adParent);
        // Banner shows are reported here, at attach time; interstitial shows are reported from
        // onInterstitialShown instead.
        Analytics.reportShow(rootView.getContext(), "mopub", BANNER_KEY);
        return true;
    }

    private boolean showInterstitial() {
        if (interstitials.isEmpty()) {
            return false;
        }
        MoPubInterstitial interstitial = interstitials.remove(0);
        // The interstitial leaves the cache even when it is not ready, so it is dropped rather
        // than kept for later, and the result is false.
        return interstitial.isReady() && interstitial.show();
    }

    private void loadBanner(final Context context) {
        // Skips when a banner is already loading, two are cached, or there is no network. E.g.
        // with one cached and none loading, one request goes out, its success brings the cache to
        // two, and the chained call then stops here.
        if (bannerLoading > 0 || banners.size() >= 2 || !ADXAd.isNetworkAvailable(context)) {
            return;
        }
        bannerLoading++;
        Logger2.logDebug("MopubAd", " requstBanner key :" + BANNER_KEY);
        final MoPubView banner = new MoPubView(context);
        banner.setAdUnitId(BANNER_KEY);
        banner.setBannerAdListener(new MoPubView.BannerAdListener() {
            @Override
            public void onBannerLoaded(MoPubView view) {
                // The counter drops before the chained call below, so the guard lets that next
                // request through.
                bannerLoading--;
                banners.add(banner);
                Logger2.logDebug("MopubAd", "Banner onAdLoaded cache size : " + banners.size());
                loadBanner(context);
                Analytics.reportLoad(context, "mopub", BANNER_KEY);
            }

            @Override
            public void onBannerFailed(MoPubView view, MoPubErrorCode errorCode) {
                // A failure starts no retry; the next loadAll, after a show, tries again.
                bannerLoading--;
                Logger2.logDebug("MopubAd", "Banner ad failed to load: " + errorCode);
                Analytics.reportFailed(context, "mopub", BANNER_KEY, errorCode + "");
            }

            @Override
            public void onBannerClicked(MoPubView view) {
                Analytics.reportClick(context, "mopub", BANNER_KEY);
            }
        });
        banner.loadAd();
        Analytics.reportRequest(context, "mopub", BANNER_KEY);
    }

    private void loadInterstitial(final Context context) {
        if (interstitialLoading > 0 || interstitials.size() >= 2 || !ADXAd.isNetworkAvailable(context)) {
            return;
        }
        interstitialLoading++;
        Logger2.logDebug("MopubAd", " requstInt key :" + INTERSTITIAL_KEY);
        final MoPubInterstitial interstitial = new MoPubInterstitial(context, INTERSTITIAL_KEY);
        interstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
            @Override
            public void onInterstitialLoaded(MoPubInterstitial ad) {
                interstitialLoading--;
                interstitials.add(interstitial);
                Logger2.logDebug("MopubAd", "InterstitialAd onAdLoaded cache size : " + interstitials.size());
                // Same chaining as for banners, bounded at two cached interstitials.
                loadInterstitial(context);
                Analytics.reportLoad(context, "mopub", INTERSTITIAL_KEY);
            }

            @Override
            public void onInterstitialFailed(MoPubInterstitial ad, MoPubErrorCode errorCode) {
                interstitialLoading--;
                Logger2.logDebug("MopubAd", "InterstitialAd ad failed to load: " + errorCode);
                Analytics.reportFailed(context, "mopub", INTERSTITIAL_KEY, errorCode + "");
            }

            @Override
            public void onInterstitialShown(MoPubInterstitial ad) {
                Analytics.reportShow(context, "mopub", INTERSTITIAL_KEY);
            }

            @Override
            public void onInterstitialDismissed(MoPubInterstitial ad) {
                // Lets AdMananger call onDismissed on listeners waiting for the interstitial to close.
                AdMananger.getInstance().notifyInterstitialClosed();
            }
        });
        interstitial.load();
        Analytics.reportRequest(context, "mopub", INTERSTITIAL_KEY);
    }
}
