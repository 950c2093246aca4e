/*
 * Drives FullScreenActivity through Robolectric and checks its ExooPlayer view: titles, the saved
 * recent path and position, moving through the list, seeking, the lock, screenshots, the info
 * dialog, view intents and subtitle captions. Each test starts from setUp's three videos a, b and
 * c, opens the player with play or playFromList, and presses controls with click, which then runs
 * the main-looper work they queued. Time passes only through idle, so once playing, the shadow
 * player's position moves by exactly the milliseconds idled. Every video lasts 120 s to the player
 * because of the media info that TestSupport.resetState installs.
 */
package com.video.buddy;

import static com.video.buddy.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.video.buddy.ads.AdIdStorage;
import com.video.buddy.model.AdMobIds;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The full-screen player, from its intent, and its subtitles. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    /**
     * Gives each test a fresh root for the video files, deleted after it.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    Application app = RuntimeEnvironment.getApplication();
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
    /**
     * The three written videos in order: Movies/a.mp4, Movies/b.mp4, Movies/c.mp4.
     */
    List<File> files;
    FullScreenActivity activity;
    ExooPlayer player;

    /**
     * Runs before each test, so no static state, MediaStore row or holder item from an earlier
     * test in the same sandbox leaks in.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.resetState();
        files = TestSupport.addVideos(temp.getRoot(), "Movies/a.mp4", "Movies/b.mp4", "Movies/c.mp4");
        // Fills the holder the way the folder list would, so the player can find each path's
        // VideoFile, which carries the 65 s duration and the name with its extension.
        VideoListHolder.getInstance().items = TestSupport.videoFiles(files);
    }

    /**
     * setup() takes the activity through create, start and resume; idle(0) then runs what those
     * steps posted, such as the player's preparation.
     */
    private void play(Intent intent) {
        activity = Robolectric.buildActivity(FullScreenActivity.class, intent).setup().get();
        player = activity.player;
        idle(0);
    }

    /**
     * Passes the path at index and the whole path list, so next and previous have neighbours;
     * index 1 (b.mp4) has one on each side.
     */
    private void playFromList(int index) {
        ArrayList<String> list = new ArrayList<>();
        files.forEach(file -> list.add(file.getPath()));
        play(new Intent(app, FullScreenActivity.class).putExtra("path", list.get(index)).putExtra("list", list));
    }

    /**
     * Clicking and then idling zero milliseconds runs posted work without moving the clock, so
     * positions read afterwards change only through the click itself.
     */
    private void click(int id) {
        player.findViewById(id).performClick();
        idle(0);
    }

    private String title() {
        return player.getToolbar().getTitle().toString();
    }

    /**
     * The banner id is saved before the activity starts, which is what makes the ad container hold
     * exactly one view.
     */
    @Test
    public void playsTheVideoWithItsTitleAndBannerAndBackSavesThePosition() {
        AdMobIds ids = new AdMobIds();
        ids.setBannerAd("admob-banner");
        AdIdStorage.getInstance(app).saveAdMobIds(ids);
        playFromList(1);

        assertEquals("b.mp4", title());
        assertEquals(View.GONE, player.coverView.getVisibility());
        assertEquals(1, player.adContainer.getChildCount());
        // Opening a video stores its path under "recent" at once, before any playback time passes.
        assertEquals(files.get(1).getPath(), preferences.getString("recent", ""));
        int start = player.getCurrentPosition();
        idle(2000);
        // After 2000 ms of idling the position is exactly start + 2000, so the video plays as soon
        // as it opens.
        assertEquals(start + 2000, player.getCurrentPosition());

        activity.onBackPressed();
        // Back stores the position as a string under "recent_time", here start + 2000.
        assertEquals(String.valueOf(start + 2000), preferences.getString("recent_time", ""));
        assertTrue(activity.isFinishing());
    }

    /**
     * A video whose path is already stored as "recent" opens paused: after 2 s of idling it is
     * still at 0.
     */
    @Test
    public void theRecentVideoOpensPausedAndThePlayControlResumesIt() {
        preferences.edit().putString("recent", files.get(1).getPath()).commit();
        playFromList(1);
        idle(2000);
        assertEquals(0, player.getCurrentPosition());

        click(R.id.play);
        idle(1000);
        assertTrue(player.getCurrentPosition() >= 1000);
    }

    /**
     * imageButton3 moves to the next video and imageButton2 to the previous one; from b, next
     * gives c, then previous twice gives a.
     */
    @Test
    public void nextPreviousAndTheEndOfAVideoMoveThroughTheList() {
        playFromList(1);
        click(R.id.imageButton3);
        assertEquals("c.mp4", title());
        assertEquals(files.get(2).getPath(), preferences.getString("recent", ""));
        click(R.id.imageButton2);
        click(R.id.imageButton2);
        assertEquals("a.mp4", title());

        // 120000 ms is the whole duration set in resetState, so a plays to its end and the player
        // moves on to b.
        idle(120000);
        assertEquals("b.mp4", title());
        click(R.id.imageButton3);
        // After next reaches c, the last video, its end finishes the activity because there is
        // nothing left in the list.
        idle(120000);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void seeksTenSecondsAndJumpsToTheTimeEntered() {
        playFromList(0);
        click(R.id.play);
        int start = player.getCurrentPosition();
        // Each rten press adds 10000 ms and lten takes 10000 ms away: start + 20000 - 10000 =
        // start + 10000.
        click(R.id.rten);
        click(R.id.rten);
        assertEquals(start + 20000, player.getCurrentPosition());
        click(R.id.lten);
        assertEquals(start + 10000, player.getCurrentPosition());

        click(R.id.jump);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Done with both fields empty shows a toast and leaves the dialog open.
        dialog.findViewById(R.id.done).performClick();
        assertEquals("Please enter time!", ShadowToast.getTextOfLatestToast());

        EditText minutes = dialog.findViewById(R.id.mint);
        EditText seconds = dialog.findViewById(R.id.sec);
        minutes.requestFocus();
        minutes.setText("1");
        seconds.requestFocus();
        seconds.setText("5");
        // 1 minute and 5 seconds gives 1 × 60000 + 5 × 1000 = 65000 ms, and the dialog is
        // dismissed.
        dialog.findViewById(R.id.done).performClick();
        idle(0);
        assertEquals(65000, player.getCurrentPosition());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void lockLeavesOnlyUnlockUntilItIsPressed() {
        playFromList(0);
        // A tap on the player shows the controls while it is unlocked.
        player.performClick();
        assertEquals(View.VISIBLE, player.controlsLayout.getVisibility());
        // Locking hides the controls and the toolbar and leaves imageButton5, the way out of the
        // lock, visible; a tap while locked brings nothing back.
        click(R.id.lock);
        assertEquals(View.INVISIBLE, player.controlsLayout.getVisibility());
        assertEquals(View.INVISIBLE, player.getToolbar().getVisibility());
        assertEquals(View.VISIBLE, player.findViewById(R.id.imageButton5).getVisibility());
        player.performClick();
        assertEquals(View.INVISIBLE, player.controlsLayout.getVisibility());

        // imageButton5 brings the controls and toolbar back, and from then on a tap toggles them
        // hidden again.
        click(R.id.imageButton5);
        assertEquals(View.VISIBLE, player.controlsLayout.getVisibility());
        assertEquals(View.VISIBLE, player.getToolbar().getVisibility());
        player.performClick();
        assertEquals(View.INVISIBLE, player.controlsLayout.getVisibility());
    }

    @Test
    public void screenshotSavesTheFrameOnScreenAsJpeg() throws Exception {
        playFromList(1);
        idle(3000);
        int position = player.getCurrentPosition();
        Bitmap frame = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        frame.eraseColor(0xFF3366CC);
        // The frame is keyed by the current position times 1000, since MediaMetadataRetriever
        // frame times are in microseconds; a frame at any other time would not match.
        ShadowMediaMetadataRetriever.addFrame(files.get(1).getPath(), position * 1000L, frame);

        click(R.id.screen);
        idle(1000);
        File[] shots = new File(Environment.getExternalStorageDirectory(), "SBVideoPlayer").listFiles();
        assertEquals(1, shots.length);
        // The file lands in SBVideoPlayer under external storage, named after the title with a
        // suffix and the .jpeg extension.
        assertTrue(shots[0].getName().startsWith("b.mp4_") && shots[0].getName().endsWith(".jpeg"));
        byte[] jpeg = Files.readAllBytes(shots[0].toPath());
        // The first two bytes are the JPEG start-of-image marker.
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
        assertEquals(64, BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getWidth());
        // Taking the screenshot leaves the playback position where it was.
        assertEquals(position, player.getCurrentPosition());
    }

    @Test
    public void screenshotWorksWithoutAListAndSavesNothingWithoutAFrame() {
        // Only a path and no list, so the player works from that single file.
        play(new Intent(app, FullScreenActivity.class).putExtra("path", files.get(0).getPath()));
        // Registers a frame at the position the player is at now, for a screenshot taken before
        // playback starts.
        ShadowMediaMetadataRetriever.addFrame(files.get(0).getPath(), player.getCurrentPosition() * 1000L, Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
        click(R.id.screen);
        File shots = new File(Environment.getExternalStorageDirectory(), "SBVideoPlayer");
        assertEquals(1, shots.listFiles().length);

        click(R.id.play);
        idle(1000);
        // After 1 s of playback no frame exists at the new position, so this press saves nothing
        // and the folder still holds one file.
        click(R.id.screen);
        assertEquals(1, shots.listFiles().length);
    }

    @Test
    public void infoShowsTheFilesDetails() {
        // Metadata values under keys 18 and 19 appear in that order in the resolution text as
        // "1280 x 720".
        ShadowMediaMetadataRetriever.addMetadata(files.get(1).getPath(), 18, "1280");
        ShadowMediaMetadataRetriever.addMetadata(files.get(1).getPath(), 19, "720");
        playFromList(1);
        click(R.id.info);
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals("b.mp4", ((TextView) info.findViewById(R.id.file_name)).getText().toString());
        assertEquals("1280 x 720", ((TextView) info.findViewById(R.id.file_resolution)).getText().toString());
        // 65000 ms, the duration carried by the holder's items and the MediaStore rows (not the
        // player's 120000), shows as 01:05.
        assertEquals("01:05", ((TextView) info.findViewById(R.id.file_duration)).getText().toString());
    }

    @Test
    public void aViewIntentWithAFileUriPlaysThatFile() {
        // An ACTION_VIEW intent with a file URI plays that file from its path, and it starts
        // playing at once.
        play(new Intent(Intent.ACTION_VIEW, Uri.fromFile(files.get(2))));
        assertEquals("c.mp4", title());
        idle(1000);
        assertTrue(player.getCurrentPosition() >= 1000);
    }

    @Test
    public void aContentUriPlaysItsMediaStoreFileAndOneWithNoRowStillOpens() throws Exception {
        Uri uri = Uri.parse("content://media/external/video/media/1");
        // The test provider ignores the URI's id and returns all of its rows, so the first row,
        // a.mp4, supplies the file.
        play(new Intent(Intent.ACTION_VIEW, uri));
        assertEquals("a.mp4", title());

        // Calling addVideos with no names registers a new provider with no rows, so the same URI
        // now finds no file.
        TestSupport.addVideos(temp.getRoot());
        play(new Intent(Intent.ACTION_VIEW, uri));
        // Even with no row for the URI, the activity stays open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aChosenSrtFileShowsItsCaptionsAtTheirTimes() throws Exception {
        File srt = new File(files.get(0).getParent(), "a.srt");
        // Two cues: "Hello" from 1 s to 3 s and "Again" from 4 s to 5.5 s.
        Files.write(srt.toPath(), "1\n00:00:01,000 --> 00:00:03,000\nHello\n\n2\n00:00:04,000 --> 00:00:05,500\nAgain\n".getBytes());
        // A non-subtitle file next to the video, so the chooser's count shows it is left out.
        Files.write(new File(srt.getParent(), "notes.txt").toPath(), new byte[1]);
        playFromList(0);
        click(R.id.play);

        click(R.id.img_subtitle);
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        // The chooser lists two entries and a.srt is the second; choosing it closes the chooser.
        assertEquals(2, chooser.getListView().getAdapter().getCount());
        assertEquals("a.srt", chooser.getListView().getAdapter().getItem(1));
        org.robolectric.Shadows.shadowOf(chooser.getListView()).performItemClick(1);
        assertFalse(chooser.isShowing());

        TextView captions = player.findViewById(R.id.captions);
        player.seekTo(2000);
        // At 2000 ms the first cue (1000–3000) is showing; the 400 ms idle lets the caption update
        // run.
        idle(400);
        assertEquals("Hello", captions.getText().toString());
        player.seekTo(3500);
        idle(100);
        // 3500 ms falls in the gap between the cues, so the caption is empty.
        assertEquals("", captions.getText().toString());
        player.seekTo(5000);
        idle(100);
        // 5000 ms falls inside the second cue (4000–5500).
        assertEquals("Again", captions.getText().toString());
    }
}
