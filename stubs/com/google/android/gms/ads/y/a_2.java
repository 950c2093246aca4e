package com.google.android.gms.ads.y;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.f_2;
import com.google.android.gms.ads.k;
import com.google.android.gms.ads.l;

/**
 * Stand-in for Google Mobile Ads' InterstitialAd: a load with a unit id succeeds, one without
 * fails; showing reports shown, then dismissed.
 */
public class a_2 {

    private k callback = new k() {
    };

    private a_2() {
    }

    /** load */
    public static void a(Context context, String adUnitId, f_2 request, b_2 loadCallback) {
        if (adUnitId.isEmpty()) {
            loadCallback.a(new l(1, "Invalid request: the ad unit id is empty"));
        } else {
            loadCallback.b(new a_2());
        }
    }

    /** setFullScreenContentCallback */
    public void b(k callback) {
        this.callback = callback;
    }

    /** show */
    public void d(Activity activity) {
        callback.d();
        callback.a();
    }
}
