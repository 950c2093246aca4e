package com.video.buddy;

import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.q;
import com.google.android.gms.ads.x.b_2;
import com.google.android.gms.ads.x.c_2;
import com.google.firebase.FirebaseApp;
import com.video.buddy.ads.AdLogger;
import com.video.buddy.ads.RemoteAdConfig;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

public class App extends MultiDexApplication {

    private String tag = App.class.getSimpleName();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);

        new RemoteAdConfig(this);
        q configuration = RemoteAdConfig.createAdRequest();
        configuration.d();
        MobileAds.b(configuration);


        MobileAds.a(this,
                new c_2() {
                    @Override
                    public void a(b_2 initializationStatus) {
                        AdLogger.logDebug(tag, ">>>>>> MobileAds.initialize : ");
                    }
                });

        AudienceNetworkAds.initialize(this);
    }
}
