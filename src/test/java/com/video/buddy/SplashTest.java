/*
 * Checks the splash screen's permission flow. The storage permission is asked for only after a
 * delay of between 4000 and 4500 ms; granting it opens the folder list for videos and shows the
 * interstitial ad once, and a denial shows a warning whose buttons ask again or close. Each test
 * starts the splash in setUp from the launcher intent with an interstitial id saved, and answer
 * feeds its last permission request back through onRequestPermissionsResult. Pausing and resuming
 * ask again at once, except when the pause came from the request itself.
 */
package com.video.buddy;

import static com.video.buddy.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.video.buddy.FileEx.FolderListActivity;
import com.video.buddy.activity.SplashActivity;
import com.video.buddy.ads.AdIdStorage;
import com.video.buddy.model.AdMobIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The splash asks for the storage permission, then opens the folder list. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * The permission the tests grant and report back for code 1233.
     */
    static final String[] READ = {Manifest.permission.READ_EXTERNAL_STORAGE};
    Application app = RuntimeEnvironment.getApplication();
    ActivityController<SplashActivity> controller;
    SplashActivity splash;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetState();
        AdMobIds ids = new AdMobIds();
        ids.setInterstitialAd("admob-inter");
        // Saved before the splash is built, so the interstitial id is there when the splash reads
        // it.
        AdIdStorage.getInstance(app).saveAdMobIds(ids);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        controller = Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        splash = controller.get();
    }

    /**
     * Answers the latest request with its own code and permissions; the request is returned so a
     * test can compare identities.
     */
    private PermissionsRequest answer(int result) {
        PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        if (result == PackageManager.PERMISSION_GRANTED) {
            // Granting in the shadow application first means a permission check made during the
            // callback also sees it as granted.
            shadowOf(app).grantPermissions(READ);
        }
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
        return request;
    }

    @Test
    public void grantedOpensTheFolderListAndShowsTheInterstitial() {
        // Nothing is asked at 4000 ms; by 4500 ms the request has been made.
        idle(4000);
        assertNull(shadowOf(splash).getLastRequestedPermission());
        idle(500);
        answer(PackageManager.PERMISSION_GRANTED);

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(FolderListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("video", next.getStringExtra("MEDIA_TYPE"));
        // The interstitial is counted by its "The ad was shown." log line and appears exactly
        // once.
        assertEquals(1, ShadowLog.getLogsForTag("AdMobAdLoader").stream().filter(log -> log.msg.equals("The ad was shown.")).count());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void deniedWarnsThenOkAsksAgainAndDenyCloses() {
        idle(4500);
        PermissionsRequest first = answer(PackageManager.PERMISSION_DENIED);
        AlertDialog warning = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("App require Read & Write storage permission to run normally!", ((TextView) warning.findViewById(android.R.id.message)).getText().toString());

        // The warning's positive button makes a new request, a different object from the first.
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertNotSame(first, answer(PackageManager.PERMISSION_DENIED));
        assertFalse(splash.isFinishing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void comingBackAfterAPauseAsksAgainButNotAfterTheRequestsOwnPause() {
        // A pause and resume before the delay asks for the permission right away.
        controller.pause().resume();
        PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        assertNotNull(asked);
        // This pause stands for the one the permission dialog causes; after the denial, resuming
        // does not ask again, so the last request is still the same object.
        controller.pause();
        answer(PackageManager.PERMISSION_DENIED);
        controller.resume();
        assertSame(asked, shadowOf(splash).getLastRequestedPermission());
    }

    @Test
    public void backBeforeTheDelayLeavesNothingToAskOrOpen() {
        // Back at 2000 ms and destroying the activity; idling 2500 ms more reaches past 4500 ms,
        // yet nothing is asked or started.
        idle(2000);
        splash.onBackPressed();
        controller.pause().stop().destroy();
        idle(2500);
        assertNull(shadowOf(splash).getLastRequestedPermission());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void requestCode1233OpensTheFolderListWhenGrantedAndToastsWhenDenied() throws Exception {
        // Code 1233 does not go through the warning dialog: a denial only shows a toast.
        splash.onRequestPermissionsResult(1233, READ, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Videos will not show until you give permissions", ShadowToast.getTextOfLatestToast());

        splash.onRequestPermissionsResult(1233, READ, new int[]{PackageManager.PERMISSION_GRANTED});
        // Polls up to 100 times, sleeping 10 ms of real time and running the main looper each
        // round, so the switch to the folder list has about a second to happen; idling alone
        // advances only the looper's clock.
        for (int i = 0; i < 100 && !splash.isFinishing(); i++) {
            Thread.sleep(10);
            idle(0);
        }
        assertEquals(FolderListActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
