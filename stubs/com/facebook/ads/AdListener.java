package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's AdListener.
 */
public interface AdListener {
    void onAdClicked(Ad ad);

    void onAdLoaded(Ad ad);

    void onError(Ad ad, AdError adError);

    void onLoggingImpression(Ad ad);
}
