/*
 * A plain holder for four Audience Network ad unit IDs, each defaulting to an empty string;
 * AdsUtils treats an empty ID as absent and falls back to AdMob. toString lists the IDs one per
 * line for logging.
 */
package com.video.buddy.model;

public class FacebookAdIds {
    String bannerAdId = "";
    String interstitialAdId = "";
    String nativeAdId = "";
    /**
     * This ID has no AdMob counterpart; the AdMob fallback for rectangles uses the AdMob banner ID
     * instead.
     */
    String rectangularAdId = "";

    public String getBannerAd() {
        return bannerAdId;
    }

    public String getInterstitialAd() {
        return interstitialAdId;
    }

    public String getNativeAd() {
        return nativeAdId;
    }

    public String getRectangularAd() {
        return rectangularAdId;
    }

    public void setBannerAd(String bannerAdId) {
        this.bannerAdId = bannerAdId;
    }

    public void setInterstitialAd(String interstitialAdId) {
        this.interstitialAdId = interstitialAdId;
    }

    public void setNativeAd(String nativeAdId) {
        this.nativeAdId = nativeAdId;
    }

    public void setRectangularAd(String rectangularAdId) {
        this.rectangularAdId = rectangularAdId;
    }

    @Override
    public String toString() {
        // Lists the rectangle before the interstitial and ends with a blank line, unlike
        // AdMobIds.toString.
        return "bannerAd : " + this.bannerAdId + "\n" + "rectangularAd : " + this.rectangularAdId + "\n" + "interstitialAd : " + this.interstitialAdId + "\n" + "nativeAd : " + this.nativeAdId + "\n\n";
    }
}
