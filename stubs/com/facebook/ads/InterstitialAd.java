package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for Facebook Audience Network's InterstitialAd: a load with a placement id succeeds,
 * one without fails; showing reports displayed, then dismissed, and uses the loaded ad up.
 */
public class InterstitialAd implements Ad {

    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public LoadConfig<InterstitialAdListener> buildLoadAdConfig() {
        return new LoadConfig<>();
    }

    public void loadAd(LoadConfig<InterstitialAdListener> config) {
        listener = config.listener;
        loadAd();
    }

    /** Loads again, reporting to the listener of the last configured load. */
    public void loadAd() {
        loaded = !placementId.isEmpty();
        if (loaded) {
            listener.onAdLoaded(this);
        } else {
            listener.onError(this, AdError.missingPlacementId());
        }
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** The stand-in's ads never expire. */
    public boolean isAdInvalidated() {
        return false;
    }

    /** Releases the ad; it is no longer loaded. */
    public void destroy() {
        loaded = false;
    }

    public boolean show() {
        loaded = false;
        listener.onInterstitialDisplayed(this);
        listener.onInterstitialDismissed(this);
        return true;
    }
}
