package com.video.buddy.ads;

import static com.video.buddy.ads.AdLogger.logDebug;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.f_2;
import com.google.android.gms.ads.g_2;
import com.google.android.gms.ads.k;
import com.google.android.gms.ads.l;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.q;

/**
 * AdMob side of the ad layer. It keeps at most one banner view, one rectangular view and one
 * interstitial, and each load call replaces the previous reference.
 */
public class AdMobAdLoader {

    private static final String TAG = "a";

    private AdView bannerAdView;
    LinearLayout bannerContainer;
    private Context context;

    private AdView rectangularAdView;
    LinearLayout rectangularContainer;

    private com.google.android.gms.ads.y.a_2 interstitialAd;

    private boolean showOnLoad = false;
    private boolean reloadOnDismiss = false;

    /**
     * Built once and reused by both banner-style loads of this instance.
     */
    private f_2 adRequest = new f_2.a_2().c();

    public AdMobAdLoader(Context context) {
        this.context = context;

        // Runs in the constructor, so this configuration is applied before any load call on this
        // instance can be made.
        q configuration = RemoteAdConfig.createAdRequest();
        configuration.d();
        MobileAds.b(configuration);
    }

    /**
     * Creates a new view on every call and adds it to the container, so calling twice with the
     * same container leaves two views in it.
     */
    public void loadBannerAd(String adId, LinearLayout container) {
        logDebug(TAG, ">>>>> loadBannerAd ");

        bannerAdView = new AdView(context);
        bannerAdView.setAdSize(g_2.i);
        bannerAdView.setAdUnitId(adId);
        bannerContainer = container;
        bannerContainer.addView(bannerAdView);
        // Only the failure and loaded events log anything; the other overrides just delegate to
        // super.
        bannerAdView.setAdListener(new com.google.android.gms.ads.c_2() {

            @Override
            public void k() {
                super.k();
            }

            @Override
            public void m(l adError) {
                super.m(adError);
                logDebug(TAG, ">>>>> loadBannerAd -> onAdFailedToLoad : (code, message) = " + adError.a() + " , " + adError.c());
            }

            @Override
            public void o() {
                super.o();
            }

            @Override
            public void p() {
                super.p();
                logDebug(TAG, ">>>>> loadBannerAd -> onAdLoaded ");
            }

            @Override
            public void r() {
                super.r();
            }

            @Override
            public void s0() {
                super.s0();
            }
        });
        bannerAdView.b(adRequest);
    }

    /**
     * Logs and returns without loading when ctx is null or the id is empty. showOnLoad is stored
     * first, so the load callback reads the value from the latest call.
     */
    public void loadInterstitialAd(String interstitialAdId, Context ctx, boolean showOnLoad2) {
        logDebug(TAG, ">>>>> InterstitialAd -> loadInterstitialAd ");
        showOnLoad = showOnLoad2;
        if (ctx != null) {
            // Shadows the field, so each interstitial load builds a fresh request.
            f_2 adRequest = new f_2.a_2().c();
            if (!interstitialAdId.isEmpty()) {
                com.google.android.gms.ads.y.a_2.a(ctx, interstitialAdId, adRequest, new com.google.android.gms.ads.y.b_2() {

                    @Override
                    public void a(l loadAdError) {
                        logDebug(TAG, ">>>>>>> interstitial -> onAdFailedToLoad : code , message = " + loadAdError.a() + " , " + loadAdError.c());
                        // Clearing here makes showInterstitialAd log and return until a later load
                        // succeeds.
                        interstitialAd = null;
                    }

                    @Override
                    public void b(com.google.android.gms.ads.y.a_2 loadedAd) {
                        logDebug(TAG, ">>>>>>> interstitial -> onAdLoaded");
                        AdMobAdLoader.this.interstitialAd = loadedAd;
                        // Shows with reloadOnDismiss false, so an ad shown automatically on load
                        // is not reloaded after it is dismissed.
                        if (showOnLoad) {
                            showInterstitialAd(false);
                        }
                    }
                });
            } else {
                logDebug(TAG, ">>>>> InterstitialAd -> interstitialAdId is empty ");
            }
        } else {
            logDebug(TAG, ">>>>> InterstitialAd -> ctx is null ");
        }
    }

    public void loadRectangularBannerAd(String adId, LinearLayout container) {
        logDebug(TAG, ">>>>> loadRectangularBannerAd ");

        rectangularAdView = new AdView(context);
        rectangularAdView.setAdSize(g_2.m);
        rectangularAdView.setAdUnitId(adId);
        rectangularContainer = container;
        rectangularContainer.addView(rectangularAdView);
        rectangularAdView.setAdListener(new com.google.android.gms.ads.c_2() {

            @Override
            public void k() {
                super.k();
            }

            @Override
            public void m(l adError) {
                super.m(adError);
                logDebug(TAG, ">>>>> loadRectangularBannerAd -> onAdFailedToLoad : code , message = " + adError.a() + " , " + adError.c());
            }

            @Override
            public void o() {
                super.o();
            }

            @Override
            public void p() {
                super.p();
                logDebug(TAG, ">>>>> loadRectangularBannerAd -> loaded ");
            }

            @Override
            public void r() {
                super.r();
            }

            @Override
            public void s0() {
                super.s0();
            }
        });
        rectangularAdView.b(adRequest);
    }


    /**
     * Only logs when nothing is loaded. context is cast to Activity, so this instance must have
     * been built with an Activity.
     */
    public void showInterstitialAd(Boolean reloadOnDismiss2) {
        logDebug(TAG, ">>>> showInterstitialAd");
        reloadOnDismiss = reloadOnDismiss2;
        if (this.interstitialAd != null) {
            this.interstitialAd.b(new k() {
                @Override
                public void a() {
                    logDebug(TAG, "The ad was dismissed.");
                    // The reload reads the interstitial id from storage, not from the earlier
                    // call, and passes showOnLoad false so the new ad waits for an explicit show.
                    // The flag is then reset, so one dismissal triggers one reload.
                    if (reloadOnDismiss) {
                        loadInterstitialAd(AdIdStorage.getInstance(context).loadAdMobIds().getInterstitialAd(), context, false);
                        reloadOnDismiss = false;
                    }
                }

                @Override
                public void b(com.google.android.gms.ads.a_2 adError) {
                    logDebug(TAG, "The ad failed to show.");
                }

                @Override
                public void d() {
                    // Dropped once shown, so a second show call does nothing until a new load
                    // finishes.
                    interstitialAd = null;
                    logDebug(TAG, "The ad was shown.");
                }
            });
            this.interstitialAd.d((Activity) context);
            return;
        }
        logDebug(TAG, ">>>> showInterstitialAd -> mInterstitialAd is null");
    }
}
