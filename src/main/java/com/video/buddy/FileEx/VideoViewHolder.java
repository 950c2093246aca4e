/*
 * Holds the title, size, duration and icon views of one video_list_item row, looked up once so
 * FileListAdapter.getView can fill them directly.
 */
package com.video.buddy.FileEx;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.video.buddy.R;

public class VideoViewHolder {

    TextView titleView;
    TextView durationView;
    TextView sizeView;
    ImageView iconView;

    VideoViewHolder(View v, final int index) {

        titleView =  v.findViewById(R.id.txtTitle);
        sizeView = v.findViewById(R.id.txtSize);
        durationView = v.findViewById(R.id.txtduration);
        iconView =  v.findViewById(R.id.imgIcon);
    }
}
