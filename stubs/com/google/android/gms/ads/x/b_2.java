package com.google.android.gms.ads.x;

/**
 * Stand-in for Google Mobile Ads' InitializationStatus; the stand-in has no adapters to report.
 */
public class b_2 {
}
