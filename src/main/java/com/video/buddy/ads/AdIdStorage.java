/*
 * Persists ad unit IDs for two ad networks in one private SharedPreferences file and rebuilds them
 * as AdMobIds and FacebookAdIds objects. Each load reads every key with an empty-string default,
 * so a key never saved yields an empty ID, which AdsUtils treats as not configured. Each save
 * writes all fields through one editor, publishes the object into the matching static cache in
 * AdsUtils, and then applies the edit asynchronously. One lazily created instance is shared
 * through getInstance.
 */
package com.video.buddy.ads;

import android.content.Context;
import android.content.SharedPreferences;

import com.video.buddy.model.AdMobIds;
import com.video.buddy.model.FacebookAdIds;

public class AdIdStorage {

    public static String ADMOB_BANNER_KEY = "AdMobBannerAdId";
    public static String ADMOB_INTERSTITIAL_KEY = "AdMobInterstitialAdId";
    public static String ADMOB_NATIVE_KEY = "AdMobNativeAdId";
    public static String FB_BANNER_KEY = "FbBannerAdId";

    public static String FB_INTERSTITIAL_KEY = "FbInterstitialAdId";
    public static String FB_NATIVE_KEY = "FbNativeAdId";
    public static String FB_RECTANGULAR_KEY = "FbRectangularAdId";
    /**
     * Created on the first getInstance call with whatever Context is passed then; later calls
     * ignore their Context argument.
     */
    private static AdIdStorage instance;

    public static String PREFS_NAME = "VideoBuddy";

    private SharedPreferences preferences;

    /**
     * The constructor is public, so an instance built directly bypasses the shared one but reads
     * and writes the same preferences file.
     */
    public AdIdStorage(Context ctx) {
        this.preferences = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static AdIdStorage getInstance(Context ctx) {
        if (instance == null) {
            instance = new AdIdStorage(ctx);
        }
        return instance;
    }

    /**
     * Before any save, all three IDs come back as empty strings.
     */
    public AdMobIds loadAdMobIds() {
        AdMobIds adMobIds = new AdMobIds();
        adMobIds.setBannerAd(this.preferences.getString(ADMOB_BANNER_KEY, ""));
        adMobIds.setInterstitialAd(this.preferences.getString(ADMOB_INTERSTITIAL_KEY, ""));
        adMobIds.setNativeAd(this.preferences.getString(ADMOB_NATIVE_KEY, ""));
        return adMobIds;
    }

    public FacebookAdIds loadFacebookIds() {
        FacebookAdIds facebookAdIds = new FacebookAdIds();
        facebookAdIds.setBannerAd(this.preferences.getString(FB_BANNER_KEY, ""));
        facebookAdIds.setRectangularAd(this.preferences.getString(FB_RECTANGULAR_KEY, ""));
        facebookAdIds.setInterstitialAd(this.preferences.getString(FB_INTERSTITIAL_KEY, ""));
        facebookAdIds.setNativeAd(this.preferences.getString(FB_NATIVE_KEY, ""));
        return facebookAdIds;
    }

    public void saveAdMobIds(AdMobIds adMobIds) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putString(ADMOB_BANNER_KEY, adMobIds.getBannerAd());
        editor.putString(ADMOB_INTERSTITIAL_KEY, adMobIds.getInterstitialAd());
        editor.putString(ADMOB_NATIVE_KEY, adMobIds.getNativeAd());
        // AdsUtils.showInterstitialAd and destroyRectangularAd read this cache, not the
        // preferences, so this assignment is what makes the new IDs visible to them.
        AdsUtils.adMobAdIds = adMobIds;
        editor.apply();
    }

    public void saveFacebookIds(FacebookAdIds adIds) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putString(FB_BANNER_KEY, adIds.getBannerAd());
        editor.putString(FB_RECTANGULAR_KEY, adIds.getRectangularAd());
        editor.putString(FB_INTERSTITIAL_KEY, adIds.getInterstitialAd());
        editor.putString(FB_NATIVE_KEY, adIds.getNativeAd());
        // Same cache update as for AdMob, done before the asynchronous apply so the new Facebook
        // IDs take effect at once.
        AdsUtils.fbAdIds = adIds;
        editor.apply();
    }
}
