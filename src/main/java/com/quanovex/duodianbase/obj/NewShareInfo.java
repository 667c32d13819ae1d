/*
 * Gathers everything one share needs: the channel and type from ShareHelper's enums, a title and
 * text, links to a page, image, audio or video, and the username, path and wxmtype fields. Callers
 * fill it through setters. audioUrl and videoUrl have getters only, so no shown code sets them and
 * they stay null.
 */
package com.quanovex.duodianbase.obj;

import com.quanovex.duodianbase.Widget.Share.ShareHelper;

/**
 * What ShareHelper shares: the channel (WeChat, QQ, ...), the kind of content and the content;
 * username, path and wxmtype are for a WeChat mini program.
 */
public class NewShareInfo {
    /**
     * channel and type are enums with no default, so they stay null until they are set.
     */
    private ShareHelper.Channel channel;
    private ShareHelper.Type type;
    private String title;
    /**
     * contentText and description are separate fields; setting one leaves the other null.
     */
    private String contentText;
    private String url;
    private String imageUrl;
    private String audioUrl;
    private String videoUrl;
    private String username;
    private String path;
    private String description;
    /**
     * An int, so it reads as 0 when setWxmtype is never called.
     */
    private int wxmtype;

    public ShareHelper.Channel getChannel() {
        return channel;
    }

    public void setChannel(ShareHelper.Channel channel) {
        this.channel = channel;
    }

    public ShareHelper.Type getType() {
        return type;
    }

    public void setType(ShareHelper.Type type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContentText() {
        return contentText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getWxmtype() {
        return wxmtype;
    }

    public void setWxmtype(int wxmtype) {
        this.wxmtype = wxmtype;
    }
}
