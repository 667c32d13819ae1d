/*
 * Plain holder of one load request, read through getters; path and contentResolver stay null until
 * their setters run.
 */
package com.quadafen.ui.View.controls.MulitImageActivity;

import android.content.ContentResolver;

/**
 * What ImageLoaderTask loads: a file path, or a content uri read through the resolver. The uri
 * stays "" unless one is set, which selects loading by path.
 */
public class TaskParam {
	private String path;
	private String uri = "";
	private ContentResolver contentResolver;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getUri() {
		return uri;
	}

	public ContentResolver getContentResolver() {
		return contentResolver;
	}

	public void setContentResolver(ContentResolver contentResolver) {
		this.contentResolver = contentResolver;
	}
}
