/*
 * All three methods pass the duration through toLength, so milliseconds and the Toast constants
 * can be mixed. makeText and makeTextCenter return a toast that has not been shown;
 * makeCustomToast builds its own text view and shows the toast itself.
 */
package com.quadafen.appcompatreslib.View.ToastU;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.quadafen.appcompatreslib.R;

/**
 * Toasts. The duration may be Toast.LENGTH_SHORT / LENGTH_LONG or a time in milliseconds
 * (3500 and more is long, anything else short).
 */
public class ToastUtil {

	private static int toLength(int duration) {
		// LENGTH_LONG (1) is checked by value before the millisecond rule. For example, 2000 and
		// LENGTH_SHORT (0) give short, while 3500 or 5000 give long.
		return (duration == Toast.LENGTH_LONG || duration >= 3500) ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
	}

	public static Toast makeText(Context context, CharSequence text, int duration) {
		return Toast.makeText(context, text, toLength(duration));
	}

	/** a toast placed at the middle of the screen */
	public static Toast makeTextCenter(Context context, CharSequence text, int duration) {
		Toast toast = Toast.makeText(context, text, toLength(duration));
		toast.setGravity(Gravity.CENTER, 0, 0);
		return toast;
	}

	/** shows a highlighted (orange) tip toast at once and returns it, so it can be cancelled */
	public static Toast makeCustomToast(Activity activity, String text, int duration) {
		TextView textView = new TextView(activity);
		textView.setText(text);
		textView.setTextColor(Color.WHITE);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		textView.setBackgroundColor(activity.getResources().getColor(R.color.orange_new_text));
		// 12 dp in pixels. At density 2.0 this gives 24 px side padding and 12 px top and bottom,
		// and the toast sits 192 px (padding * 8) above the bottom.
		int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
		textView.setPadding(padding, padding / 2, padding, padding / 2);
		Toast toast = new Toast(activity);
		toast.setView(textView);
		toast.setDuration(toLength(duration));
		toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, padding * 8);
		toast.show();
		return toast;
	}
}
