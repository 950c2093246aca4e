/*
 * Backs a list view of video files: each row is inflated from video_list_item, its views are
 * looked up through VideoViewHolder, and the VideoFile at that position fills them. When an item
 * has no thumbnail, Glide loads one from the video's own path, showing bg_file while loading and
 * on error. Size and duration text come from FileUtils.
 */
package com.video.buddy.FileEx;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.video.buddy.R;

import java.util.ArrayList;
import java.util.List;

public class FileListAdapter extends ArrayAdapter {

    Context context;
    List<VideoFile> items;

    /**
     * Keeps its own reference to the same list given to the superclass, and getCount and getItem
     * read this reference rather than ArrayAdapter's storage.
     */
    public FileListAdapter(Activity context, int resID, ArrayList<VideoFile> items) {
        super(context, resID, items);
        this.items = items;
        this.context = context;

    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Each call inflates a new row, and attachToRoot is false so parent only supplies layout
     * params; the convertView passed in is replaced, not reused.
     */
    public View getView(int position, View convertView, ViewGroup parent) {

        convertView = LayoutInflater.from(context).inflate(R.layout.video_list_item,parent,false);

        VideoViewHolder dataViewHolder = new VideoViewHolder(convertView,position);

        VideoFile item = (VideoFile) getItem(position);

        // load the thumbnail from the file path when none is set
        if(item.getThumbnail() == null)
        {

            RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(item.getPath());

            DrawableTransitionOptions transitionOptions = new DrawableTransitionOptions();
            requestBuilder.transition(transitionOptions.crossFade());

            // centerCrop fills the icon by cropping the frame, and the same bg_file drawable is
            // both the placeholder during the load and the image when the load fails.
            requestBuilder.apply(new RequestOptions().placeholder(R.drawable.bg_file).error(R.drawable.bg_file).centerCrop()).into(dataViewHolder.iconView);

        }

        dataViewHolder.titleView.setText(item.getTitle());
        // setSelected(true) is what starts marquee scrolling on a TextView whose layout asks for
        // it.
        dataViewHolder.titleView.setSelected(true);
        dataViewHolder.sizeView.setText(" Size: " + FileUtils.formatFileSize(item.getSize()));
        dataViewHolder.durationView.setText(FileUtils.formatDuration(item.getDuration()));

        return convertView;
    }
}
