/*
 * Number picker whose labels can come from the layout and whose listener receives this view;
 * getContentByCurrValue later maps the current value back to one of those labels.
 */
package com.quanovex.duodianbase.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * 数字选择器（定时下线的时、分）：系统 NumberPicker，监听回调带本控件，
 * 显示值可由布局的 android:entries 给出，getContentByCurrValue 返回当前显示的内容
 */
public class NumberPickerView extends NumberPicker {

	public NumberPickerView(Context context) {
		super(context);
	}

	public NumberPickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 布局里 android:entries 给出的数组作为显示值（如定时下线的分钟）
		int entries = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "entries", 0);
		// The lookup falls back to 0 when android:entries is absent, so only a real array id is
		// installed.
		if (entries != 0) {
			setDisplayedValues(context.getResources().getStringArray(entries));
		}
	}

	/**
	 * This overloads the base method rather than overriding it, because the parameter type
	 * differs; null clears the callback.
	 */
	public void setOnValueChangedListener(final OnValueChangeListener listener) {
		super.setOnValueChangedListener(listener == null ? null : new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				listener.onValueChange(NumberPickerView.this, oldVal, newVal);
			}
		});
	}

	/**
	 * 当前值显示的内容：设置了显示值时为对应的显示值，否则为数字本身
	 */
	public String getContentByCurrValue() {
		String[] displayed = getDisplayedValues();
		if (displayed == null) {
			return String.valueOf(getValue());
		}
		// Indexes by offset from the minimum: with min 1 and value 3 it returns displayed[2], so
		// the array must cover the whole min..max range.
		return displayed[getValue() - getMinValue()];
	}

	public interface OnValueChangeListener {
		void onValueChange(NumberPickerView picker, int oldVal, int newVal);
	}
}
