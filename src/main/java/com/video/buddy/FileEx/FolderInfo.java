/*
 * Holds one folder's name, path, size, duration and file count, which FolderPropertiesDialog reads
 * and passes through FileUtils formatters for display.
 */
package com.video.buddy.FileEx;

public class FolderInfo
{
    String tag;

    private String name;
    private int fileCount;
    private String path;
    private long size;
    private int duration;


    /**
     * A new instance starts with empty name and path, zero size and duration, and a file count of
     * 1, not 0.
     */
    public FolderInfo()
    {
        setName("");
        setFileCount(1);
        setPath("");
        setSize(0L);
        setDuration(0);
    }


    public String getName() {
        return name;
    }

    public int getDuration() {
        return duration;
    }

    public long getSize() {
        return size;
    }

    public int getFileCount() {
        return fileCount;
    }

    public String getPath() {
        return path;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setFileCount(int fileCount) {
        this.fileCount = fileCount;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
