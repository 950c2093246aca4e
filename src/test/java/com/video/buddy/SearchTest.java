/*
 * Opens the search from the folder list's menu and checks how the query filters video titles:
 * matching ignores case, a blank query hides both the results and the empty message, and a query
 * with no match shows the empty message. Picking a result starts the player with that path and
 * with only the matching paths as its list, and collapsing the search view closes the search
 * activity.
 */
package com.video.buddy;

import static com.video.buddy.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.video.buddy.FileEx.FolderListActivity;
import com.video.buddy.FileEx.VideoSearchResultsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

/** The search, opened from the folder list's menu. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    Application app = RuntimeEnvironment.getApplication();

    @Test
    public void filtersTitlesIgnoringCaseAndPlaysAResultWithTheResultsAsPlaylist() throws Exception {
        TestSupport.resetState();
        // MediaStore titles drop the extension, so the searched titles are "My Cat", "dog" and
        // "cats and dogs".
        List<File> files = TestSupport.addVideos(temp.getRoot(), "Camera/My Cat.mp4", "Movies/dog.mp4", "Movies/cats and dogs.mp4");
        FolderListActivity folders = Robolectric.buildActivity(FolderListActivity.class).setup().get();
        shadowOf(folders).clickMenuItem(R.id.search);
        Intent intent = shadowOf(app).getNextStartedActivity();
        VideoSearchResultsActivity search = Robolectric.buildActivity(VideoSearchResultsActivity.class, intent).setup().get();
        idle(0);
        MenuItem searchItem = ((Toolbar) search.findViewById(R.id.my_toolbar)).getMenu().findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        ListView results = search.findViewById(R.id.PhoneVideoList);
        View empty = search.findViewById(R.id.empty_message);

        searchView.setQuery("CAT", false);
        assertEquals(View.VISIBLE, results.getVisibility());
        // "CAT" matches "My Cat" and "cats and dogs" whatever the case, so two rows show.
        assertEquals(2, results.getAdapter().getCount());

        // Two spaces count as no query: both the list and the empty message are hidden.
        searchView.setQuery("  ", false);
        assertEquals(View.GONE, results.getVisibility());
        assertEquals(View.GONE, empty.getVisibility());

        searchView.setQuery("zebra", false);
        assertEquals(View.GONE, results.getVisibility());
        assertEquals(View.VISIBLE, empty.getVisibility());

        searchView.setQuery("cat", false);
        // Results keep MediaStore order, so row 1 is files.get(2), "cats and dogs.mp4".
        shadowOf(results).performItemClick(1);
        Intent player = shadowOf(app).getNextStartedActivity();
        assertEquals(files.get(2).getPath(), player.getStringExtra("path"));
        // The player's list holds only the two results, not all three videos.
        assertEquals(List.of(files.get(0).getPath(), files.get(2).getPath()), player.getStringArrayListExtra("list"));
        FullScreenActivity playing = Robolectric.buildActivity(FullScreenActivity.class, player).setup().get();
        playing.player.toolbarLayout.findViewById(R.id.info).performClick();
        TextView name = ShadowDialog.getLatestDialog().findViewById(R.id.file_name);
        assertEquals("cats and dogs.mp4", name.getText().toString());

        // Collapsing the search view finishes the search activity.
        searchItem.collapseActionView();
        assertTrue(search.isFinishing());
    }
}
