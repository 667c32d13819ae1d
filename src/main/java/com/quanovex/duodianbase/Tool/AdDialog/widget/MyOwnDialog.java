/*
 * Shows an ad dialog with an image, an optional title and points line, and a link line, and queues
 * these dialogs so that only one is on screen at a time. Builder collects the ad fields through
 * its setters. create() inflates the layout, fills the texts, picks fallback links and images, and
 * wires click handlers that open WebviewOptActivity; the image click also submits an
 * EVENT_POPUPCLICK event. display() offers a dialog to DialogManager's shared queue and shows the
 * head of the queue when nothing is current. The dismiss listener of each shown dialog clears
 * DialogManager.current and pulls the next dialog.
 */
package com.quanovex.duodianbase.Tool.AdDialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadafen.DuoDian.R;
import com.quanovex.duodianbase.Activity.webview.WebviewOptActivity;
import com.quanovex.duodianbase.Statistics.STAsheet.STASheetEventSuper;
import com.quanovex.duodianbase.Statistics.STAsheet.STASheetFactory;
import com.quanovex.duodianbase.Tool.AdDialog.common.DialogManager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lib.DrCOMWS.Tool.XinxiPage.XinxipageManager;
import com.lib.Tool.HTTPGlobal;
import com.lib.Tool.Log.LogDebug;

import java.io.File;

public class MyOwnDialog extends Dialog {
    /**
     * These ptype values choose the bundled fallback image when no usable image path is given, and
     * they are sent as ptype in the click event.
     */
    public static int PTYPE_SIGNUP = 3;
    public static int PTYPE_SIGNIN = 1;
    public static int PTYPE_LOGGIN = 2;

    /**
     * TYPE_CREDIT shows the title and points lines and reports type "100" on click; any other
     * value hides both lines and reports "200".
     */
    public static int TYPE_CREDIT = 0;
    public static int TYPE_CUSTOM = 1;
    public MyOwnDialog(Context context) {
        super(context);
    }
    public MyOwnDialog(Context context, int theme) {
        super(context,theme);
    }
    public interface OnCustomDialogListener {
        public void back(String setName);
    }
    public static class Builder {
        private Context context;
        private String mtitle;
        private String mdesc;
        private String mdeschref;
        private String mpoint;
        private String mpichref;
        private int mptype;
        private int mtype;
        private String pictureid;
        private String imgurl;
        private String madmasterclickurl;

        private LinearLayout anim_container;
        private TextView tv_dialog_title;
        private ImageView iv_close;
        private SimpleDraweeView iv_ad;
        private TextView tv_dialog_titlecontent;
        private TextView tv_dialog_moreurl;
        private FrameLayout flContentContainer;
        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.mtitle = title;
            return this;
        }

        public Builder setPoint(String point) {
            this.mpoint = point;
            return this;
        }
        public Builder setPtype(int ptype) {
            this.mptype = ptype;
            return this;
        }

        public Builder setType(int type) {
            this.mtype = type;
            return this;
        }
        public Builder setPichRef(String picHref) {
            this.mpichref = picHref;
            return this;
        }

        public Builder seDesc(String desc) {
            this.mdesc = desc;
            return this;
        }

        public Builder setDeschRef(String deschRef) {
            this.mdeschref = deschRef;
            return this;
        }

        public Builder setPictureId(String pictureid) {
            this.pictureid = pictureid;
            return this;
        }

        public Builder setImageUrl(String imgpath) {
            this.imgurl = imgpath;
            return this;
        }

        public Builder setAdmasterClickUrl(String admasterclickurl) {
            this.madmasterclickurl = admasterclickurl;
            return this;
        }
        /**
         * Builds a new dialog on each call from the current fields and does not show it. Empty or
         * null links are replaced here and written back into the builder fields, so a later
         * create() on the same builder keeps the replacements.
         */
        public MyOwnDialog create() {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final MyOwnDialog dialog = new MyOwnDialog(context, R.style.LocatonDialogStyle);
            View layout = inflater.inflate(R.layout.alertdialog_mine, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            anim_container = (LinearLayout) layout.findViewById(R.id.anim_container);
            iv_ad = (SimpleDraweeView) layout.findViewById(R.id.iv_ad);
            tv_dialog_title = (TextView) layout.findViewById(R.id.tv_dialog_title);
            tv_dialog_titlecontent = (TextView) layout.findViewById(R.id.tv_dialog_titlecontent);
            tv_dialog_moreurl = (TextView) layout.findViewById(R.id.tv_dialog_moreurl);

            tv_dialog_title.setText(mtitle);
            String stmp = context.getResources().getString(R.string.dialog_title_points);
            // The string resource is a format pattern whose placeholder is filled with mpoint. The
            // result is parsed as HTML, so markup in the resource or in the point value is
            // rendered rather than shown as text.
            String strResult = String.format(stmp, mpoint);
            tv_dialog_titlecontent.setText(Html.fromHtml(strResult));
            LogDebug.i("MyOwnDialog", "mdeschref:"+mdeschref);
            // A null or empty link falls back to the link_jfgl string. The link-line click handler
            // reads mdeschref only when clicked, so it sees this replaced value.
            if(mdeschref == null || mdeschref.equals("")){
                mdeschref = context.getString(R.string.link_jfgl);
            }
            // Without a description, the link line shows a fixed prompt inviting the user to earn
            // more points.
            if(mdesc == null || mdesc.equals("")){
                tv_dialog_moreurl.setText("想赚取更多积分？点我>");
            }else{
                tv_dialog_moreurl.setText(mdesc);
            }
            // Only TYPE_CREDIT shows the title and points lines. For example, type 1 sets both to
            // GONE, so they take no space in the layout.
            if(mtype == TYPE_CREDIT){
                tv_dialog_title.setVisibility(View.VISIBLE);
                tv_dialog_titlecontent.setVisibility(View.VISIBLE);
            }else{
                tv_dialog_title.setVisibility(View.GONE);
                tv_dialog_titlecontent.setVisibility(View.GONE);
            }

            // A null or empty image link falls back to the credit store URL from HTTPGlobal; the
            // ad image click opens this URL.
            if(mpichref == null || mpichref.equals("")){
                mpichref = HTTPGlobal.getCreditStoreURL();
            }
            tv_dialog_moreurl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the link in the web view with an empty title and then dismisses the
                    // dialog. If the dialog was shown through display(), the dismiss lets the
                    // queue show the next one.
                    Intent transfer = new Intent(context, WebviewOptActivity.class);
                    transfer.putExtra("KEY_URL", mdeschref);
                    transfer.putExtra("KEY_TITLE_TEXT", "");
                    context.startActivity(transfer);
                    dialog.dismiss();
                }
            });
            iv_ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click type follows mtype: TYPE_CREDIT gives "100", and any other value
                    // gives "200".
                    String type = "";
                    if(mtype == TYPE_CREDIT){
                        type = "100";
                    }else{
                        type = "200";
                    }
                    // The portal id comes from XinxipageManager at click time, not from the value
                    // given to setPoint. An empty id is replaced by the xx_default_portalid string
                    // before the placeholder check below.
                    String pid = XinxipageManager.getInstance(context).getPortalid();
                    if(pid.length() == 0){
                        pid = context.getString(R.string.xx_default_portalid);
                    }else{
                        pid = XinxipageManager.getInstance(context).getPortalid();
                    }
                    STASheetEventSuper stases = STASheetFactory.CreatEvent(STASheetFactory.Type.EVENT_POPUPCLICK);//点击弹窗广告
                    //取时间戳
                    String time = System.currentTimeMillis() / 1000 + "";
                    stases.addParam("pictureid", pictureid);
                    stases.addParam("ts", time);
                    stases.addParam("type", type);
                    stases.addParam("ptype", String.valueOf(mptype));
                    // The placeholder "QuadaFen_DEFAULT" is reported as an empty string, the same as
                    // the display event.
                    stases.addParam("portalid", pid.equals("QuadaFen_DEFAULT") ? "" : pid);
                    stases.Summit();
                    LogDebug.i("STASheetEventSuper", "-------弹窗广告页面点击统计事件STA数据采集---------- pictureid:"+pictureid);

                    // Opens mpichref, which was already replaced by the credit store URL if it was
                    // empty. The dialog is dismissed only after the activity has been started.
                    Intent transfer = new Intent(context, WebviewOptActivity.class);
                    transfer.putExtra(WebviewOptActivity.KEY_TITLE_TEXT, "");
                    transfer.putExtra(WebviewOptActivity.KEY_URL, mpichref);

                    LogDebug.i("MyOwnDialog", "KEY_URL:"+mpichref);
                    context.startActivity(transfer);
                    dialog.dismiss();
                }
            });
            LogDebug.i("MyOwnDialog", "imgurl:" + imgurl);
            // With no path, a bundled image is chosen by ptype. A path to an existing file is
            // decoded and used, and a path to a missing file falls back to the same bundled
            // images. A ptype other than 1, 2 or 3 sets no image in either fallback.
            if(imgurl == null || imgurl.equals("")){
                if(mptype == PTYPE_LOGGIN){
                    iv_ad.setImageDrawable(context.getResources().getDrawable(R.drawable.img_adposb));
                }else if(mptype == PTYPE_SIGNIN){
                    iv_ad.setImageDrawable(context.getResources().getDrawable(R.drawable.img_adpos));
                }else if(mptype == PTYPE_SIGNUP) {
                    iv_ad.setImageDrawable(context.getResources().getDrawable(R.drawable.img_adposc));
                }
            }else{
                // imgurl is used here as a local file path, not a URL, and the file is checked for
                // existence before it is decoded.
                File file = new File(imgurl);
                if(file.exists()){
                    Bitmap photo  = BitmapFactory.decodeFile(imgurl);
                    BitmapDrawable drawable = new BitmapDrawable(context.getResources(),photo);
                    // The decoded bitmap becomes the Fresco hierarchy's placeholder image, not the
                    // main image of the view.
                    iv_ad.getHierarchy().setPlaceholderImage(drawable);
                    LogDebug.i("MyOwnDialog", "img path:" + imgurl);
                }else{
                    if(mptype == PTYPE_SIGNIN){
                        iv_ad.setImageDrawable(context.getResources().getDrawable(R.drawable.img_adpos));
                    }else if(mptype == PTYPE_LOGGIN){
                        iv_ad.setImageDrawable(context.getResources().getDrawable(R.drawable.img_adposb));
                    }else if(mptype == PTYPE_SIGNUP) {
                        iv_ad.setImageDrawable(context.getResources().getDrawable(R.drawable.img_adposc));
                    }
                }
            }
            iv_close = (ImageView) layout.findViewById(R.id.iv_close);
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // Touching outside cancels the dialog. Cancel also dismisses it, so the queue's
            // dismiss listener still runs and shows the next dialog.
            dialog.setCanceledOnTouchOutside(true);
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    Log.i("onCancel" , "onCancel");
                }
            });
            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * Builds a scale-up from zero to full size around the view's center, lasting 1000 ms.
         */
        protected Animation setAnimation() {

            ScaleAnimation mScaleAnimation =new ScaleAnimation(0, 1f, 0, 1f,
                    Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f
            );
            mScaleAnimation.setDuration(1000);

            return mScaleAnimation;
        }

    }

    private int priority;
    /**
     * display() shows this dialog and attaches its dismiss listener to it. It starts as this
     * object, and setDialogPro can point it at another dialog.
     */
    private MyOwnDialog dialogPro = this;

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public MyOwnDialog getDialogPro() {
        return dialogPro;
    }

    public void setDialogPro(MyOwnDialog dialogPro) {
        this.dialogPro = dialogPro;
    }

    /**
     * Queues this dialog instead of calling show() directly, so it waits while another queued
     * dialog is on screen.
     */
    public void display() {
        display(this);
    }

    /**
     * Queues the given dialog and shows the next one if none is currently showing.
     */
    private void display(MyOwnDialog dialog) {

        // A null argument adds nothing and only tries to show the next dialog; the dismiss
        // listener uses display(null) this way.
        if (dialog != null) {
            DialogManager.getDialogQueue().offer(dialog);
        }
        LogDebug.i("MyOwnDialog", "display:"+DialogManager.getDialogQueue().size());
        // A non-null current means a dialog is on screen, so the new one stays queued. Example:
        // dialogs A and B each call display(), so A is shown and B waits. When A is dismissed,
        // current becomes null and display(null) polls and shows B.
        if (DialogManager.current == null) {
            LogDebug.i("MyOwnDialog", "display current==null");
            DialogManager.current = DialogManager.getDialogQueue().poll();
            if (DialogManager.current != null) {
                LogDebug.i("MyOwnDialog", "display current");
                DialogManager.current.getDialogPro().show();
                // The listener is attached right after show(). Clearing current before calling
                // display(null) is what allows the next poll; without it, the queue would never
                // show another dialog.
                DialogManager.current.getDialogPro().setOnDismissListener(
                        new OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                DialogManager.current = null;
                                display(null);
                            }
                        });
            }
        }
    }
}
