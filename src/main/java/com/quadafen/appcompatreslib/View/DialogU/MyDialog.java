/*
 * create inflates msg_dialog into a title-less Dialog, fills it, and wires each button to dismiss
 * and then call back; the public methods only choose texts and callbacks. showOK leaves
 * cancelability to the caller. Every OK/Cancel variant goes through show(), which turns cancel
 * off, so the user must press one of the buttons.
 */
package com.quadafen.appcompatreslib.View.DialogU;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.quadafen.appcompatreslib.R;

/**
 * Message dialogs built on the msg_dialog layout (title, message, OK and cancel buttons). Each
 * button closes the dialog, then runs its callback if one is given. An empty title hides the
 * title line.
 */
public class MyDialog {

	public interface OnDialogBtnClickCallback {
		void onCallback();
	}

	/** one OK button; cancelable lets Back and outside taps close it without the callback */
	public static Dialog showOK(Context context, String title, String msg, OnDialogBtnClickCallback okCallback, boolean cancelable) {
		// Passing null for both cancelText and cancelCallback is what hides the cancel button
		// here.
		Dialog dialog = create(context, title, msg, null, okCallback, null, null);
		dialog.setCancelable(cancelable);
		dialog.setCanceledOnTouchOutside(cancelable);
		dialog.show();
		return dialog;
	}

	/** OK and cancel buttons with their default texts */
	public static Dialog showOK_Cancel(Context context, String title, String msg,
			OnDialogBtnClickCallback okCallback, OnDialogBtnClickCallback cancelCallback) {
		// cancelText "" (not null) keeps the cancel button visible with the layout's text, even
		// when cancelCallback is null.
		return show(create(context, title, msg, null, okCallback, "", cancelCallback));
	}

	/** cancelText/cancelCallback go to the cancel button, okText/okCallback to the OK button */
	public static Dialog showOK_Cancel(Context context, String title, String msg, String cancelText, String okText,
			OnDialogBtnClickCallback cancelCallback, OnDialogBtnClickCallback okCallback) {
		// The two overloads differ only in argument order: here cancel comes before OK, while
		// showOK_Cancel2 takes OK first. Both make the same create call.
		return show(create(context, title, msg, okText, okCallback, cancelText, cancelCallback));
	}

	/** okText/okCallback go to the OK button, cancelText/cancelCallback to the cancel button */
	public static Dialog showOK_Cancel2(Context context, String title, String msg, String okText, String cancelText,
			OnDialogBtnClickCallback okCallback, OnDialogBtnClickCallback cancelCallback) {
		return show(create(context, title, msg, okText, okCallback, cancelText, cancelCallback));
	}

	private static Dialog show(Dialog dialog) {
		// With cancel off, Back and outside taps do nothing, so a callback never goes unanswered
		// through those.
		dialog.setCancelable(false);
		dialog.show();
		return dialog;
	}

	/**
	 * A null okText / cancelText keeps the layout's text; cancelText null together with
	 * cancelCallback null hides the cancel button.
	 */
	private static Dialog create(Context context, String title, String msg,
			String okText, final OnDialogBtnClickCallback okCallback,
			String cancelText, final OnDialogBtnClickCallback cancelCallback) {
		final Dialog dialog = new Dialog(context);
		// Removing the window title leaves the layout's own title view as the only one.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = LayoutInflater.from(context).inflate(R.layout.msg_dialog, null);
		TextView titleView = (TextView) view.findViewById(R.id.tv_dialog_title);
		TextView msgView = (TextView) view.findViewById(R.id.tv_dialog_msg);
		Button okButton = (Button) view.findViewById(R.id.btn_ok);
		Button cancelButton = (Button) view.findViewById(R.id.btn_cancel);

		if (title == null || title.length() == 0) {
			titleView.setVisibility(View.GONE);
		} else {
			titleView.setText(title);
		}
		msgView.setText(msg);

		// An empty okText is treated like null and keeps the layout's text.
		if (okText != null && okText.length() > 0) {
			okButton.setText(okText);
		}
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismissing first means a callback that opens another dialog or finishes the
				// activity runs with this dialog already closed.
				dialog.dismiss();
				if (okCallback != null) {
					okCallback.onCallback();
				}
			}
		});

		// The cancel button is kept if either a text (even "") or a callback is given.
		if (cancelText == null && cancelCallback == null) {
			cancelButton.setVisibility(View.GONE);
		} else {
			if (cancelText != null && cancelText.length() > 0) {
				cancelButton.setText(cancelText);
			}
			cancelButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					if (cancelCallback != null) {
						cancelCallback.onCallback();
					}
				}
			});
		}
		dialog.setContentView(view);
		return dialog;
	}
}
