/*
 * Loads and shows Audience Network banner, 250-high rectangle and interstitial ads for one
 * Context. The constructor builds three listeners once, and each load creates a new ad object
 * wired to the matching listener, so all loads share them. Interstitial behaviour is driven by
 * flags the listener reads. showOnLoad triggers an immediate show when a load completes.
 * reloadOnDismiss triggers a reload of the same ad object after dismissal and is then reset. When
 * a dismissal callback is set, it is told of each dismissal.
 */
package com.video.buddy.ads;

import static com.video.buddy.ads.AdLogger.logDebug;

import android.content.Context;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.video.buddy.callback.Callback;

public class FacebookAdManager {

    private final String TAG = FacebookAdManager.class.getSimpleName();

    private Context context;

    private Boolean showOnLoad = false;
    private Boolean reloadOnDismiss = false;

    private InterstitialAd interstitialAd;
    private AdView bannerView;
    private AdView rectangularAdView;

    /**
     * While non-null, this is invoked with dismissCallbackValue after each interstitial dismissal,
     * and the value is reset to false after each report.
     */
    private Callback<Boolean> dismissCallback = null;

    private Boolean dismissCallbackValue = false;

    private AdListener bannerListener;

    private AdListener rectangularListener;

    private InterstitialAdListener interstitialListener;

    /**
     * The view is destroyed but neither removed from its container nor cleared from the field.
     */
    public void destroyRectangularAd() {
        logDebug(TAG, ">>>>>> destroyRectangularAd");
        if (this.rectangularAdView != null) {
            this.rectangularAdView.destroy();
        }
    }

    /**
     * Ready means an object exists, has loaded, and is not reported as invalidated by the SDK; if
     * any check fails, show is skipped.
     */
    private boolean isInterstitialReady() {
        return this.interstitialAd != null && this.interstitialAd.isAdLoaded() && !this.interstitialAd.isAdInvalidated();
    }

    /**
     * Each call destroys the stored interstitial and replaces it with a new one. showOnLoad applies
     * to whichever load completes next.
     */
    public void loadInterstitialAd(String adId, Boolean showOnLoad) {
        logDebug(TAG, ">>>>> InterstitialAd -> loadInterstitialAd ");
        this.showOnLoad = showOnLoad;
        // The previous object is destroyed before its replacement, so only one interstitial is
        // held at a time.
        if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
        }
        this.interstitialAd = new InterstitialAd(this.context, adId);
        this.interstitialAd.loadAd(this.interstitialAd.buildLoadAdConfig().withAdListener(this.interstitialListener).build());
    }

    public void loadRectangularAd(String adUnitId, LinearLayout container) {
        // Each call adds another view without removing earlier ones and overwrites the field, so
        // destroyRectangularAd reaches only the latest view.
        logDebug(TAG, ">>>>> loadRectangularAd : childCount , adId = " + container.getChildCount() + " , " + adUnitId);
        this.rectangularAdView = new AdView(this.context, adUnitId, AdSize.RECTANGLE_HEIGHT_250);
        container.addView(this.rectangularAdView);
        this.rectangularAdView.loadAd(this.rectangularAdView.buildLoadAdConfig().withAdListener(this.rectangularListener).build());
    }

    public void loadBannerAd(String adUnitId, LinearLayout container) {
        bannerView = new AdView(this.context, adUnitId, AdSize.BANNER_HEIGHT_50);
        container.addView(bannerView);
        bannerView.loadAd(bannerView.buildLoadAdConfig().withAdListener(this.bannerListener).build());
    }

    /**
     * When no ready ad exists, nothing is shown, but reloadOnDismiss is still updated.
     */
    public void showInterstitialAd(Boolean autoReload) {
        this.reloadOnDismiss = autoReload;
        if (isInterstitialReady()) {
            this.interstitialAd.show();
        }
    }

    public FacebookAdManager(Context ctx) {
        this.context = ctx;
        this.interstitialListener = new InterstitialAdListener() {

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                logDebug(TAG, ">>> interstitialAd -> onAdLoaded");
                // The flag is not cleared here, so it keeps applying until loadInterstitialAd sets
                // it again; showing with false means an auto-shown ad is not reloaded on
                // dismissal.
                if (showOnLoad) {
                    showInterstitialAd(false);
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                logDebug(TAG, ">>> interstitialAd -> onError (errorCode, message) : " + adError.getErrorCode() + " , " + adError.getErrorMessage());
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                if (reloadOnDismiss) {
                    // This reloads the existing object rather than calling loadInterstitialAd, so
                    // the ID from the last load and the current showOnLoad stay in effect.
                    interstitialAd.loadAd();
                    reloadOnDismiss = false;
                }
                // Runs after any reload request, so the callback fires whether or not a reload was
                // started.
                if (dismissCallback != null) {
                    dismissCallback.onResult(dismissCallbackValue);
                    dismissCallbackValue = false;
                }
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        this.bannerListener = new AdListener() {

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                logDebug(TAG, ">>>> bannerAd -> onAdLoaded ");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                logDebug(TAG, ">>>> bannerAd -> onError (errorCode, message) : " + adError.getErrorCode() + " , " + adError.getErrorMessage());
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        this.rectangularListener = new AdListener() {

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                logDebug(TAG, ">>>> rectangularAd -> onAdLoaded ");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                logDebug(TAG, ">>>> rectangularAd -> onError (errorCode, message) : " + adError.getErrorCode() + " , " + adError.getErrorMessage());
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                logDebug(TAG, ">>>> rectangularAd -> onLoggingImpression ");
            }
        };
    }
}
