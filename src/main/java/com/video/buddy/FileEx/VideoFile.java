/*
 * Holds one video's title, path, author, description, size in bytes, duration in milliseconds and
 * an optional thumbnail bitmap, plus a public label. The list adapter reads the label to pick a
 * row type, and the search screen matches against the title.
 */
package com.video.buddy.FileEx;

import android.graphics.Bitmap;

import java.io.Serializable;

public class VideoFile implements Serializable {

	
	private String description, title, path, author;
	private long size;
	private Bitmap thumbnail;
	/**
	 * Milliseconds, the unit FileUtils.formatDuration expects.
	 */
	private int duration;

	/**
	 * Rows whose label equals "Add" get view type 2 in VideoRecyclerAdapter; the constructor
	 * leaves it null.
	 */
	public String label;

	/**
	 * Strings start as "" rather than null, so callers such as the search filter can call
	 * getTitle().toLowerCase() on a fresh object; size and duration start at 0 and the thumbnail
	 * at null.
	 */
	public VideoFile() {

		setId(0);
		setTitle("");
		setPath("");
		setAuthor("");
		setDescription("");
		setMimeType("");
		setExtension("");
		setGroupIndex(0);
		setChildIndex(0);
		setSize(0);
		setDuration(0);
		setRating(0);
		setThumbnail(null);
		setUri(null);
	}
	
	public int getDuration() {
		return duration;
	}


	public String getTitle() {
		return title;
	}


	public String getDescription() {
		return description;
	}


	public String getAuthor() {
		return author;
	}


	public String getPath() {
		return path;
	}


	public long getSize() {
		return size;
	}


	public Bitmap getThumbnail() {
		return thumbnail;
	}


	public void setExtension(String extension) {
		
	}


	public void setMimeType(String mimeType) {
	
		
	}


	public void setDuration(int duration) {
		this.duration = duration;
	}


	public void setChildIndex(int childIndex) {
		
	}


	public void setTitle(String title) {
		this.title = title;
	}


	public void setGroupIndex(int groupIndex) {
		
	}


	public void setDescription(String description) {
		this.description = description;
	}


	public void setAuthor(String author) {
		this.author = author;
	}

	public void setId(int id) {
		
	}


	public void setUri(String object) {
		
	}


	public void setPath(String path) {
		this.path = path;
	}


	public void setRating(int rating) {
		
	}


	public void setSize(long l) {
		this.size = l;
	}


	public void setThumbnail(Bitmap thumbnail) {
		this.thumbnail = thumbnail;
	}
}
