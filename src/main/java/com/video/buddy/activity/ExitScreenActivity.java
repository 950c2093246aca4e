/*
 * Exit screen with a rectangular ad and three buttons: rate the app in the store, close the app,
 * or cancel and go back. onCreate sets the layout before this class's initAds, which loads the ad
 * into ll_rectangular_ad and binds the buttons, and then setButtonListeners wires them. The back
 * key is ignored, and the ad is destroyed along with the activity.
 */
package com.video.buddy.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.video.buddy.R;
import com.video.buddy.ads.AdsUtils;

public class ExitScreenActivity extends BaseAdActivity {
    private Button rateUsButton;
    private Button closeButton;
    private Button cancelButton;

    void prepareContent() {
    }

    /**
     * This also binds the three buttons, so it must run before setButtonListeners in onCreate.
     */
    void initAds(){
        loadRectangularAd(findViewById(R.id.ll_rectangular_ad));
        rateUsButton = findViewById(R.id.btn_rateUs);
        closeButton = findViewById(R.id.btn_close);
        cancelButton = findViewById(R.id.btn_cancel);
    }

    void setButtonListeners(){
        rateUsButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store page out of the back stack once it is left, and
                // NEW_DOCUMENT with MULTIPLE_TASK opens it as a separate task instead of on top of
                // this one.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    // no store app installed, open the store page in a browser
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // finishAffinity finishes this activity and those below it in the task that share
                // its affinity.
                finishAffinity();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // finish closes only this screen and returns to the one that opened it.
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit_screen);

        // Runs after setContentView, since findViewById returns null before a layout is set; the
        // ad managers it relies on were created by BaseAdActivity during super.onCreate.
        initAds();
        prepareContent();
        setButtonListeners();
    }

    @Override
    protected void onDestroy() {
        // Releases the rectangular ad loaded in initAds before the activity itself is destroyed.
        AdsUtils.destroyRectangularAd(adLoader, fbAdManager, getBaseContext());
        super.onDestroy();
    }

    /**
     * Empty, so the back key neither closes this screen nor leaves the app; only the buttons do.
     */
    public void onBackPressed() {}
}
