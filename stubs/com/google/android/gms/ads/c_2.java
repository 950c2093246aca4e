package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdListener; the stand-in AdView calls p() when loaded and
 * m(error) when a load fails.
 */
public abstract class c_2 {
    /** onAdClosed */
    public void k() {
    }

    /** onAdFailedToLoad */
    public void m(l error) {
    }

    /** onAdImpression */
    public void o() {
    }

    /** onAdLoaded */
    public void p() {
    }

    /** onAdOpened */
    public void r() {
    }

    /** onAdClicked */
    public void s0() {
    }
}
