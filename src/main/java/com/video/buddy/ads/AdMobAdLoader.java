/*
 * Creates and loads Google Mobile Ads banner, medium-rectangle and interstitial ads for one
 * Context. The constructor applies the shared request configuration before any load happens.
 * Banner and rectangle views are built, added to a caller's LinearLayout and loaded with one
 * reused AdRequest, and their listeners only log. The interstitial is loaded asynchronously into a
 * field, can be shown as soon as it arrives, and is cleared once shown. It can also reload itself
 * from the stored IDs after dismissal, so a show call must follow a completed load.
 */
package com.video.buddy.ads;

import static com.video.buddy.ads.AdLogger.logDebug;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AdMobAdLoader {

    private static final String TAG = "AdMobAdLoader";

    private AdView bannerAdView;
    LinearLayout bannerContainer;
    private Context context;

    private AdView rectangularAdView;
    LinearLayout rectangularContainer;

    private InterstitialAd interstitialAd;

    /**
     * Set by each loadInterstitialAd call and read only when a load finishes, so a later call
     * overrides the flag for a load still in flight.
     */
    private boolean showOnLoad = false;
    /**
     * Set by showInterstitialAd and consumed once by the dismissal callback.
     */
    private boolean reloadOnDismiss = false;

    /**
     * Built once and reused for both view-based loads; interstitial loads build their own request.
     */
    private AdRequest adRequest = new AdRequest.Builder().build();

    public AdMobAdLoader(Context context) {
        this.context = context;

        // MobileAds.setRequestConfiguration is process-wide, so each new loader reapplies the same
        // test-device list.
        RequestConfiguration configuration = RemoteAdConfig.getRequestConfiguration();
        MobileAds.setRequestConfiguration(configuration);
    }

    public void loadBannerAd(String adId, LinearLayout container) {
        logDebug(TAG, ">>>>> loadBannerAd ");

        // Each call creates a new view and adds it to the container without removing earlier
        // children, so two calls on one container show two banners.
        bannerAdView = new AdView(context);
        bannerAdView.setAdSize(AdSize.BANNER);
        bannerAdView.setAdUnitId(adId);
        bannerContainer = container;
        bannerContainer.addView(bannerAdView);
        bannerAdView.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            // A failure is only logged with its code and message; there is no retry.
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                logDebug(TAG, ">>>>> loadBannerAd -> onAdFailedToLoad : (code, message) = " + adError.getCode() + " , " + adError.getMessage());
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                logDebug(TAG, ">>>>> loadBannerAd -> onAdLoaded ");
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }
        });
        bannerAdView.loadAd(adRequest);
    }

    public void loadInterstitialAd(String interstitialAdId, Context ctx, boolean showWhenLoaded) {
        logDebug(TAG, ">>>>> InterstitialAd -> loadInterstitialAd ");
        // Stored before the null and empty checks, so the flag changes even when no load starts.
        showOnLoad = showWhenLoaded;
        if (ctx != null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            // An empty ID, which is what AdIdStorage returns when nothing was saved, skips the
            // request entirely.
            if (!interstitialAdId.isEmpty()) {
                InterstitialAd.load(ctx, interstitialAdId, adRequest, new InterstitialAdLoadCallback() {

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        logDebug(TAG, ">>>>>>> interstitial -> onAdFailedToLoad : code , message = " + loadAdError.getCode() + " , " + loadAdError.getMessage());
                        // Drops any previously loaded ad, so a failed reload leaves nothing to
                        // show.
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd loadedAd) {
                        logDebug(TAG, ">>>>>>> interstitial -> onAdLoaded");
                        AdMobAdLoader.this.interstitialAd = loadedAd;
                        if (showOnLoad) {
                            // Passing false means an ad shown automatically on load is not
                            // reloaded after it is dismissed.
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

        // As with the banner, each call adds another view to the container and replaces the field.
        rectangularAdView = new AdView(context);
        rectangularAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        rectangularAdView.setAdUnitId(adId);
        rectangularContainer = container;
        rectangularContainer.addView(rectangularAdView);
        rectangularAdView.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                logDebug(TAG, ">>>>> loadRectangularBannerAd -> onAdFailedToLoad : code , message = " + adError.getCode() + " , " + adError.getMessage());
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                logDebug(TAG, ">>>>> loadRectangularBannerAd -> loaded ");
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }
        });
        rectangularAdView.loadAd(adRequest);
    }


    /**
     * Shows the loaded interstitial, if there is one, on the Context given to the constructor;
     * otherwise it only logs.
     */
    public void showInterstitialAd(Boolean autoReload) {
        logDebug(TAG, ">>>> showInterstitialAd");
        // Recorded before the null check, but read only by the callback attached to a loaded ad.
        reloadOnDismiss = autoReload;
        if (this.interstitialAd != null) {
            this.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    logDebug(TAG, "The ad was dismissed.");
                    if (reloadOnDismiss) {
                        // The reload reads the interstitial ID from preferences rather than the
                        // AdsUtils cache, and passes showWhenLoaded false, so the next ad waits
                        // for another show call.
                        loadInterstitialAd(AdIdStorage.getInstance(context).loadAdMobIds().getInterstitialAd(), context, false);
                        reloadOnDismiss = false;
                    }
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    logDebug(TAG, "The ad failed to show.");
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Cleared once the ad is displayed, so a second show call before a new load
                    // only logs.
                    interstitialAd = null;
                    logDebug(TAG, "The ad was shown.");
                }
            });
            // The cast requires the constructor's Context to be an Activity, or it throws
            // ClassCastException.
            this.interstitialAd.show((Activity) context);
            return;
        }
        logDebug(TAG, ">>>> showInterstitialAd -> mInterstitialAd is null");
    }
}
