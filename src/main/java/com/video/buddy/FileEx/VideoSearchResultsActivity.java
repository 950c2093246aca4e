/*
 * Searches video titles across all folders, lists the matches and opens full-screen playback when
 * one is tapped. onCreate attaches a FileListAdapter to the results list and takes the per-folder
 * video lists from FolderListActivity.folderVideos. onCreateOptionsMenu opens the search field at
 * once, and each text change runs filterResults, which refills the results list in place and
 * switches between the list and the empty message. Collapsing the search item finishes the
 * activity. A tap copies the current results into VideoListHolder and sends the tapped path, plus
 * every result path, to FullScreenActivity.
 */
package com.video.buddy.FileEx;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;

import com.video.buddy.FullScreenActivity;
import com.video.buddy.R;
import com.video.buddy.VideoListHolder;

import java.util.ArrayList;

public class VideoSearchResultsActivity extends AppCompatActivity {

	/**
	 * This is the one list the adapter holds; filterResults clears and refills this same object
	 * instead of replacing it, so notifyDataSetChanged is enough to show new matches.
	 */
	ArrayList<VideoFile> results = new ArrayList<VideoFile>();
	/**
	 * Outer index is the folder and inner index is the video within it.
	 */
	ArrayList<ArrayList<VideoFile>> allResults = new ArrayList<ArrayList<VideoFile>>();

	FileListAdapter adapter = null;

	ListView resultsList;
	TextView emptyMessage;
	Toolbar toolbar;
	SearchView searchView;

	/**
	 * Points allResults at the static folderVideos list without copying it, so each search sees
	 * what that list holds at the moment of typing.
	 */
	private void loadFolderResults(Intent intent) {
		allResults = FolderListActivity.folderVideos;
	}

	private void filterResults(String query) {
		results.clear();
		// Trimming makes a query of only spaces count as empty, which hides both the list and the
		// empty message.
		query = query.trim();
		if (query.isEmpty()) {
			adapter.notifyDataSetChanged();
			emptyMessage.setVisibility(View.GONE);
			resultsList.setVisibility(View.GONE);
		} else {
			for (int i = 0; i < allResults.size(); i++) {
				for (int j = 0; j < allResults.get(i).size(); j++) {

					// Case-insensitive substring match: the query "Cat" matches the title "my cat
					// clip". A title must not be null here.
					if (allResults.get(i).get(j).getTitle().toLowerCase().contains(query.toLowerCase())) {
						// Records the match's folder index i and position j before adding it to
						// results.
						allResults.get(i).get(j).setGroupIndex(i);
						allResults.get(i).get(j).setChildIndex(j);
						results.add(allResults.get(i).get(j));
					}
				}
			}
			if (results.size() > 0) {
				// onCreate has normally set the adapter already; this branch creates and attaches
				// one if not.
				if (adapter == null) {
					adapter = new FileListAdapter(VideoSearchResultsActivity.this, R.layout.video_list_item, results);
					resultsList.setAdapter(adapter);
				} else
					adapter.notifyDataSetChanged();

				resultsList.setVisibility(View.VISIBLE);
				emptyMessage.setVisibility(View.GONE);
			} else {
				// No match: the list is hidden and the empty message shown.
				adapter.notifyDataSetChanged();
				resultsList.setVisibility(View.GONE);
				emptyMessage.setVisibility(View.VISIBLE);
			}
		}
	}

	public void setupToolbar() {
		toolbar = findViewById(R.id.my_toolbar);
		setSupportActionBar(toolbar);
		ActionBar bar = getSupportActionBar();
		bar.setHomeButtonEnabled(true);
		bar.setDisplayHomeAsUpEnabled(true);
		bar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
		bar.setDisplayShowTitleEnabled(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_results);


		

		resultsList = findViewById(R.id.PhoneVideoList);
		emptyMessage = findViewById(R.id.empty_message);

		// The adapter is bound to results before any query, so the first filter only needs
		// notifyDataSetChanged.
		adapter = new FileListAdapter(VideoSearchResultsActivity.this, R.layout.video_list_item, results);
		resultsList.setAdapter(adapter);
		
		loadFolderResults(getIntent());
		setupToolbar();

		// position indexes results directly, because the adapter was built over that same list.
		resultsList.setOnItemClickListener((parent, view, position, id) -> {

			ArrayList<String> list=new ArrayList<>();
			for(int i=0;i<results.size();i++){
				list.add(results.get(i).getPath());
			}

			// A copy is handed over so later filtering on this screen cannot change the list the
			// player uses.
			VideoListHolder.getInstance().items = new ArrayList<>(results);
			Intent intent = new Intent(this, FullScreenActivity.class);
			intent.putExtra("path", results.get(position).getPath());
			intent.putExtra("list",list);
			startActivity(intent);
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.search_menu, menu);
		MenuItem searchItem = menu.findItem(R.id.action_search);
		// Expanding the item before taking its view opens the search field as soon as the menu
		// appears.
		searchItem.expandActionView();
		searchView = (SearchView) searchItem.getActionView();

		searchView.setFocusable(true);
		searchView.setIconified(false);
		searchView.requestFocusFromTouch();
		searchView.setActivated(true);
		searchView.setQueryHint("Search");

		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextChange(String query) {
				filterResults(query);
				// Returning false leaves the SearchView's own handling in place after filtering.
				return false;
			}

			@Override
			public boolean onQueryTextSubmit(String query) {
				return false;
			}
		});

		// Closing the search action leaves the screen
		MenuItemCompat.setOnActionExpandListener(searchItem, new MenuItemCompat.OnActionExpandListener() {
			@Override
			public boolean onMenuItemActionCollapse(MenuItem item) {
				VideoSearchResultsActivity.this.finish();
				return false;
			}

			@Override
			public boolean onMenuItemActionExpand(MenuItem item) {
				return false;
			}
		});
		// Reaches into the SearchView's inner text field to set white text and a light-grey hint.
		EditText txtSearch = searchView.findViewById(R.id.search_src_text);

        txtSearch.setTextColor(getResources().getColor(R.color.white));
        txtSearch.setHintTextColor(getResources().getColor(R.color.lightGrey));

        // Returning true makes the inflated menu show.
        return true;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Only reloads allResults; the results on screen stay until the query text changes.
		loadFolderResults(intent);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_search:
			// Consumes the search item's click and only shows a short toast.
			Toast.makeText(getApplicationContext(), "Search", Toast.LENGTH_SHORT).show();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
