/*
 * Gathers a video's display details from a VideoFile and the file itself. of reads width and
 * height through MediaMetadataRetriever, then copies the title and path and formats duration and
 * size through FileUtils; the file name and location are worked out from the stored path each time
 * they are read.
 */
package com.video.buddy.FileEx;

import android.media.MediaMetadataRetriever;

import java.io.File;
import java.io.IOException;

/**
 * A video's details as FilePropertiesDialog shows them, the file name and location taken from the
 * path.
 */
public class VideoInfo {

    /**
     * All values are display strings, already formatted.
     */
    private String title, path, duration, size, resolution;

    /**
     * The details of a video, its resolution read from the file.
     */
    public static VideoInfo of(VideoFile videoFile) throws IOException {
        VideoInfo videoInfo = new VideoInfo();
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        // Reading metadata opens the file itself, so this fails for a path that cannot be read.
        mediaMetadataRetriever.setDataSource(videoFile.getPath());
        String height = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        String width = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        // Shown as width first, as in "1920 x 1080".
        videoInfo.setResolution(width + " x " + height);
        // Released once both values are read; the rest comes from the VideoFile.
        mediaMetadataRetriever.release();
        videoInfo.setTitle(videoFile.getTitle());
        videoInfo.setPath(videoFile.getPath());
        videoInfo.setDuration(FileUtils.formatDuration(videoFile.getDuration()));
        videoInfo.setSize(FileUtils.formatFileSize(videoFile.getSize()));
        return videoInfo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    /**
     * Derived from the stored path on each call, so a path set after a rename is reflected here.
     */
    public String getFileName() {
        return new File(path).getName();
    }

    public String getLocation() {
        return new File(path).getParent();
    }

    public String getDuration() {
        return duration;
    }

    public String getSize() {
        return size;
    }

    public String getResolution() {
        return resolution;
    }
}
