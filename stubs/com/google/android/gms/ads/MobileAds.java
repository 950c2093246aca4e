package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.x.b_2;
import com.google.android.gms.ads.x.c_2;

/**
 * Stand-in for Google Mobile Ads' MobileAds entry point (the SDK is served by no registry here):
 * initialize reports completion at once, and the request configuration is kept.
 */
public class MobileAds {

    private static q requestConfiguration;

    /** initialize */
    public static void a(Context context, c_2 listener) {
        listener.a(new b_2());
    }

    /** setRequestConfiguration */
    public static void b(q configuration) {
        requestConfiguration = configuration;
    }
}
