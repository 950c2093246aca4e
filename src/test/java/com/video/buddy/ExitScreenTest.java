/*
 * Robolectric tests of the exit screen: a saved Facebook rectangular id makes it show one ad, back
 * is ignored, and destroying the screen clears the ad view. Rate Us is checked first against the
 * store link and then, with only a browser able to open the web page, against the fallback link.
 * Cancel and close are each shown to finish the screen.
 */
package com.video.buddy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.LinearLayout;

import com.video.buddy.activity.ExitScreenActivity;
import com.video.buddy.ads.AdIdStorage;
import com.video.buddy.model.FacebookAdIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The exit screen opened by back on the folder list. */
@RunWith(RobolectricTestRunner.class)
public class ExitScreenTest {

    Application app = RuntimeEnvironment.getApplication();
    ActivityController<ExitScreenActivity> controller;
    ExitScreenActivity exit;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetState();
        // Saving a Facebook rectangular id before the screen is built gives it an ad to place.
        FacebookAdIds ids = new FacebookAdIds();
        ids.setRectangularAd("fb-rect");
        AdIdStorage.getInstance(app).saveFacebookIds(ids);
        // setup runs the screen through create, start and resume, so the ad is placed before the
        // test starts.
        controller = Robolectric.buildActivity(ExitScreenActivity.class).setup();
        exit = controller.get();
    }

    @Test
    public void showsTheRectangularAdUntilDestroyedAndIgnoresBack() {
        LinearLayout ad = exit.findViewById(R.id.ll_rectangular_ad);
        assertEquals(1, ad.getChildCount());
        // Back on this screen does not finish it.
        exit.onBackPressed();
        assertFalse(exit.isFinishing());
        // Going through destroy must empty the ad container.
        controller.pause().stop().destroy();
        assertEquals(0, ad.getChildCount());
    }

    @Test
    public void rateOpensTheStoreOrElseTheBrowser() {
        exit.findViewById(R.id.btn_rateUs).performClick();
        assertEquals(Uri.parse("market://details?id=com.video.buddy"), shadowOf(app).getNextStartedActivity().getData());

        Uri page = Uri.parse("http://play.google.com/store/apps/details?id=com.video.buddy");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only a browser resolves the web page; checkActivities(true) makes an intent that no
        // activity resolves fail to start, as the market link does here, so this click must fall
        // back to the web page.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, page), browser);
        shadowOf(app).checkActivities(true);
        exit.findViewById(R.id.btn_rateUs).performClick();
        assertEquals(page, shadowOf(app).getNextStartedActivity().getData());
    }

    @Test
    public void closeFinishesTheTaskAndCancelReturns() {
        exit.findViewById(R.id.btn_cancel).performClick();
        assertTrue(exit.isFinishing());

        // A second screen, since the first is already finishing after cancel.
        ExitScreenActivity another = Robolectric.buildActivity(ExitScreenActivity.class).setup().get();
        another.findViewById(R.id.btn_close).performClick();
        assertTrue(another.isFinishing());
    }
}
