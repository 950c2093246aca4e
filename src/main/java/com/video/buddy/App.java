/*
 * Sets up multidex, Firebase and two ad SDKs when the app process starts, before any activity is
 * created. In onCreate the request configuration from RemoteAdConfig is handed to MobileAds before
 * MobileAds.initialize, so the SDK starts with those settings, and the Audience Network SDK is
 * initialized last.
 */
package com.video.buddy;

import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.FirebaseApp;
import com.video.buddy.ads.AdLogger;
import com.video.buddy.ads.RemoteAdConfig;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

public class App extends MultiDexApplication {

    private String tag = App.class.getSimpleName();

    /**
     * Runs before onCreate; installing MultiDex here lets classes from secondary dex files load.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);

        // Constructed before the static getRequestConfiguration is read; the instance itself is
        // not kept.
        new RemoteAdConfig(this);
        RequestConfiguration configuration = RemoteAdConfig.getRequestConfiguration();
        MobileAds.setRequestConfiguration(configuration);


        MobileAds.initialize(this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                        AdLogger.logDebug(tag, ">>>>>> MobileAds.initialize : ");
                    }
                });

        AudienceNetworkAds.initialize(this);
    }
}
