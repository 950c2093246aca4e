package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdSize, in dp.
 */
public class g_2 {
    /** BANNER */
    public static final g_2 i = new g_2(320, 50);
    /** MEDIUM_RECTANGLE */
    public static final g_2 m = new g_2(300, 250);

    final int width;
    final int height;

    g_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
