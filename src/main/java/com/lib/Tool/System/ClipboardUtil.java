/*
 * Keeps one shared instance that parses the first clipboard item. The first http(s) link is cut
 * out, the first 【…】 pair becomes the title, and the trimmed rest becomes the content.
 * checkClipboard must run before clear can empty the clipboard, because it sets the manager. The
 * getters return what the last successful check found, and a check with no link leaves those parts
 * untouched.
 */
package com.lib.Tool.System;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Looks for a web link in the clipboard, so that a copied page can be offered for sharing. The
 * link, the title (text in 【】, if any) and the remaining text are kept until clear().
 */
public class ClipboardUtil {

	/** told when the clipboard holds a link */
	public interface IClipboardCallback {
		void hasUrl(String url);
	}

	private static final Pattern URL_PATTERN = Pattern.compile("https?://[\\w\\-.~:/?#\\[\\]@!$&'()*+,;=%]+");
	/**
	 * The reluctant .+? stops at the first closing 】, and find takes only the first pair.
	 */
	private static final Pattern TITLE_PATTERN = Pattern.compile("【(.+?)】");

	private static ClipboardUtil mInstance;
	private ClipboardManager mClipboardManager;
	private String mUrl;
	private String mTitle;
	private String mContent;

	/**
	 * Lazily created, and synchronized so that concurrent first calls get the same instance.
	 */
	public static synchronized ClipboardUtil getInstance() {
		if (mInstance == null) {
			mInstance = new ClipboardUtil();
		}
		return mInstance;
	}

	/** Reads the clipboard; if its text holds a link, keeps its parts and calls callback.hasUrl. */
	public void checkClipboard(Activity activity, IClipboardCallback callback) {
		mClipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		if (mClipboardManager == null || !mClipboardManager.hasPrimaryClip()) {
			return;
		}
		ClipData clip = mClipboardManager.getPrimaryClip();
		if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
			return;
		}
		String text = clip.getItemAt(0).getText().toString();
		Matcher urlMatcher = URL_PATTERN.matcher(text);
		if (!urlMatcher.find()) {
			return;
		}
		mUrl = urlMatcher.group();
		// Every occurrence of the link text is removed, not only the matched one.
		String rest = text.replace(mUrl, "");
		Matcher titleMatcher = TITLE_PATTERN.matcher(rest);
		// The title is reset whenever a link is found, so an old title never sticks to a new link.
		mTitle = null;
		if (titleMatcher.find()) {
			mTitle = titleMatcher.group(1).trim();
			rest = rest.replace(titleMatcher.group(), "");
		}
		rest = rest.trim();
		mContent = rest.length() > 0 ? rest : null;
		callback.hasUrl(mUrl);
	}

	/** Forgets the kept parts and empties the clipboard, so the link is not offered again. */
	public void clear() {
		mUrl = null;
		mTitle = null;
		mContent = null;
		if (mClipboardManager != null) {
			// Replaces the clip with empty text so the next check finds no link; it has no effect
			// if checkClipboard never ran.
			mClipboardManager.setPrimaryClip(ClipData.newPlainText("", ""));
		}
	}

	public String getUrl() {
		return mUrl;
	}

	public String getTitle() {
		return mTitle;
	}

	public String getContent() {
		return mContent;
	}
}
