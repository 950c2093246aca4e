package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdRequest; the stand-in ad service needs nothing from it.
 */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
