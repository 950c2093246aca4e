/*
 * Holds the tests' shared helpers. resetState clears the static state the app keeps across tests
 * in one Robolectric sandbox and fixes every media source at 120 s. addVideos writes video files
 * and registers them as MediaStore rows through MediaProvider, and videoFiles builds the matching
 * VideoFile list. idle, tap and longPress advance the main looper and send touches to RecyclerView
 * rows. Call resetState before addVideos, since each test's MediaStore and holders should start
 * empty.
 */
package com.video.buddy;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.FirebaseApp;
import com.video.buddy.FileEx.FolderListActivity;
import com.video.buddy.FileEx.VideoFile;
import com.video.buddy.ads.AdIdStorage;
import com.video.buddy.ads.AdsUtils;
import com.video.buddy.model.AdMobIds;
import com.video.buddy.model.FacebookAdIds;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The tests' shared set-up: the app's static state cleared, videos on disk and in MediaStore, touches. */
public class TestSupport {

    /** Clears what the app keeps in statics between tests in one Robolectric sandbox. */
    public static void resetState() throws Exception {
        // Drops any FirebaseApp left over, so the next activity can initialise it again.
        FirebaseApp.clearInstancesForTest();
        // Sets AdIdStorage's static instance to null by reflection, so the next getInstance builds
        // it from scratch and ids saved in earlier tests are gone.
        Field storage = AdIdStorage.class.getDeclaredField("instance");
        storage.setAccessible(true);
        storage.set(null, null);
        AdsUtils.fbAdIds = new FacebookAdIds();
        AdsUtils.adMobAdIds = new AdMobIds();
        FolderListActivity.folderVideos.clear();
        VideoListHolder.getInstance().items = new ArrayList<>();
        // Every source reports a 120000 ms duration and a preparation delay of 0, so preparing
        // finishes without the clock moving.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(120000, 0));
    }

    /**
     * Writes each "folder/name.ext" under root, 1000 bytes and 65 s each, and puts them into
     * MediaStore in that order; returns the files.
     */
    public static List<File> addVideos(File root, String... names) throws Exception {
        // Each call registers a new provider under the MediaStore authority, so only the rows from
        // the latest call exist; with no names, MediaStore is left empty.
        MediaProvider provider = Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        List<File> files = new ArrayList<>();
        for (String name : names) {
            File file = new File(root, name);
            // Creates the folder part of the name, such as Movies, under root.
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), new byte[1000]);
            files.add(file);
            // Row order matches MediaProvider's columns: path, title, size, duration. The title
            // drops the last extension: "My Cat.mp4" becomes "My Cat", and "a.b.mp4" would become
            // "a.b".
            provider.rows.add(new Object[]{file.getPath(), file.getName().replaceAll("\\.[^.]*$", ""), 1000L, 65000});
        }
        return files;
    }

    /** The videos as the folder list hands them on, for a player started from its intent. */
    public static ArrayList<VideoFile> videoFiles(List<File> files) {
        ArrayList<VideoFile> videos = new ArrayList<>();
        for (File file : files) {
            VideoFile video = new VideoFile();
            video.setPath(file.getPath());
            // Unlike the MediaStore title, this title keeps the extension, such as "b.mp4".
            video.setTitle(file.getName());
            video.setSize(file.length());
            // Matches the 65000 ms written to MediaStore, not the player's 120000.
            video.setDuration(65000);
            videos.add(video);
        }
        return videos;
    }

    /**
     * Moves the main looper's clock forward by millis and runs every task due by then; 0 runs only
     * what is already due.
     */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * A press and release at the row's centre with no time between them, then a run of posted work
     * such as click handlers.
     */
    public static void tap(RecyclerView list, int position) {
        touch(list, position, MotionEvent.ACTION_DOWN);
        touch(list, position, MotionEvent.ACTION_UP);
        idle(0);
    }

    /**
     * Holds the press 100 ms past the long-press timeout, so the long-press callback fires before
     * the release.
     */
    public static void longPress(RecyclerView list, int position) {
        touch(list, position, MotionEvent.ACTION_DOWN);
        idle(ViewConfiguration.getLongPressTimeout() + 100);
        touch(list, position, MotionEvent.ACTION_UP);
        idle(0);
    }

    /**
     * The row must be laid out, since findViewByPosition gives null otherwise. getX and getY are
     * relative to the list, so the point is the row's centre in the list's own coordinates.
     */
    private static void touch(RecyclerView list, int position, int action) {
        View row = list.getLayoutManager().findViewByPosition(position);
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, action, row.getX() + row.getWidth() / 2f, row.getY() + row.getHeight() / 2f, 0));
    }

    /** MediaStore's videos as the test puts them: path, title, size, duration. */
    public static class MediaProvider extends ContentProvider {
        /**
         * One Object[] per video, in the order addVideos adds them.
         */
        final List<Object[]> rows = new ArrayList<>();

        /**
         * Ignores the URI, selection and sort order and returns every row, with the requested
         * columns in the requested order. The projection must be non-null and name only these four
         * columns, since indexOf gives -1 for any other.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            List<String> columns = List.of(MediaStore.Video.Media.DATA, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DURATION);
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : rows) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    values[i] = row[columns.indexOf(projection[i])];
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        /**
         * Reports a successful start; the provider needs no set-up, because rows begins empty.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
