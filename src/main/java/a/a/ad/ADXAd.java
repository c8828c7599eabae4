/*
 * Keeps small pools of preloaded ads of three kinds and hands one out per show request:
 * medium-rectangle AdViews used for "native", banner AdViews and interstitials. Loading goes
 * through loadNative, loadBanner and loadInterstitial. Each is gated by a per-kind in-flight
 * counter against the shared maxLoads limit and by a cache cap of two. A successful load appends
 * to its cache and chains another load, and every show attempt posts a refill to the main-looper
 * handler. requestCount is shared by all three kinds and picks the next key round-robin.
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
import android.view.ViewGroup;
import android.view.ViewParent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class ADXAd {

    /**
     * Static, so every instance shares it; showAd lowers it from 2 to 1 once more than fifteen
     * load attempts have been counted, and nothing in this class raises it again.
     */
    private static int maxLoads = 2;     //一次最多加载的数量

    /**
     * Each loading counter is raised just before a request is sent and lowered in both onAdLoaded
     * and onAdFailedToLoad, so it counts requests in flight; a load is refused while the counter
     * is at or above maxLoads.
     */
    private int interstitialLoading = 0;   //正在加载的插屏数量
    private int nativeLoading = 0;
    private int bannerLoading = 0;


    /**
     * Bumped by every load call that passes the in-flight and network check, even when the key or
     * cache check then stops it. It is used modulo the key-list size to rotate keys, e.g. with two
     * keys a count of 5 picks index 1.
     */
    private int requestCount = 0;

    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Each cache works first in, first out: shows take index 0, loads append, and the load methods
     * stop adding once a list holds two.
     */
    private List<AdView> nativeCache = new ArrayList<>();
    private List<InterstitialAd> interstitialCache = new ArrayList<>();
    private List<AdView> bannerCache = new ArrayList<>();


    /**
     * A key that fails with ERROR_CODE_INVALID_REQUEST is removed from its list, shrinking the
     * rotation; an emptied list leaves pickKey only a blank key, which the load methods reject
     * through TextUtils.isEmpty.
     */
    private List<String> interstitialKeys = new ArrayList<>();
    private List<String> nativeKeys;
    private List<String> bannerKeys;
    // 构造方法里面初始化 广告id
    public ADXAd() {
        interstitialKeys.add("");
        interstitialKeys.add("");

        nativeKeys = new ArrayList<>();
        nativeKeys.add("");
        nativeKeys.add("");

        bannerKeys = new ArrayList<>();
        bannerKeys.add("");
        bannerKeys.add("");
    }

    // type: 1 原生, 2 banner, 3 插屏
    public boolean showAd(final Context context, int type, ViewGroup rootView) {
        boolean showSuccess = false;
        // Interstitials ignore rootView. Native falls back to banner and banner to native, and
        // each attempt posts its own refill, so a fallback posts two. Any other type value shows
        // nothing and returns false.
        switch (type) {
            case 3:
                showSuccess = showInterstitial(context);
                break;
            case 1:
                showSuccess = showNative(rootView);
                if (!showSuccess) {
                    showSuccess = showBanner(rootView);
                }
                break;
            case 2:
                showSuccess = showBanner(rootView);
                if (!showSuccess) {
                    showSuccess = showNative(rootView);
                }
                break;
        }

        // Once more than fifteen load attempts have passed the gate, the shared limit drops to one
        // concurrent load per kind; the maxLoads == 2 check makes this a one-time step.
        if (requestCount > 15 && maxLoads == 2) {
            maxLoads = 1;
        }
        return showSuccess;
    }

    public void loadAds(Context context) {
        // Arguments are evaluated call by call, so each pickKey sees requestCount as raised by the
        // previous load. Starting from 0 with two keys per kind, and every gate passing, banner
        // uses index 0, interstitial index 1 and native index 0.
        loadBanner(context, pickKey(bannerKeys, requestCount));
        loadInterstitial(context, pickKey(interstitialKeys, requestCount));
        loadNative(context, pickKey(nativeKeys, requestCount));
    }

    private String pickKey(List<String> keys, int index) {
        // The size check keeps the modulo from dividing by zero when every key has been removed.
        return keys.size() > 0 ? keys.get(index % keys.size()) : "";
    }


    private boolean showInterstitial(final Context context) {
        boolean success = false;
        // The head entry is removed before it is checked, so an entry that fails isLoaded is
        // dropped, not kept for a later show.
        if (interstitialCache.size() > 0) {
            final InterstitialAd interstitialAd = interstitialCache.get(0);
            interstitialCache.remove(interstitialAd);
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();
                success = true;
            }
        }
        // A refill is posted whether or not an ad was shown; loadInterstitial itself refuses when
        // the cache already holds two or the in-flight limit is reached.
        handler.post(new Runnable() {
            @Override
            public void run() {
                loadInterstitial(context, pickKey(interstitialKeys, requestCount));
            }
        });
        return success;
    }

    /**
     * 显示banner
     */
    private boolean showBanner(final ViewGroup rootView) {
        boolean showSuccess = false;
        if (bannerCache.size() > 0) {
            final AdView bannerAd = bannerCache.get(0);
            bannerCache.remove(bannerAd);
            // Only an AdView that is not mid-load is attached; the cached view has already left
            // the list either way.
            if (bannerAd != null && !bannerAd.isLoading()) {
                attachView(rootView, bannerAd);
                showSuccess = true;
            }
        }
        // rootView.getContext() runs inside the posted task, so banner and native shows need a
        // non-null rootView.
        handler.post(new Runnable() {
            @Override
            public void run() {
                loadBanner(rootView.getContext(), pickKey(bannerKeys, requestCount));
            }
        });
        return showSuccess;
    }

    private boolean showNative(final ViewGroup rootView) {
        boolean showSuccess = false;
        //有缓存则优先展示缓存
        if (nativeCache.size() > 0) {
            final AdView nativeAd = nativeCache.get(0);
            nativeCache.remove(nativeAd);
            if (nativeAd != null && !nativeAd.isLoading()) {
                attachView(rootView, nativeAd);
                showSuccess = true;
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                loadNative(rootView.getContext(), pickKey(nativeKeys, requestCount));
            }
        });
        return showSuccess;
    }

    //预缓存
    private void loadNative(final Context context, String key) {
        // The in-flight and network check comes before requestCount++, while the key and
        // cache-size check comes after. A blank key or a full cache therefore still advances the
        // rotation.
        if (nativeLoading >= maxLoads || !isNetworkAvailable(context)) {
            return;
        }
        requestCount++;
        if (TextUtils.isEmpty(key) || nativeCache.size() >= 2) {
            return;
        }
        nativeLoading++;
        Logger2.logDebug("ADXAd", " requstNative loadcount : " + nativeLoading + "---key :" + key);
        // Native slots are served by a medium-rectangle AdView, so attachView treats native and
        // banner views the same way.
        final AdView adView = new AdView(context);
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adView.setAdUnitId(key);
        final String finalKey = key;
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Frees the in-flight slot before chaining the next load three seconds later; the
                // chain ends on its own once the cache holds two.
                nativeLoading--;
                nativeCache.add(adView);
                Logger2.logDebug("ADXAd", "native onAdLoaded key : " + finalKey + " cache size : " + nativeCache.size());
                // 缓存完成  下一个key开始继续缓存
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadNative(context, pickKey(nativeKeys, requestCount));
                    }
                }, 3000);
                Analytics.reportLoad(context, "adx", finalKey);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                nativeLoading--;
                Logger2.logDebug("ADXAd", "native ad failed to load: " + errorCode);
                Analytics.reportFailed(context, "adx", finalKey, errorCode + "");

                // Only ERROR_CODE_INVALID_REQUEST changes state, by removing the key from the
                // rotation so it is not requested again. A network error or any other code just
                // releases the slot, and no retry is started here.
                switch (errorCode) {
                    case AdRequest.ERROR_CODE_INVALID_REQUEST:
                    case AdRequest.ERROR_CODE_NETWORK_ERROR:
                        switch (errorCode) {
                            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                                nativeKeys.remove(finalKey);
                                break;
                            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                                break;
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onAdOpened() {
                Logger2.logDebug("ADXAd", "native onAdOpened ");
            }

            @Override
            public void onAdLeftApplication() {
                Logger2.logDebug("ADXAd", "native onAdLeftApplication ");
                Analytics.reportClick(context, "adx", finalKey);
            }

            @Override
            public void onAdClosed() {
                Logger2.logDebug("ADXAd", "native onAdClosed ");
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
        Analytics.reportRequest(context, "adx", key);
    }

    private void loadBanner(final Context context, String key) {
        if (bannerLoading >= maxLoads || !isNetworkAvailable(context)) {
            return;
        }
        requestCount++;
        if (TextUtils.isEmpty(key) || bannerCache.size() >= 2) {
            return;
        }
        bannerLoading++;
        Logger2.logDebug("ADXAd", " requstBanner loadcount : " + bannerLoading + "---key :" + key);
        final AdView adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(key);
        final String finalKey = key;
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                bannerLoading--;
                bannerCache.add(adView);
                Logger2.logDebug("ADXAd", "Banner onAdLoaded key : " + finalKey + "  cache size : " + bannerCache.size());
                // 缓存完成  下一个key开始继续缓存
                loadBanner(context, pickKey(bannerKeys, requestCount));
                Analytics.reportLoad(context, "adx", finalKey);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                bannerLoading--;
                Logger2.logDebug("ADXAd", "Banner ad failed to load: " + errorCode);
                Analytics.reportFailed(context, "adx", finalKey, errorCode + "");

                // Same rule as for native: an invalid request removes the banner key, and every
                // other code only releases the slot.
                switch (errorCode) {
                    case AdRequest.ERROR_CODE_INVALID_REQUEST:
                    case AdRequest.ERROR_CODE_NETWORK_ERROR:
                        switch (errorCode) {
                            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                                bannerKeys.remove(finalKey);
                                break;
                            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                                break;
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onAdOpened() {
                Logger2.logDebug("ADXAd", "Banner onAdOpened ");
            }

            @Override
            public void onAdLeftApplication() {
                Logger2.logDebug("ADXAd", "Banner onAdLeftApplication ");
                Analytics.reportClick(context, "adx", finalKey);
            }

            @Override
            public void onAdClosed() {
                Logger2.logDebug("ADXAd", "Banner onAdClosed ");
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
        Analytics.reportRequest(context, "adx", key);
    }

    private void loadInterstitial(final Context context, String key) {
        if (interstitialLoading >= maxLoads || !isNetworkAvailable(context)) {
            return;
        }
        requestCount++;
        // The cap of two applies here too: shows take from index 0 while loads append.
        if (TextUtils.isEmpty(key) || interstitialCache.size() >= 2) {
            return;
        }
        interstitialLoading++;
        Logger2.logDebug("ADXAd", " requstInt loadcount : " + interstitialLoading + "----key :" + key);
        final InterstitialAd interstitial = new InterstitialAd(context);
        interstitial.setAdUnitId(key);
        final String finalKey = key;
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialLoading--;
                interstitialCache.add(interstitial);
                Logger2.logDebug("ADXAd", "InterstitialAd onAdLoaded key : " + finalKey + " cache size : " + interstitialCache.size());
                // Delayed by three seconds like native, so a full refill of two interstitials
                // takes at least two rounds.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadInterstitial(context, pickKey(interstitialKeys, requestCount));
                    }
                }, 3000);
                Analytics.reportLoad(context, "adx", finalKey);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                interstitialLoading--;
                Logger2.logDebug("ADXAd", "InterstitialAd ad failed to load: " + errorCode);
                Analytics.reportFailed(context, "adx", finalKey, errorCode + "");

                // An invalid request removes the interstitial key from rotation; other codes only
                // release the slot.
                switch (errorCode) {
                    case AdRequest.ERROR_CODE_INVALID_REQUEST:
                    case AdRequest.ERROR_CODE_NETWORK_ERROR:
                        switch (errorCode) {
                            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                                interstitialKeys.remove(finalKey);
                                break;
                            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                                break;
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onAdOpened() {
                Logger2.logDebug("ADXAd", "InterstitialAd onAdOpened ");
                // Interstitial shows are reported when the ad opens, while banner and native shows
                // are reported in attachView.
                Analytics.reportShow(context, "adx", finalKey);
            }

            @Override
            public void onAdLeftApplication() {
                Logger2.logDebug("ADXAd", "InterstitialAd onAdLeftApplication ");
                Analytics.reportClick(context, "adx", finalKey);
            }

            @Override
            public void onAdClosed() {
                Logger2.logDebug("ADXAd", "InterstitialAd onAdClosed ");
                // The close is passed on through AdMananger's local broadcast, which reaches the
                // listener registered after a successful show.
                AdMananger.getInstance().notifyInterstitialClosed();
            }
        });
        interstitial.loadAd(new AdRequest.Builder().build());
        Analytics.reportRequest(context, "adx", key);
    }

    private void attachView(ViewGroup rootView, AdView nativeAd) {
        // A View can have only one parent, so any old container is emptied first; this removes
        // every child of that container, not only this ad.
        ViewParent parent = nativeAd.getParent();
        if (parent != null && parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeAllViews();
        }
        // Each show wraps the ad in a freshly inflated ad_backround layout before adding it to
        // rootView, so repeated shows add new containers.
        ViewGroup adParent = (ViewGroup) LayoutInflater.from(rootView.getContext()).inflate(R.layout.ad_backround, null);
        adParent.addView(nativeAd);
        rootView.addView(adParent);
        Analytics.reportShow(rootView.getContext(), "adx", nativeAd.getAdUnitId());
    }

    /**
     * Returns false for a null context or when there is no active network, which makes every load
     * method return before touching requestCount.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = mgr.getActiveNetworkInfo();
            if (info != null) {
                return info.isAvailable();
            }
        }
        return false;
    }
}
