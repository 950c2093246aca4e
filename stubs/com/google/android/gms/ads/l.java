package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' LoadAdError.
 */
public class l extends a_2 {
    public l(int code, String message) {
        super(code, message);
    }
}
