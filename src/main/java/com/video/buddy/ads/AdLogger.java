/*
 * Thin static wrappers that send debug and error messages to Android's Log under a caller-supplied
 * tag.
 */
package com.video.buddy.ads;

import android.util.Log;

public class AdLogger {

    public static void logDebug(String TAG, String message) {
        Log.d(TAG, message);
    }

    public static void logError(String TAG, String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
