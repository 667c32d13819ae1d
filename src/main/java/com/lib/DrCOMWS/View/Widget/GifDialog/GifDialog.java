/*
 * Shows a dialog whose only content is a GifView playing the given resource, centred inside a
 * LinearLayout. Both constructors store the context and optional size, build the GifView, then
 * call setDialog, which must run last because it adds mGifView to the layout and sets it as the
 * content.
 */
package com.lib.DrCOMWS.View.Widget.GifDialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

//动画对话框(播放gif动画)
public class GifDialog extends Dialog {
   private GifView mGifView;
   private LinearLayout mLinearLayout;
   private Context mContext;
   /**
    * Stays -1 with the three-argument constructor, so setDialog keeps wrap_content for both
    * dimensions.
    */
   private int mWidth = -1;
   private int mHeight = -1;

   public GifDialog(Context context, int theme, int resId) {
      super(context, theme);
      mContext = context;
      mGifView = new GifView(context);
      mGifView.setGifImage(resId);
      setDialog();
   }

   public GifDialog(Context context, int theme, int resId, int width, int height) {
      super(context, theme);
      mContext = context;
      mWidth = width;
      mHeight = height;
      mGifView = new GifView(context, width, height);
      mGifView.setGifImage(resId);
      setDialog();
   }

   private void setDialog(){
      //线性布局
      mLinearLayout = new LinearLayout(mContext);
      LinearLayout.LayoutParams gifViewLayoutParams = new LinearLayout.LayoutParams(
              ViewGroup.LayoutParams.WRAP_CONTENT,
              ViewGroup.LayoutParams.WRAP_CONTENT
      );
      //设置居中
      gifViewLayoutParams.gravity = Gravity.CENTER;

      //使传入的参数大于0的时候，设置GifView的大小
      if(mWidth > 0 && mHeight > 0){
         // Only a positive width and a positive height together replace wrap_content; a 0 or -1 in
         // either one keeps both wrapping.
         gifViewLayoutParams.width = mWidth;
         gifViewLayoutParams.height = mHeight;
      }
      mGifView.setLayoutParams(gifViewLayoutParams);
      // The layout gets the same params object, so a fixed size set above applies to the layout as
      // well as the GifView.
      mLinearLayout.setLayoutParams(gifViewLayoutParams);

      mLinearLayout.addView(mGifView);
      setContentView(mLinearLayout);
   }
}
