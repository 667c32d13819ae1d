/*
 * Holder for a share's link, title and text; each is returned exactly as set and is null until
 * set.
 */
package com.lib.Tool.Obj;

/**
 * What the user is about to share: the link, its title and the text.
 */
public class AttemptToShare {
	private String url;
	private String title;
	private String content;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
