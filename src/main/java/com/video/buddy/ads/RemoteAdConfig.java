/*
 * Seeds the AdsUtils caches from the stored IDs, then refreshes them from two Firestore documents
 * in the "video_buddy" collection. Construction starts both reads at once. Each read completes on
 * its own and, when its document exists, builds a fresh ID object from its fields and saves it
 * through AdIdStorage, which also updates the cache. A missing document, a failed read or a field
 * error is only logged, which leaves the stored IDs as they were. The class also supplies the
 * request configuration that AdMobAdLoader applies.
 */
package com.video.buddy.ads;

import static com.video.buddy.ads.AdLogger.logDebug;
import static com.video.buddy.ads.AdLogger.logError;

import android.content.Context;

import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.video.buddy.model.AdMobIds;
import com.video.buddy.model.FacebookAdIds;

import java.util.ArrayList;
import java.util.List;

public class RemoteAdConfig {
    private static final String TAG = "RemoteAdConfig";

    /**
     * Static so the completion listeners can reach AdIdStorage; each new instance overwrites it.
     */
    private static Context appContext;

    FirebaseFirestore firestore;

    public RemoteAdConfig(Context context) {
        appContext = context;
        // The cache is filled from storage first, so ads can be chosen before the server replies.
        AdsUtils.fbAdIds = AdIdStorage.getInstance(context).loadFacebookIds();
        AdsUtils.adMobAdIds = AdIdStorage.getInstance(context).loadAdMobIds();
        this.firestore = FirebaseFirestore.getInstance();
        fetchAdIdsFromServer();
    }

    /**
     * Attaches the test device list to a fresh configuration on each call.
     */
    public static RequestConfiguration getRequestConfiguration() {
        RequestConfiguration.Builder builder = new RequestConfiguration.Builder();
        builder.setTestDeviceIds(getTestDeviceIds());
        return builder.build();
    }

    /**
     * Returns a new list on each call, so callers may change it freely.
     */
    public static List<String> getTestDeviceIds() {
        List<String> deviceIds = new ArrayList<>();
        deviceIds.add("62C2F1DB961E29354BE52EDAFCBDAF8E");
        deviceIds.add("187EFA30E8629E2B18EE7024ABB3C60B");
        return deviceIds;
    }

    public void fetchAdIdsFromServer() {
        logDebug(TAG, ">>>>> getAdMobIdsFromServer");
        // The two reads are independent: either may finish first, and one failing does not affect
        // the other.
        this.firestore.collection("video_buddy").document("admobAds").get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {

            @Override
            public void onComplete(Task<DocumentSnapshot> task) {
                try {
                    if (task.isSuccessful()) {
                        DocumentSnapshot document = task.getResult();
                        if (document.exists()) {
                            logDebug(TAG, "DocumentSnapshot data: " + document.getData());
                            AdMobIds adMobIds = new AdMobIds();
                            // If a field is missing, Map.get returns null and toString throws; the
                            // catch below logs that, and no IDs from this document are saved.
                            adMobIds.setBannerAd(document.getData().get("bannerAd").toString());
                            adMobIds.setInterstitialAd(document.getData().get("interstitialAd").toString());
                            adMobIds.setNativeAd(document.getData().get("nativeAd").toString());
                            // Saving also replaces AdsUtils.adMobAdIds, so later show calls use
                            // these IDs.
                            AdIdStorage.getInstance(appContext).saveAdMobIds(adMobIds);
                            return;
                        }
                        logDebug(TAG, "No such document");
                        return;
                    }
                    // Reached when the read itself failed; task.getException carries the cause.
                    logError(TAG, "get failed with ", task.getException());
                } catch (Exception exception) {
                    logError(TAG, exception.getMessage(), exception);
                }
            }
        });
        this.firestore.collection("video_buddy").document("fbAds").get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {

            @Override
            public void onComplete(Task<DocumentSnapshot> task) {
                try {
                    if (task.isSuccessful()) {
                        DocumentSnapshot document = task.getResult();
                        if (document.exists()) {
                            logDebug(TAG, "DocumentSnapshot data: " + document.getData());
                            FacebookAdIds adIds = new FacebookAdIds();
                            adIds.setBannerAd(document.getData().get("bannerAd").toString());
                            // The Facebook document must also hold rectangularAd; all four fields
                            // must be present for any of them to be saved.
                            adIds.setRectangularAd(document.getData().get("rectangularAd").toString());
                            adIds.setInterstitialAd(document.getData().get("interstitialAd").toString());
                            adIds.setNativeAd(document.getData().get("nativeAd").toString());
                            AdIdStorage.getInstance(appContext).saveFacebookIds(adIds);
                            return;
                        }
                        logDebug(TAG, "No such document");
                        return;
                    }
                    logError(TAG, "get failed with ", task.getException());
                } catch (Exception exception) {
                    logError(TAG, exception.getMessage(), exception);
                }
            }
        });
    }
}
