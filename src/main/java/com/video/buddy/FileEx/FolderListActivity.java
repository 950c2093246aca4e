/*
 * Builds a folder-by-folder list of the device's videos from one MediaStore query and shows it in
 * a single RecyclerView, swapping adapters between the folder list and one folder's videos.
 * folders and the static folderVideos are parallel lists kept at the same indexes, and openFolder
 * says which view is shown and how taps, long presses and back are read. Tapping a video hands the
 * folder's videos to FullScreenActivity as the playlist. Renaming and deleting work on the file on
 * disk, ask the media scanner to update MediaStore, and patch the in-memory lists and folder
 * totals without querying again.
 */
package com.video.buddy.FileEx;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListPopupWindow;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.video.buddy.FullScreenActivity;
import com.video.buddy.R;
import com.video.buddy.VideoListHolder;
import com.video.buddy.activity.ExitScreenActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The phone's videos from MediaStore, grouped by folder. A tap on a folder lists its videos on
 * this screen; a tap on a video plays it with its folder as the playlist.
 */
public class FolderListActivity extends AppCompatActivity {

    /**
     * One list of videos a folder, in the order of folders; the search reads it.
     */
    public static ArrayList<ArrayList<VideoFile>> folderVideos = new ArrayList<>();

    /**
     * Parallel to folderVideos: index i is the same folder in both, and every removal touches
     * both.
     */
    ArrayList<FolderInfo> folders = new ArrayList<>();
    FileUtils fileUtils = new FileUtils();
    RecyclerView recyclerView;
    /** The folder whose videos are listed, or -1 while the folders are. */
    int openFolder = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_folder_list);
        setSupportActionBar(findViewById(R.id.my_toolbar));
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The meaning of a position depends on openFolder: a folder's index while folders are
        // shown, a video's index within the open folder otherwise.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (openFolder < 0) {
                    showVideos(position);
                } else {
                    play(position);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
                if (openFolder < 0) {
                    new FolderPropertiesDialog(FolderListActivity.this, folders.get(position));
                } else {
                    showVideoMenu(view, position);
                }
            }
        }));
        // Loading fills both lists before the first adapter reads them.
        loadVideos();
        showFolders();
    }

    private void loadVideos() {
        // Both lists are cleared together, so loading again keeps them parallel and free of
        // duplicates.
        folders.clear();
        folderVideos.clear();
        // Column order fixes the cursor indexes 0 to 3 read below.
        String[] projection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DURATION};
        // Sorting by path puts each folder's videos in path order and orders folders by their
        // first path, so Camera/clip.mp4 puts Camera ahead of Movies.
        try (Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Video.Media.DATA)) {
            while (cursor != null && cursor.moveToNext()) {
                VideoFile video = new VideoFile();
                video.setPath(cursor.getString(0));
                video.setTitle(cursor.getString(1));
                video.setSize(cursor.getLong(2));
                video.setDuration(cursor.getInt(3));
                String folderPath = new File(video.getPath()).getParent();
                int index = 0;
                // Linear search for the folder by parent path; it ends at folders.size() when the
                // folder is new.
                while (index < folders.size() && !folders.get(index).getPath().equals(folderPath)) {
                    index++;
                }
                // A new folder keeps FolderInfo's starting count; each later video in the same
                // folder adds one.
                if (index == folders.size()) {
                    FolderInfo folder = new FolderInfo();
                    folder.setName(new File(folderPath).getName());
                    folder.setPath(folderPath);
                    folders.add(folder);
                    folderVideos.add(new ArrayList<>());
                } else {
                    folders.get(index).setFileCount(folders.get(index).getFileCount() + 1);
                }
                // index is valid in both branches, since a new folder was just appended at
                // folders.size().
                addToFolder(index, video, 1);
                folderVideos.get(index).add(video);
            }
        }
    }

    /** Adds a video's size and duration to its folder's totals, or takes them off with sign -1. */
    private void addToFolder(int index, VideoFile video, int sign) {
        // Example: deleting a 1,000-byte video calls this with sign -1, taking 1,000 off the
        // folder's size and its duration off the total.
        FolderInfo folder = folders.get(index);
        folder.setSize(folder.getSize() + sign * video.getSize());
        folder.setDuration(folder.getDuration() + sign * video.getDuration());
    }

    void showFolders() {
        openFolder = -1;
        getSupportActionBar().setTitle(R.string.app_name);
        // A fresh adapter each time, given both parallel lists.
        recyclerView.setAdapter(new FolderRecyclerAdapter(this, R.layout.folder_list_item, folders, "Video", folderVideos));
    }

    void showVideos(int folder) {
        openFolder = folder;
        getSupportActionBar().setTitle(folders.get(folder).getName());
        recyclerView.setAdapter(new VideoRecyclerAdapter(this, R.layout.video_list_item, folderVideos.get(folder)));
    }

    void play(int position) {
        ArrayList<VideoFile> videos = folderVideos.get(openFolder);
        // A copy, so later deletes from the folder's list leave the playlist in VideoListHolder
        // unchanged; it keeps the same order as the "list" extra, so the two agree index for
        // index.
        VideoListHolder.getInstance().items = new ArrayList<>(videos);
        ArrayList<String> list = new ArrayList<>();
        for (VideoFile video : videos) {
            list.add(video.getPath());
        }
        Intent intent = new Intent(this, FullScreenActivity.class);
        // The tapped video's path tells the player where to start within the list.
        intent.putExtra("path", videos.get(position).getPath());
        intent.putExtra("list", list);
        startActivity(intent);
    }

    void showVideoMenu(View view, int position) {
        VideoFile video = folderVideos.get(openFolder).get(position);
        ListPopupWindow popup = fileUtils.createPopupMenu(this, view);
        // Menu position 0 opens properties, 1 rename, and any other position deletes.
        popup.setOnItemClickListener((parent, item, which, id) -> {
            popup.dismiss();
            if (which == 0) {
                try {
                    new FilePropertiesDialog(this, VideoInfo.of(video));
                } catch (IOException e) {
                    // If the file's details cannot be read, the error is logged and no dialog
                    // opens.
                    Log.e("FolderListActivity", e.getMessage(), e);
                }
            } else if (which == 1) {
                EditText editText = new EditText(this);
                AlertDialog dialog = fileUtils.createRenameDialog(this, video.getTitle(), editText);
                // The new title is trimmed; rename skips an empty one.
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Ok", (d, button) -> rename(position, editText.getText().toString().trim()));
                dialog.show();
            } else {
                delete(position);
            }
        });
        popup.show();
    }

    /** Renames the video's file on disk to the new title, keeping its extension. */
    void rename(int position, String title) {
        VideoFile video = folderVideos.get(openFolder).get(position);
        File file = new File(video.getPath());
        String name = file.getName();
        // Example: "a.mp4" gives ".mp4", so the title "holiday" becomes holiday.mp4; a name with
        // no dot gets no extension.
        String extension = name.contains(".") ? name.substring(name.lastIndexOf(".")) : "";
        File renamed = new File(file.getParent(), title + extension);
        // If renameTo fails, the model and the list stay as they were.
        if (!title.isEmpty() && file.renameTo(renamed)) {
            video.setTitle(title);
            video.setPath(renamed.getPath());
            // Both paths are scanned, so MediaStore drops the old entry and picks up the new one.
            MediaScannerConnection.scanFile(this, new String[]{file.getPath(), renamed.getPath()}, null, null);
            recyclerView.getAdapter().notifyItemChanged(position);
        }
    }

    void delete(int position) {
        VideoFile video = folderVideos.get(openFolder).get(position);
        // The lists change only after the file is actually gone.
        if (new File(video.getPath()).delete()) {
            MediaScannerConnection.scanFile(this, new String[]{video.getPath()}, null, null);
            folderVideos.get(openFolder).remove(position);
            FolderInfo folder = folders.get(openFolder);
            folder.setFileCount(folder.getFileCount() - 1);
            addToFolder(openFolder, video, -1);
            // When the last video goes, the folder leaves both lists at the same index and the
            // view returns to the folders, since openFolder no longer names a folder.
            if (folder.getFileCount() == 0) {
                folders.remove(openFolder);
                folderVideos.remove(openFolder);
                showFolders();
            } else {
                recyclerView.getAdapter().notifyItemRemoved(position);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.folder_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.search) {
            startActivity(new Intent(this, VideoSearchResultsActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back from a folder's videos returns to the folders; from the folders it opens the exit
        // screen instead of finishing.
        if (openFolder >= 0) {
            showFolders();
        } else {
            startActivity(new Intent(this, ExitScreenActivity.class));
        }
    }
}
