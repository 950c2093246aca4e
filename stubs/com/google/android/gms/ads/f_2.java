package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdRequest; the stand-in ad service needs nothing from it.
 */
public class f_2 {

    /** AdRequest.Builder */
    public static class a_2 {
        /** build */
        public f_2 c() {
            return new f_2();
        }
    }
}
