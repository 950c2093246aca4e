/*
 * Base activity that gives its subclasses banner, rectangular and interstitial ad calls, each
 * routed through AdsUtils with both an AdMob loader and a Facebook ad manager. The two managers
 * are created in onCreate after the framework's onCreate. Every load or show call logs through
 * AdLogger and then passes both managers on.
 */
package com.video.buddy.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.video.buddy.ads.AdLogger;
import com.video.buddy.ads.AdMobAdLoader;
import com.video.buddy.ads.AdsUtils;
import com.video.buddy.ads.FacebookAdManager;

public class BaseAdActivity extends AppCompatActivity {
    private static final String logTag = BaseAdActivity.class.getSimpleName();
    public FacebookAdManager fbAdManager = null;
    public AdMobAdLoader adLoader = null;

    /**
     * Runs in onCreate, so fbAdManager and adLoader stay null until super.onCreate returns.
     * Subclasses must call the ad helpers after that.
     */
    private void initAds(){
        fbAdManager = new FacebookAdManager(this);
        adLoader = new AdMobAdLoader(this);
    }

    /**
     * initAds, prepareAds and releaseAds are private, so methods of the same names in subclasses
     * do not override them, and onCreate here runs these three in every subclass.
     */
    private void prepareAds(){};

    private void releaseAds(){};

    public void loadInterstitialAd(){
        AdLogger.logDebug(logTag, ">>>>> interstitialAd -> loading...");
        AdsUtils.loadInterstitialAd(adLoader, fbAdManager, this, false);
    }

    public void loadAd(LinearLayout ad_layout){
        AdLogger.logDebug(logTag, ">>>>> loadAd -> loading...");
        AdsUtils.loadBannerAd(adLoader, fbAdManager, this, ad_layout);
    }

    public void loadRectangularAd(LinearLayout ad_layout){
        AdLogger.logDebug(logTag, ">>>>> loadRectangularAd -> loading...");
        AdsUtils.loadRectangularAd(adLoader, fbAdManager, this, ad_layout);
    }

    /**
     * Returns true whatever AdsUtils does; autoReload is passed through unchanged.
     */
    public Boolean showInterstitialAd(Boolean autoReload){
        AdLogger.logDebug(logTag, ">>>> showInterstitialAd() ");
        AdsUtils.showInterstitialAd(adLoader, fbAdManager, this, autoReload);
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initAds();
        prepareAds();
        releaseAds();
    }
}
