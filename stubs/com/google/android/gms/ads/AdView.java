package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for Google Mobile Ads' AdView: a blank view of its ad size. A load with a unit id
 * succeeds; one without fails.
 */
public class AdView extends View {

    private g_2 adSize = g_2.i;
    private String adUnitId = "";
    private c_2 listener = new c_2() {
    };

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(g_2 adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(c_2 listener) {
        this.listener = listener;
    }

    /** loadAd */
    public void b(f_2 request) {
        if (adUnitId.isEmpty()) {
            listener.m(new l(1, "Invalid request: the ad unit id is empty"));
        } else {
            listener.p();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension((int) (adSize.width * density), (int) (adSize.height * density));
    }
}
