/*
 * Binds a list of VideoFile objects to RecyclerView rows showing a thumbnail, title, formatted
 * size and duration. When a VideoFile has no stored bitmap, Glide loads the image from its file
 * path with a placeholder and a cross-fade. Sizes and durations pass through FileUtils' static
 * formatters. The videos list is public and shared with the caller, so any edit must be followed
 * by a notify call on this adapter.
 */
package com.video.buddy.FileEx;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.video.buddy.R;
import com.video.buddy.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	public List<VideoFile> videos;
	private Context context;


	public VideoRecyclerAdapter(Activity context, int resource, ArrayList<VideoFile> videos) {
		this.videos = videos;
		this.context = context;
	}

	@Override
	public int getItemCount() {
		return videos.size();
	}

	@Override
	public int getItemViewType(int position) {
		// A label equal to "Add" gives type 2, and any other label, including the default null,
		// gives type 1.
		if (!TimeUtils.isEmptyString(videos.get(position).label))
			if (videos.get(position).label.equals("Add"))
				return 2;
		return 1;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof VideoViewHolder) {
			VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
			VideoFile video = videos.get(position);

			// image
			if (video.getThumbnail() == null) {
				RequestBuilder<Drawable> builder = Glide.with(context).load(video.getPath());
				builder.transition(new DrawableTransitionOptions().crossFade());
				builder.apply(new RequestOptions().placeholder(R.drawable.bg_file).error(R.drawable.bg_file).centerCrop()).into(videoViewHolder.iconView);
			}

			videoViewHolder.titleView.setText(video.getTitle());
			// Selecting the title lets it scroll when the layout uses marquee ellipsizing.
			videoViewHolder.titleView.setSelected(true);
			// For example, a size of 1536 bytes shows " Size: 1.5 KB".
			videoViewHolder.sizeView.setText(" Size: " + FileUtils.formatFileSize(video.getSize()));
			// For example, a duration of 65000 ms shows "01:05".
			videoViewHolder.durationView.setText(FileUtils.formatDuration(video.getDuration()));
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Every view type inflates video_list_item, so types 1 and 2 look the same.
		View view = LayoutInflater.from(context).inflate(R.layout.video_list_item, parent, false);
		return new VideoViewHolder(view, viewType);
	}

	public class VideoViewHolder extends RecyclerView.ViewHolder {

		public LinearLayout listLayout;
		ImageView iconView;
		TextView titleView, sizeView, durationView;

		public VideoViewHolder(View itemView, int viewType) {
			super(itemView);

			titleView = itemView.findViewById(R.id.txtTitle);
			sizeView = itemView.findViewById(R.id.txtSize);
			durationView = itemView.findViewById(R.id.txtduration);
			iconView = itemView.findViewById(R.id.imgIcon);
			listLayout = itemView.findViewById(R.id.ll_list_videos);

		}
	}
}
