/*
 * Keeps a small cache of Appnext interstitial, banner and native ads and shows them on request.
 * loadAds starts one load per type. Each load method passes the same gates before calling the SDK:
 * the in-flight cap maxLoads, a network check, a non-empty key and fewer than two cached ads. Its
 * success callback appends the ad to that type's list and chains another load. Each show method
 * takes the oldest cached ad of its type, displays or attaches it, and always posts a reload to
 * the main-thread handler. The shared requestCount both rotates placement keys through pickKey
 * and, once past 15, lowers maxLoads.
 */
package a.a.ad;

import a.a.R;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerListener;
import com.appnext.banners.BannerSize;
import com.appnext.banners.BannerView;
import com.appnext.core.AppnextError;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;
import com.appnext.nativeads.MediaView;
import com.appnext.nativeads.NativeAd;
import com.appnext.nativeads.NativeAdListener;
import com.appnext.nativeads.NativeAdRequest;
import com.appnext.nativeads.NativeAdView;

import java.util.ArrayList;
import java.util.List;

public class AppnextAd {

    /**
     * Interstitial loads started but not yet answered by the load or error callback; compared
     * against maxLoads before each new request.
     */
    private int interstitialLoading = 0;

    /**
     * Same in-flight count for native loads, decremented in onAdLoaded or onError.
     */
    private int nativeLoading = 0;

    /**
     * Same in-flight count for banner loads.
     */
    private int bannerLoading = 0;

    /**
     * Cap on in-flight loads per ad type. It is static, so every AppnextAd instance shares it;
     * showAd lowers it from 2 to 1, and no code here raises it again.
     */
    private static int maxLoads = 2;

    /**
     * Bound to the main looper, so reloads posted by the show methods and success callbacks run on
     * the main thread after the current call returns.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Incremented by every load attempt that passes the in-flight and network checks, including
     * attempts then stopped by an empty key or a full cache. It serves as the rotation index in
     * pickKey and as the threshold in showAd.
     */
    private int requestCount = 0;

    /**
     * Cached ads of each type are kept oldest first; a load method starts no new request once its
     * list holds two.
     */
    private List<NativeAd> nativeAds = new ArrayList<>();

    private List<Interstitial> interstitials = new ArrayList<>();

    private List<BannerView> banners = new ArrayList<>();

    /**
     * Placement keys for each type, rotated by pickKey using requestCount.
     */
    private List<String> interstitialKeys = new ArrayList<>();

    private List<String> nativeKeys;

    private List<String> bannerKeys;

    /**
     * Each key list gets two placement IDs, so pickKey alternates between them as requestCount
     * grows.
     */
    public AppnextAd() {
        interstitialKeys.add("YOUR_INTERSTITIAL_PLACEMENT_ID_1");
        interstitialKeys.add("YOUR_INTERSTITIAL_PLACEMENT_ID_2");

        nativeKeys = new ArrayList<>();
        nativeKeys.add("YOUR_NATIVE_PLACEMENT_ID_1");
        nativeKeys.add("YOUR_NATIVE_PLACEMENT_ID_2");

        bannerKeys = new ArrayList<>();
        bannerKeys.add("YOUR_BANNER_PLACEMENT_ID_1");
        bannerKeys.add("YOUR_BANNER_PLACEMENT_ID_2");
    }

    /**
     * Returns whether an ad was shown or attached to container. Any type other than 1, 2 or 3
     * shows nothing, posts no reload and returns false.
     */
    public boolean showAd(Context context, int type, final ViewGroup container) {
        boolean success = false;
        switch (type) {
            // native, falling back to banner
            case 1: {
                success = showNative(container);
                // showNative has already posted a native reload even though it failed, so the
                // fallback leaves both a native and a banner reload queued.
                if (!success) {
                    success = showBanner(container);
                }
                break;
            }
            // banner
            case 2: {
                success = showBanner(container);
                break;
            }
            // interstitial
            case 3: {
                success = showInterstitial(context);
                break;
            }
        }
        // after many requests, allow only one concurrent load per ad type
        if (requestCount > 15 && maxLoads == 2) {
            // The check runs after the show. For example, once requestCount reaches 16, any later
            // load is refused while one load of its type is still pending.
            maxLoads = 1;
        }

        return success;
    }

    public void loadAds(Context context) {
        // Each key is picked just before its own call, after the previous call may have bumped
        // requestCount. For example, from 0 with two keys per list: interstitial uses index 0,
        // banner index 1 and native index 0.
        loadInterstitial(context, pickKey(interstitialKeys, requestCount));
        loadBanner(context, pickKey(bannerKeys, requestCount));
        loadNative(context, pickKey(nativeKeys, requestCount));
    }

    private String pickKey(List<String> keys, int requestCount) {
        // For example, requestCount 5 with two keys picks index 1. An empty list yields an empty
        // key, which each load method stops at after counting the request.
        return keys.size() > 0 ? keys.get(requestCount % keys.size()) : "";
    }

    private boolean showInterstitial(final Context context) {
        boolean success = false;
        // The oldest interstitial is removed before it is shown, so the cache never hands out the
        // same ad twice.
        if (interstitials.size() > 0) {
            Interstitial interstitial = interstitials.get(0);
            interstitials.remove(interstitial);
            if (interstitial != null) {
                interstitial.showAd();
                success = true;
            }
        }
        // Posted even when nothing was shown, so an empty cache still triggers a refill;
        // loadInterstitial's own gates decide whether a request is actually made.
        handler.post(new Runnable() {
            @Override
            public void run() {
                loadInterstitial(context, pickKey(interstitialKeys, requestCount));
            }
        });
        return success;
    }

    private boolean showBanner(final ViewGroup container) {
        boolean success = false;
        if (banners.size() > 0) {
            BannerView banner = banners.get(0);
            banners.remove(banner);
            if (banner != null) {
                // Each shown banner is wrapped in a freshly inflated ad_backround layout before
                // being added to container; it does not go back into the cache.
                ViewGroup bg = (ViewGroup) LayoutInflater.from(container.getContext()).inflate(R.layout.ad_backround, null);
                bg.addView(banner);
                container.addView(bg);
                success = true;
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The reload uses the container's context, because this method receives no
                // separate Context.
                loadBanner(container.getContext(), pickKey(bannerKeys, requestCount));
            }
        });
        return success;
    }

    private boolean showNative(final ViewGroup container) {
        boolean success = false;
        if (nativeAds.size() > 0) {
            NativeAd nativeAd = nativeAds.get(0);
            nativeAds.remove(nativeAd);
            if (nativeAd != null) {
                // The ad is removed from the cache before its view is built, so a native ad is
                // attached to at most one container from here.
                addNativeView(container, nativeAd);
                success = true;
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                loadNative(container.getContext(), pickKey(nativeKeys, requestCount));
            }
        });
        return success;
    }

    private void loadNative(final Context context, final String key) {
        // Gate order matters: the in-flight and network checks come before requestCount is bumped,
        // while the key and cache checks come after.
        if (nativeLoading >= maxLoads) {
            return;
        }
        if (!isNetworkAvailable(context)) {
            return;
        }
        requestCount++;
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // This cap counts only finished ads in nativeAds, not loads still in flight.
        if (nativeAds.size() >= 2) {
            return;
        }
        // Raised before the SDK call; the onAdLoaded and onError paths each lower it once, freeing
        // the slot.
        nativeLoading++;
        Logger2.logDebug("AppnextAd", " requstNative loadcount : " + nativeLoading + "---key :" + key);
        final NativeAd nativeAd = new NativeAd(context, key);

        nativeAd.setPrivacyPolicyColor(0);

        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(NativeAd ad) {
                nativeLoading--;
                nativeAds.add(ad);
                Logger2.logDebug("AppnextAd", "native onAdLoaded key : " + key + " cache size : " + nativeAds.size());
                // Tops up the cache after three seconds. The chained call re-checks every gate, so
                // the chain ends once two native ads are cached.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadNative(context, pickKey(nativeKeys, requestCount));
                    }
                }, 3 * 1000);
                Analytics.reportLoad(context, "appnext", key);
            }

            @Override
            public void onAdClicked(NativeAd ad) {
                Analytics.reportClick(context, "appnext", key);
            }

            @Override
            public void onError(NativeAd ad, AppnextError error) {
                // A failure only frees the slot and schedules no retry, so the next native load
                // comes from a later show or loadAds call.
                nativeLoading--;
                Logger2.logDebug("AppnextAd", "native ad failed to load: " + error.getErrorMessage());
                Analytics.reportFailed(context, "appnext", key, error.getErrorMessage());
            }

            @Override
            public void adImpression(NativeAd ad) {
                super.adImpression(ad);
                Analytics.reportShow(context, "appnext", key);
            }
        });
        nativeAd.loadAd(new NativeAdRequest());
        // The request is reported after loadAd is started, whether or not the load later succeeds.
        Analytics.reportRequest(context, "appnext", key);
    }

    private void loadBanner(final Context context, final String key) {
        if (bannerLoading >= maxLoads) {
            return;
        }
        if (!isNetworkAvailable(context)) {
            return;
        }
        requestCount++;
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (banners.size() >= 2) {
            return;
        }
        bannerLoading++;
        Logger2.logDebug("AppnextAd", " requstBanner loadcount : " + bannerLoading + "---key :" + key);
        final BannerView bannerView = new BannerView(context);
        bannerView.setPlacementId(key);
        bannerView.setBannerSize(BannerSize.BANNER);

        bannerView.setBannerListener(new BannerListener() {
            @Override
            public void onAdLoaded(String adID) {
                bannerLoading--;

                // The BannerView itself is cached rather than adID, since showBanner later inserts
                // that view into a layout.
                banners.add(bannerView);
                Logger2.logDebug("AppnextAd", "Banner onAdLoaded key : " + key + "  cache size : " + banners.size());
                // Unlike the other types, the next banner load starts immediately rather than
                // after a delay. It still stops once two banners are cached or maxLoads banner
                // loads are pending.
                loadBanner(context, pickKey(bannerKeys, requestCount));
                Analytics.reportLoad(context, "appnext", key);
            }

            @Override
            public void onError(AppnextError error) {
                // As with native ads, a banner error frees its slot without retrying.
                bannerLoading--;
                Logger2.logDebug("AppnextAd", "Banner ad failed to load: " + error.getErrorMessage());
                Analytics.reportFailed(context, "appnext", key, error.getErrorMessage());
            }

            @Override
            public void adImpression() {
                super.adImpression();
                Analytics.reportShow(context, "appnext", key);
            }

            @Override
            public void onAdClicked() {
                Logger2.logDebug("AppnextAd", "Banner onAdLeftApplication ");
                Analytics.reportClick(context, "appnext", key);
            }
        });
        bannerView.loadAd(new BannerAdRequest());
        Analytics.reportRequest(context, "appnext", key);
    }

    private void loadInterstitial(final Context context, final String key) {
        if (interstitialLoading >= maxLoads) {
            return;
        }
        if (!isNetworkAvailable(context)) {
            return;
        }
        requestCount++;
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (interstitials.size() >= 2) {
            return;
        }
        interstitialLoading++;
        Logger2.logDebug("AppnextAd", " requstInt loadcount : " + interstitialLoading + "----key :" + key);
        // The Interstitial is created with the Context passed in, and that Context is also
        // captured by every callback below for analytics.
        final Interstitial interstitial = new Interstitial(context, key);
        interstitial.setOnAdLoadedCallback(new OnAdLoaded() {
            @Override
            public void adLoaded(String bannerId) {
                interstitialLoading--;
                // The instance is cached only after the SDK reports it loaded, so showInterstitial
                // can call showAd on it directly.
                interstitials.add(interstitial);
                Logger2.logDebug("AppnextAd", "InterstitialAd onAdLoaded key : " + key + " cache size : " + interstitials.size());
                // Refills after three seconds, stopping once two interstitials are cached.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadInterstitial(context, pickKey(interstitialKeys, requestCount));
                    }
                }, 3 * 1000);
                Analytics.reportLoad(context, "appnext", key);
            }
        });
        interstitial.setOnAdOpenedCallback(new OnAdOpened() {
            @Override
            public void adOpened() {
                Logger2.logDebug("AppnextAd", "InterstitialAd onAdOpened ");
                Analytics.reportShow(context, "appnext", key);
            }
        });
        interstitial.setOnAdClickedCallback(new OnAdClicked() {
            @Override
            public void adClicked() {
                Logger2.logDebug("AppnextAd", "InterstitialAd onAdLeftApplication ");
                Analytics.reportClick(context, "appnext", key);
            }
        });
        interstitial.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {
                Logger2.logDebug("AppnextAd", "InterstitialAd onAdClosed ");
                // Closing is forwarded to the instance returned by AdMananger.getInstance();
                // closing does not reload here, since showInterstitial already posted a reload.
                AdMananger.getInstance().notifyInterstitialClosed();
            }
        });
        interstitial.setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String error) {
                // Frees the in-flight slot. This callback is the only failure path for
                // interstitial loads, and it schedules no retry.
                interstitialLoading--;
                Logger2.logDebug("AppnextAd", "InterstitialAd ad failed to load: " + error);
                Analytics.reportFailed(context, "appnext", key, error);
            }
        });
        interstitial.loadAd();
        Analytics.reportRequest(context, "appnext", key);
    }

    /**
     * Inflates ad_appnext_native, fills the icon, title, media, rating and description views from
     * nativeAd, then appends the result to rootView. Only the install button and the media view
     * are registered as clickable.
     */
    private void addNativeView(ViewGroup rootView, NativeAd nativeAd) {
        View nativeView = LayoutInflater.from(rootView.getContext()).inflate(R.layout.ad_appnext_native, null);

        NativeAdView nativeAdView = nativeView.findViewById(R.id.na_view);

        ImageView iconView = nativeView.findViewById(R.id.na_icon);
        TextView titleView = nativeView.findViewById(R.id.na_title);
        MediaView mediaView = nativeView.findViewById(R.id.na_media);
        Button actionView = nativeView.findViewById(R.id.install);
        TextView ratingView = nativeView.findViewById(R.id.rating);
        TextView shortDescriptionView = nativeView.findViewById(R.id.description);

        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(actionView);
        clickableViews.add(mediaView);

        // set the ad's data to the views
        nativeAd.downloadAndDisplayImage(iconView, nativeAd.getIconURL());
        titleView.setText(nativeAd.getAdTitle());
        nativeAd.setMediaView(mediaView);
        ratingView.setText(nativeAd.getStoreRating());
        shortDescriptionView.setText(nativeAd.getAdDescription());

        // register the native ad view and its clickable views with the native ad instance
        nativeAd.registerClickableViews(clickableViews);
        nativeAd.setNativeAdView(nativeAdView);

        rootView.addView(nativeView);

    }

    /**
     * Returns false for a null context or when there is no active network; otherwise it reports
     * NetworkInfo.isAvailable. Every load calls it first, so without a connection requestCount
     * does not advance.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                return networkInfo.isAvailable();
            }
        }

        return false;
    }
}
