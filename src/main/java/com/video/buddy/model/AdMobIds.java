/*
 * A plain holder for three AdMob ad unit IDs, each starting as an empty string that the ad classes
 * treat as not configured; toString prints one labelled ID per line for debug logs.
 */
package com.video.buddy.model;

public class AdMobIds {
    String bannerAdId = "";
    String interstitialAdId = "";
    String nativeAdId = "";

    public String getBannerAd() {
        return bannerAdId;
    }

    public String getInterstitialAd() {
        return interstitialAdId;
    }

    public String getNativeAd() {
        return nativeAdId;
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

    @Override
    public String toString() {
        // Every line, including the last, ends in a newline.
        return "bannerAd : " + this.bannerAdId + "\n" + "interstitialAd : " + this.interstitialAdId + "\n" + "nativeAd : " + this.nativeAdId + "\n";
    }
}
