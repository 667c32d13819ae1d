/*
 * Holds the static state that MyOwnDialog.display uses to show ad dialogs one at a time: a
 * DialogQueue that is created on first use, and the dialog currently on screen. showDialog copies
 * its arguments into a MyOwnDialog.Builder and returns the created dialog without showing or
 * queuing it.
 */
package com.quanovex.duodianbase.Tool.AdDialog.common;

import android.content.Context;

import com.quanovex.duodianbase.Tool.AdDialog.widget.MyOwnDialog;

public class DialogManager {
    private static DialogQueue dialogQueue;
    /**
     * Set and cleared by MyOwnDialog.display and its dismiss listener; null lets the next queued
     * dialog be shown.
     */
    public static MyOwnDialog current;

    public static DialogQueue getDialogQueue() {
        if (dialogQueue == null) {
            dialogQueue = new DialogQueue();
        }
        return dialogQueue;
    }

    public static MyOwnDialog showDialog(Context context, String title, String mPortalid, String imgpath, String pichRef, String desc, String deschRef,
                                         String pictureid, String admasterclickurl, int ptype, int type){

        MyOwnDialog.Builder builder = new MyOwnDialog.Builder(context);
        builder.setImageUrl(imgpath);
        builder.setPichRef(pichRef);
        builder.seDesc(desc);
        builder.setDeschRef(deschRef);
        builder.setPtype(ptype);
        builder.setPictureId(pictureid);
        builder.setType(type);
        builder.setPoint(mPortalid);
        builder.setTitle(title);
        builder.setAdmasterClickUrl(admasterclickurl);
        return builder.create();
    }
}
