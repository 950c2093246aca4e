package com.video.buddy;

import com.video.buddy.FileEx.VideoFile;

import java.util.ArrayList;

/**
 * The videos of the playlist that FullScreenActivity plays, in the playlist's order, so its info
 * button can read the current one by index.
 */
public class VideoListHolder {

    private static final VideoListHolder instance = new VideoListHolder();

    public ArrayList<VideoFile> items = new ArrayList<>();

    public static VideoListHolder getInstance() {
        return instance;
    }
}
