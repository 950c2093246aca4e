/*
 * Robolectric tests of the folder list over four videos put in place by TestSupport: one in Camera
 * and three in Movies. They read the rows the RecyclerView lays out, drive taps, long presses and
 * popup menu items through TestSupport helpers, and check folder counts and totals, the list of a
 * folder's videos, the intent that starts playback with its playlist, and the effect of rename and
 * delete on the files, the rows and the folder's count.
 */
package com.video.buddy;

import static com.video.buddy.TestSupport.idle;
import static com.video.buddy.TestSupport.longPress;
import static com.video.buddy.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.video.buddy.FileEx.FilePropertiesDialog;
import com.video.buddy.FileEx.FolderListActivity;
import com.video.buddy.FileEx.FolderPropertiesDialog;
import com.video.buddy.activity.ExitScreenActivity;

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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The phone's videos by folder, and a video's actions. */
@RunWith(RobolectricTestRunner.class)
public class FolderListTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    Application app = RuntimeEnvironment.getApplication();
    List<File> files;
    FolderListActivity activity;
    RecyclerView list;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetState();
        // files keeps this order: index 0 is Camera/clip.mp4 and 1 to 3 are Movies a, b and c.
        files = TestSupport.addVideos(temp.getRoot(), "Camera/clip.mp4", "Movies/a.mp4", "Movies/b.mp4", "Movies/c.mp4");
        activity = Robolectric.buildActivity(FolderListActivity.class).setup().get();
        list = activity.findViewById(R.id.recycler_view);
        // Runs queued work so the RecyclerView lays out its rows before any row is read.
        idle(0);
    }

    /**
     * Reads a TextView in the row at an adapter position, which must already be laid out.
     */
    private String text(int position, int id) {
        return ((TextView) list.getLayoutManager().findViewByPosition(position).findViewById(id)).getText().toString();
    }

    /**
     * Long-presses a row in a folder's video list and picks the given item from the popup: 0
     * properties, 1 rename, 2 delete.
     */
    private void chooseFromMenu(int position, int item) {
        longPress(list, position);
        ListPopupWindow popup = shadowOf(app).getLatestListPopupWindow();
        popup.performItemClick(item);
        idle(0);
    }

    @Test
    public void listsFoldersThenAFoldersVideosAndBackReturns() {
        // Camera sorts ahead of Movies by path, so it is row 0.
        assertEquals("Camera", text(0, R.id.folder_name));
        assertEquals("1 Video", text(0, R.id.no_of_videos));
        assertEquals("3 Videos", text(1, R.id.no_of_videos));

        longPress(list, 1);
        FolderPropertiesDialog properties = (FolderPropertiesDialog) ShadowDialog.getLatestDialog();
        assertEquals("3", ((TextView) properties.findViewById(R.id.no_of_files)).getText().toString());
        // A folder's duration is the sum of its three videos' durations, as added while loading.
        assertEquals("03:15", ((TextView) properties.findViewById(R.id.file_duration)).getText().toString());
        properties.dismiss();

        // Opens Movies; in its video list, row 1 is b.
        tap(list, 1);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("b", text(1, R.id.txtTitle));
        assertEquals(" Size: 1,000 B", text(1, R.id.txtSize));
        assertEquals("01:05", text(1, R.id.txtduration));

        // The first back returns to the folders; the second opens the exit screen.
        activity.onBackPressed();
        idle(0);
        assertEquals("Movies", text(1, R.id.folder_name));
        activity.onBackPressed();
        assertEquals(ExitScreenActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tapPlaysTheVideoWithItsFolderAsThePlaylist() {
        // The first tap opens Movies; the second plays its row 1, which is b, files.get(2).
        tap(list, 1);
        tap(list, 1);

        Intent player = shadowOf(app).getNextStartedActivity();
        assertEquals(FullScreenActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(files.get(2).getPath(), player.getStringExtra("path"));
        ArrayList<String> playlist = player.getStringArrayListExtra("list");
        // The playlist is the whole folder in path order, and the holder's items follow the same
        // order.
        assertEquals(List.of(files.get(1).getPath(), files.get(2).getPath(), files.get(3).getPath()), playlist);
        assertEquals(files.get(3).getPath(), VideoListHolder.getInstance().items.get(2).getPath());
    }

    @Test
    public void longPressPropertiesRenameAndDelete() {
        tap(list, 1);

        chooseFromMenu(0, 0);
        FilePropertiesDialog properties = (FilePropertiesDialog) ShadowDialog.getLatestDialog();
        assertEquals("a.mp4", ((TextView) properties.findViewById(R.id.file_name)).getText().toString());
        assertEquals(files.get(1).getParent(), ((TextView) properties.findViewById(R.id.file_location)).getText().toString());
        properties.dismiss();

        chooseFromMenu(0, 1);
        AlertDialog rename = ShadowAlertDialog.getLatestAlertDialog();
        EditText name = (EditText) shadowOf(rename).getView();
        assertEquals("a", name.getText().toString());
        name.setText("holiday");
        // Confirming renames a.mp4 to holiday.mp4 on disk, keeping the extension, and row 0 now
        // shows the new title.
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertFalse(files.get(1).exists());
        assertTrue(new File(files.get(1).getParent(), "holiday.mp4").exists());
        assertEquals("holiday", text(0, R.id.txtTitle));

        // Row 1 is still b after the rename, since rows are not re-sorted; deleting it leaves two
        // rows, and the folders view shows Movies with 2 Videos.
        chooseFromMenu(1, 2);
        assertFalse(files.get(2).exists());
        assertEquals(2, list.getAdapter().getItemCount());
        activity.onBackPressed();
        idle(0);
        assertEquals("2 Videos", text(1, R.id.no_of_videos));
    }
}
