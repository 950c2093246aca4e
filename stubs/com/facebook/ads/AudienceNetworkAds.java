package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for Facebook Audience Network's AudienceNetworkAds: the stand-in ads need no set-up.
 */
public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
