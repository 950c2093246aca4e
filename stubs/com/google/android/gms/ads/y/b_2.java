package com.google.android.gms.ads.y;

import com.google.android.gms.ads.l;

/**
 * Stand-in for Google Mobile Ads' InterstitialAdLoadCallback.
 */
public abstract class b_2 {
    /** onAdFailedToLoad */
    public void a(l loadAdError) {
    }

    /** onAdLoaded */
    public void b(a_2 interstitialAd) {
    }
}
