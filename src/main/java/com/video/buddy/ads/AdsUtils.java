/*
 * Chooses between the Facebook and AdMob managers for each ad type. Facebook is preferred whenever
 * its ID for that type is non-empty and its manager is non-null; otherwise AdMob is used under the
 * same two conditions, and if neither holds nothing happens. Load methods read fresh IDs from
 * AdIdStorage. destroyRectangularAd and showInterstitialAd rely instead on the static caches
 * below, which AdIdStorage's save methods and RemoteAdConfig's constructor keep current.
 */
package com.video.buddy.ads;

import static com.video.buddy.ads.AdLogger.logDebug;

import android.content.Context;
import android.widget.LinearLayout;

import com.video.buddy.model.AdMobIds;
import com.video.buddy.model.FacebookAdIds;

public class AdsUtils {

    private static final String TAG = "AdsUtils";

    /**
     * A process-wide cache of the last loaded or saved IDs; until filled, every field is empty, so
     * no network is chosen.
     */
    public static FacebookAdIds fbAdIds = new FacebookAdIds();
    public static AdMobIds adMobAdIds = new AdMobIds();

    /**
     * Only the Facebook rectangle is destroyed; the AdMob loader and context arguments are not
     * used.
     */
    public static void destroyRectangularAd(AdMobAdLoader adMobAdLoader, FacebookAdManager fbAdManager, Context ctx) {
        logDebug(TAG, ">>>> destroyRectangularAd");
        if (!fbAdIds.getRectangularAd().isEmpty() && fbAdManager != null) {
            fbAdManager.destroyRectangularAd();
        }
    }

    public static void loadBannerAd(AdMobAdLoader adMobAdLoader, FacebookAdManager fbAdManager, Context context, LinearLayout container) {
        // These locals shadow the static caches, so this method uses the stored values, not the
        // cache.
        FacebookAdIds fbAdIds = AdIdStorage.getInstance(context).loadFacebookIds();
        AdMobIds adMobAdIds = AdIdStorage.getInstance(context).loadAdMobIds();
        if (!fbAdIds.getBannerAd().isEmpty() && fbAdManager != null) {
            fbAdManager.loadBannerAd(fbAdIds.getBannerAd(), container);
        } else if (!adMobAdIds.getBannerAd().isEmpty() && adMobAdLoader != null) {
            adMobAdLoader.loadBannerAd(adMobAdIds.getBannerAd(), container);
        }
    }

    public static void loadInterstitialAd(AdMobAdLoader adMobAdLoader, FacebookAdManager fbAdManager, Context context, boolean showOnLoad) {
        logDebug(TAG, ">>>>> AdsUtils -> loadInterstitialAd");
        FacebookAdIds fbAdIds = AdIdStorage.getInstance(context).loadFacebookIds();
        AdMobIds adMobAdIds = AdIdStorage.getInstance(context).loadAdMobIds();
        logDebug(TAG, ">>>> fbAdIds = " + fbAdIds.toString());
        // If the Facebook interstitial ID is set but fbAdManager is null, control falls through to
        // the AdMob branch.
        if (!fbAdIds.getInterstitialAd().isEmpty() && fbAdManager != null) {
            fbAdManager.loadInterstitialAd(fbAdIds.getInterstitialAd(), showOnLoad);
        } else if (!adMobAdIds.getInterstitialAd().isEmpty() && adMobAdLoader != null) {
            adMobAdLoader.loadInterstitialAd(adMobAdIds.getInterstitialAd(), context, showOnLoad);
        }
    }

    public static void loadRectangularAd(AdMobAdLoader adMobAdLoader, FacebookAdManager fbAdManager, Context context, LinearLayout container) {
        FacebookAdIds fbAdIds = AdIdStorage.getInstance(context).loadFacebookIds();
        AdMobIds adMobAdIds = AdIdStorage.getInstance(context).loadAdMobIds();
        if (!fbAdIds.getRectangularAd().isEmpty() && fbAdManager != null) {
            fbAdManager.loadRectangularAd(fbAdIds.getRectangularAd(), container);
        } else if (!adMobAdIds.getBannerAd().isEmpty() && adMobAdLoader != null) {
            adMobAdLoader.loadRectangularBannerAd(adMobAdIds.getBannerAd(), container);
        }
    }


    public static void showInterstitialAd(AdMobAdLoader adMobAdLoader, FacebookAdManager fbAdManager, Context context, Boolean autoReload) {
        logDebug(TAG, ">>>>> AdsUtils -> showInterstitialAd");
        logDebug(TAG, ">>>>> fbAdIds = " + fbAdIds.toString());
        logDebug(TAG, ">>>>> adMobAdIds = " + adMobAdIds.toString());

        // Decided from the cache, so a load chosen from storage and a show chosen here can pick
        // different networks if the two disagree.
        if (!fbAdIds.getInterstitialAd().isEmpty() && fbAdManager != null) {
            fbAdManager.showInterstitialAd(autoReload);
        } else if (!adMobAdIds.getInterstitialAd().isEmpty() && adMobAdLoader != null) {
            adMobAdLoader.showInterstitialAd(autoReload);
        }
    }
}
