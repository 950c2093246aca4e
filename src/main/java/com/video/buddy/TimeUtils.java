package com.video.buddy;

public class TimeUtils {

    /**
     * True for null and for "", as the adapters' tags and labels start out null.
     */
    public static boolean isEmptyString(String text) {
        return text == null || text.isEmpty();
    }
}
