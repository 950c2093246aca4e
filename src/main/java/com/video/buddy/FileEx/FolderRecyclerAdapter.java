/*
 * Feeds a RecyclerView with one row per FolderInfo, showing the folder name and its file count
 * followed by a singular or plural label. The list passed in is kept by reference, so changes to
 * it appear once the owner notifies the adapter. Every row inflates the same folder layout; the
 * view type only marks entries tagged "Add".
 */
package com.video.buddy.FileEx;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.video.buddy.R;
import com.video.buddy.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class FolderRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Singular noun appended after each count; onBindViewHolder adds "s" when needed.
	 */
	private String itemLabel;

	private List<FolderInfo> folders;
	private Activity activity;

	public FolderRecyclerAdapter(Activity context, int resource, ArrayList<FolderInfo> adFolders, String itemLabel, ArrayList<ArrayList<VideoFile>> adFolderVideos) {
		this.itemLabel = itemLabel;
		this.activity = context;
		this.folders = adFolders;
	}

	@Override
	public int getItemCount() {
		return folders.size();
	}

	@Override
	public int getItemViewType(int position) {
		// A tag equal to "Add" gives type 2, and any other tag, including null or empty, gives
		// type 1.
		if (!TimeUtils.isEmptyString(folders.get(position).tag))
			if (folders.get(position).tag.equals("Add"))
				return 2;
		return 1;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof FolderViewHolder) {
			FolderViewHolder folderViewHolder = (FolderViewHolder) holder;
			FolderInfo folder = folders.get(position);
			folderViewHolder.folderNameView.setText(folder.getName());
			// Selecting the name view lets it scroll when the layout uses marquee ellipsizing.
			folderViewHolder.folderNameView.setSelected(true);
			String folderLabel = " " + itemLabel;
			// The plural suffix applies only above 1, so with itemLabel "video", 1 shows "1
			// video", 3 shows "3 videos" and 0 shows "0 video".
			if (folder.getFileCount() > 1)
				folderLabel += "s";

			folderViewHolder.videoCountView.setText(folder.getFileCount() + folderLabel);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(activity).inflate(R.layout.folder_list_item, parent, false);
		return new FolderViewHolder(view, viewType);
	}

	public class FolderViewHolder extends RecyclerView.ViewHolder {
		TextView folderNameView, videoCountView;

		public FolderViewHolder(View itemView, int viewType) {
			super(itemView);
			folderNameView = itemView.findViewById(R.id.folder_name);
			videoCountView = itemView.findViewById(R.id.no_of_videos);
		}
	}
}
