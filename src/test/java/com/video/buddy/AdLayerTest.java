/*
 * Robolectric tests of the app's start-up and of how the ad layer picks a network. The first two
 * tests write Firestore-style documents as JSON files under the app's files directory, run
 * App.onCreate, and check both the cached ids in AdsUtils and what AdIdStorage saved. The others
 * save ids, call AdsUtils with AdMob and Facebook loaders on an ExitScreenActivity, and judge the
 * outcome by the views added to a container or by counting log lines the loaders write. Each test
 * starts from TestSupport.resetState and clears FirebaseApp afterwards.
 */
package com.video.buddy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.firebase.FirebaseApp;
import com.video.buddy.activity.ExitScreenActivity;
import com.video.buddy.ads.AdIdStorage;
import com.video.buddy.ads.AdMobAdLoader;
import com.video.buddy.ads.AdsUtils;
import com.video.buddy.ads.FacebookAdManager;
import com.video.buddy.model.AdMobIds;
import com.video.buddy.model.FacebookAdIds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;

/** The app's start with its ad ids, and the ad layer's choice of network. */
@RunWith(RobolectricTestRunner.class)
public class AdLayerTest {

    /**
     * The application the tests drive; onCreate is called on it by hand.
     */
    App app = (App) RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestSupport.resetState();
    }

    /** The next test's App starts its own FirebaseApp, not one that reads this test's files. */
    @After
    public void tearDown() {
        FirebaseApp.clearInstancesForTest();
    }

    private void firestore(String document, String json) throws Exception {
        File file = new File(app.getFilesDir(), "firestore/video_buddy/" + document + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes());
    }

    /**
     * Counts log lines under a tag whose message matches exactly; the interstitial tests use it to
     * count shows and loads.
     */
    private static long logged(String tag, String message) {
        return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.equals(message)).count();
    }

    @Test
    public void startCachesStoredIdsThenSavesFirestoreDocuments() throws Exception {
        AdMobIds stored = new AdMobIds();
        stored.setBannerAd("stored-banner");
        AdIdStorage.getInstance(app).saveAdMobIds(stored);
        // An empty cache, so the assertion below shows the stored banner id was put back at start.
        AdsUtils.adMobAdIds = new AdMobIds();
        firestore("fbAds", "{bannerAd: 'fb-banner', rectangularAd: 'fb-rect', interstitialAd: 'fb-inter', nativeAd: 'fb-native'}");

        app.onCreate();
        // Runs queued work so the documents are read and saved before the asserts.
        TestSupport.idle(0);

        // admobAds is missing: the stored ids stay in the cache
        assertEquals("stored-banner", AdsUtils.adMobAdIds.getBannerAd());
        assertEquals("fb-inter", AdsUtils.fbAdIds.getInterstitialAd());
        assertEquals("fb-rect", AdIdStorage.getInstance(app).loadFacebookIds().getRectangularAd());
    }

    @Test
    public void documentsLackingAFieldOrUnreadableSaveNothing() throws Exception {
        // This document lacks the rectangular and native ids, and the fbAds one is not JSON;
        // neither may be saved, so storage still reads "" for each banner.
        firestore("admobAds", "{bannerAd: 'banner', interstitialAd: 'inter'}");
        firestore("fbAds", "not json");

        app.onCreate();
        TestSupport.idle(0);

        assertEquals("", AdIdStorage.getInstance(app).loadAdMobIds().getBannerAd());
        assertEquals("", AdIdStorage.getInstance(app).loadFacebookIds().getBannerAd());
    }

    @Test
    public void facebookWhereItsIdIsSetElseAdMobElseNothing() {
        Activity activity = Robolectric.buildActivity(ExitScreenActivity.class).setup().get();
        AdMobAdLoader adMob = new AdMobAdLoader(activity);
        FacebookAdManager facebook = new FacebookAdManager(activity);
        LinearLayout container = new LinearLayout(activity);

        // With no ids saved for either network, nothing is added.
        AdsUtils.loadBannerAd(adMob, facebook, activity, container);
        assertEquals(0, container.getChildCount());

        AdMobIds adMobIds = new AdMobIds();
        adMobIds.setBannerAd("admob-banner");
        AdIdStorage.getInstance(activity).saveAdMobIds(adMobIds);
        // With only an AdMob id, both banner and rectangular come from AdMob, at children 0 and 1.
        AdsUtils.loadBannerAd(adMob, facebook, activity, container);
        AdsUtils.loadRectangularAd(adMob, facebook, activity, container);
        assertTrue(container.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        assertTrue(container.getChildAt(1) instanceof com.google.android.gms.ads.AdView);

        FacebookAdIds facebookIds = new FacebookAdIds();
        facebookIds.setBannerAd("fb-banner");
        facebookIds.setRectangularAd("fb-rect");
        AdIdStorage.getInstance(activity).saveFacebookIds(facebookIds);
        // Once Facebook ids exist, Facebook is chosen over AdMob; the container keeps earlier
        // children, so the new views land at 2 and 3.
        AdsUtils.loadBannerAd(adMob, facebook, activity, container);
        AdsUtils.loadRectangularAd(adMob, facebook, activity, container);
        assertTrue(container.getChildAt(2) instanceof com.facebook.ads.AdView);
        assertTrue(container.getChildAt(3) instanceof com.facebook.ads.AdView);
    }

    @Test
    public void adMobInterstitialReloadsAfterDismissalOnlyWhenAsked() {
        Activity activity = Robolectric.buildActivity(ExitScreenActivity.class).setup().get();
        AdMobIds ids = new AdMobIds();
        ids.setInterstitialAd("admob-inter");
        AdIdStorage.getInstance(activity).saveAdMobIds(ids);
        AdMobAdLoader adMob = new AdMobAdLoader(activity);

        // One load, then two shows without reload: the second show has no ad left, so one "shown"
        // log in total.
        AdsUtils.loadInterstitialAd(adMob, null, activity, false);
        AdsUtils.showInterstitialAd(adMob, null, activity, false);
        AdsUtils.showInterstitialAd(adMob, null, activity, false);
        assertEquals(1, logged("AdMobAdLoader", "The ad was shown."));

        // Showing with reload set loads again after dismissal, so both shows succeed and the count
        // goes from 1 to 3.
        AdsUtils.loadInterstitialAd(adMob, null, activity, false);
        AdsUtils.showInterstitialAd(adMob, null, activity, true);
        AdsUtils.showInterstitialAd(adMob, null, activity, false);
        assertEquals(3, logged("AdMobAdLoader", "The ad was shown."));
    }

    @Test
    public void facebookInterstitialReloadsAfterDismissalOnlyWhenAsked() {
        Activity activity = Robolectric.buildActivity(ExitScreenActivity.class).setup().get();
        FacebookAdIds ids = new FacebookAdIds();
        ids.setInterstitialAd("fb-inter");
        AdIdStorage.getInstance(activity).saveFacebookIds(ids);
        FacebookAdManager facebook = new FacebookAdManager(activity);

        // One load gives one onAdLoaded log; showing without reload adds none.
        AdsUtils.loadInterstitialAd(null, facebook, activity, false);
        AdsUtils.showInterstitialAd(null, facebook, activity, false);
        assertEquals(1, logged("FacebookAdManager", ">>> interstitialAd -> onAdLoaded"));

        // The second load adds one and the reload after dismissal adds another, for 3.
        AdsUtils.loadInterstitialAd(null, facebook, activity, false);
        AdsUtils.showInterstitialAd(null, facebook, activity, true);
        assertEquals(3, logged("FacebookAdManager", ">>> interstitialAd -> onAdLoaded"));
    }
}
