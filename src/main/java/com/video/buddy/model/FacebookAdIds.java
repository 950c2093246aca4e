package com.video.buddy.model;

/**
 * Holder for the Facebook unit ids, with a rectangular slot that AdMobIds lacks. Fields default to
 * empty strings, which callers read as "not configured".
 */
public class FacebookAdIds {
    String bannerAdId = "";
    String interstitialAdId = "";
    String nativeAdId = "";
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

    public void setBannerAd(String bannerAdId2) {
        this.bannerAdId = bannerAdId2;
    }

    public void setInterstitialAd(String interstitialAdId2) {
        this.interstitialAdId = interstitialAdId2;
    }

    public void setNativeAd(String nativeAdId2) {
        this.nativeAdId = nativeAdId2;
    }

    public void setRectangularAd(String rectangularAdId2) {
        this.rectangularAdId = rectangularAdId2;
    }

    /**
     * Ends with two newlines, unlike AdMobIds.toString, which ends with one.
     */
    @Override
    public String toString() {
        return "bannerAd : " + this.bannerAdId + "\n" + "rectangularAd : " + this.rectangularAdId + "\n" + "interstitialAd : " + this.interstitialAdId + "\n" + "nativeAd : " + this.nativeAdId + "\n\n";
    }
}
