/*
 * Describes one possible inviter through a read-only invite code, update time, nickname and
 * picture, plus a select flag that the screen toggles. select defaults to false, so nothing is
 * chosen until setSelect is called.
 */
package com.quanovex.duodianbase.obj;

/**
 * A user who may have invited this one (WeChat name and picture, invite code); select marks the
 * one chosen on the screen.
 */
public class InviterInfo {
    private String invite_code;
    private long lastupdate;
    private String weixin_nickname;
    private String weixin_pericon;
    private boolean select;

    public String getInvite_code() {
        return invite_code;
    }

    public long getLastupdate() {
        return lastupdate;
    }

    public String getWeixin_nickname() {
        return weixin_nickname;
    }

    public String getWeixin_pericon() {
        return weixin_pericon;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
