package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdListener; the stand-in AdView calls onAdLoaded() when loaded
 * and onAdFailedToLoad(error) when a load fails.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }
}
