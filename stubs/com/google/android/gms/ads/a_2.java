package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdError: a code and a message.
 */
public class a_2 {
    private final int code;
    private final String message;

    public a_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** getCode */
    public int a() {
        return code;
    }

    /** getMessage */
    public String c() {
        return message;
    }
}
