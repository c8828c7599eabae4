/*
 * Process-wide entry point that passes each show request through four ad sources in a fixed order
 * and reports the attempt. init stores the application context, starts the SDKs and posts a
 * preload of every source. Show calls are posted to the main-looper handler and stop at the first
 * source that reports success. Interstitial closing is tracked through a local broadcast: ADXAd
 * calls notifyInterstitialClosed, and a one-shot receiver registered after a successful show
 * passes it to the caller's listener. init must run first, since the posted tasks hand appContext
 * to every source.
 */
package a.a.ad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.ViewGroup;

import com.appnext.base.Appnext;
import com.facebook.FacebookSdk;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;

public class AdMananger {
    /**
     * Created eagerly, so the four source objects exist before init is called.
     */
    private static AdMananger instance = new AdMananger();
    /**
     * Null until init; preloadAds and every show method pass it straight to the sources.
     */
    private Context appContext;
    private Handler handler = new Handler(Looper.getMainLooper());

    private ADXAd adxAd;
    private FBAd fbAd;
    private AppnextAd appnextAd;
    private MopubAd mopubAd;

    private long startTime = System.currentTimeMillis();

    private AdMananger() {
        adxAd = new ADXAd();
        fbAd = new FBAd();
        appnextAd = new AppnextAd();
        mopubAd = new MopubAd();
    }

    public static AdMananger getInstance() {
        return instance;
    }

    public Context getAppContext() {
        return appContext;
    }

    public void init(Context appContext) {
        // Keeps only the application context, so the singleton does not hold on to an Activity
        // passed in.
        this.appContext = appContext.getApplicationContext();
        FacebookSdk.isInitialized();
        Appnext.init(appContext);
        initMopub(appContext);
        preloadAds();
    }

    private void initMopub(Context appContext) {
        SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder("YOUR_MOPUB_AD_UNIT_ID").build();
        MoPub.setLocationAwareness(MoPub.LocationAwareness.TRUNCATED);
        MoPub.setLocationPrecision(4);
        // MoPub loads are requested again once the SDK reports that initialization has finished,
        // in addition to the loadAll posted by preloadAds.
        MoPub.initializeSdk(appContext, sdkConfiguration, new SdkInitializationListener() {
            @Override
            public void onInitializationFinished() {
                Logger2.logDebug("AdMananger", "onInitializationFinished");
                mopubAd.loadAll(AdMananger.this.appContext);
            }
        });
    }

    //预缓存
    public void preloadAds() {
        // Posted rather than run inline, so the loads start on the main thread after init returns.
        handler.post(new Runnable() {
            @Override
            public void run() {
                adxAd.loadAds(appContext);
                fbAd.preload(appContext);
                appnextAd.loadAds(appContext);
                mopubAd.loadAll(appContext);
            }
        });
    }

    // banner ads -----------------------
    /**
     * 展示banner
     */
    public void showBanner(final ViewGroup rootView) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Each source is asked only if every earlier one failed, in the order fbAd, adxAd,
                // appnextAd, then mopubAd. The request-show event is reported whether or not
                // anything was shown.
                boolean success = fbAd.showAd(appContext, 2, rootView);
                if (!success) {
                    success = adxAd.showAd(appContext, 2, rootView);
                }
                if (!success) {
                    success = appnextAd.showAd(appContext, 2, rootView);
                }
                success = (!success) ? mopubAd.show(appContext, 2, rootView) : success;
                Logger2.logError("AdMananger", "showBannerAD : " + success);
                Analytics.reportRequestShow(appContext, "banner");
            }
        });
    }

    // native ads ----------------
    public void showNative(final ViewGroup rootView) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Native has no mopubAd step; inside adxAd a native miss still falls back to a
                // banner.
                boolean success = fbAd.showAd(appContext, 1, rootView);
                if (!success) {
                    success = adxAd.showAd(appContext, 1, rootView);
                }
                success = (!success) ? appnextAd.showAd(appContext, 1, rootView) : success;
                Logger2.logError("AdMananger", "showNativeAD : " + success);
                Analytics.reportRequestShow(appContext, "native");
            }
        });
    }

    /**
     * Callers must implement onDismissed; onShown and onUnavailable do nothing unless overridden.
     */
    public abstract static class InterstitialAdListener {
        public void onShown() {
        }

        public void onUnavailable() {
        }

        public abstract void onDismissed();
    }

    // Interstitial ads --------------------
    public void showInterstitial(final InterstitialAdListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Interstitials pass a null rootView, and the sources receive it with type 3.
                boolean success = fbAd.showAd(appContext, 3, null);
                if (!success) {
                    success = adxAd.showAd(appContext, 3, null);
                }
                if (!success) {
                    success = appnextAd.showAd(appContext, 3, null);
                }
                if (!success) {
                    success = mopubAd.show(appContext, 3, null);
                }
                Logger2.logError("AdMananger", "showINT : " + success);
                //通知宿主式展示插屏广告
                if (listener != null) {
                    // With a listener, each show calls exactly one of onShown or onUnavailable;
                    // onDismissed comes later from the broadcast.
                    if (success) {
                        listener.onShown();
                        Logger2.logError("AdMananger", "Interstitial ad registerReceiver!");
                        // The receiver unregisters itself on its first broadcast, so each
                        // successful show gets one onDismissed. Receivers still registered from
                        // earlier shows all fire on the same broadcast.
                        BroadcastReceiver receiver = new BroadcastReceiver() {
                            @Override
                            public void onReceive(Context context, Intent intent) {
                                if (listener != null) {
                                    listener.onDismissed();
                                }
                                LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
                                Logger2.logError("AdMananger", "Interstitial ad unregisterReceiver!");
                            }
                        };
                        IntentFilter intentFilter = new IntentFilter();
                        intentFilter.addAction("AD_INTERSTITIALAD_CLODE");
                        // notifyInterstitialClosed sends through the same getAppContext, so sender
                        // and receiver share one LocalBroadcastManager.
                        LocalBroadcastManager.getInstance(getAppContext()).registerReceiver(receiver, intentFilter);
                    } else {
                        listener.onUnavailable();
                    }
                }
                Analytics.reportRequestShow(appContext, "int");
            }
        });
    }

    // 延时插屏广告事件
    public void showInterstitialDelayed(final InterstitialAdListener listener) {
        // Runs 1500 ms after the call and skips fbAd, starting from adxAd; apart from that it
        // follows showInterstitial.
        final int delayStartTime = 1500;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean success = adxAd.showAd(appContext, 3, null);
                if (!success) {
                    success = appnextAd.showAd(appContext, 3, null);
                }
                if (!success) {
                    success = mopubAd.show(appContext, 3, null);
                }
                if (listener != null) {
                    if (success) {
                        listener.onShown();
                        Logger2.logError("AdMananger", "Interstitial ad registerReceiver!");
                        BroadcastReceiver receiver = new BroadcastReceiver() {
                            @Override
                            public void onReceive(Context context, Intent intent) {
                                if (listener != null) {
                                    listener.onDismissed();
                                }
                                LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
                                Logger2.logError("AdMananger", "Interstitial ad unregisterReceiver!");
                            }
                        };
                        IntentFilter intentFilter = new IntentFilter();
                        intentFilter.addAction("AD_INTERSTITIALAD_CLODE");
                        LocalBroadcastManager.getInstance(getAppContext()).registerReceiver(receiver, intentFilter);
                    } else {
                        listener.onUnavailable();
                    }
                }
                Analytics.reportRequestShow(appContext, "int");
            }
        }, delayStartTime);
    }

    /**
     * 插屏广告关闭监听
     */
    public void notifyInterstitialClosed() {
        // The action string must match the one the show methods register their receivers for.
        Intent localIntent = new Intent("AD_INTERSTITIALAD_CLODE");
        LocalBroadcastManager.getInstance(getAppContext()).sendBroadcast(localIntent);
    }
}
