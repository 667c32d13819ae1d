package com.quanovex.duodianbase.Widget.slidingmenu;

/**
 * 监听slidingmenu、scrollView等滑动的监听
 * 
 */
public interface OnScrollChangeListener {

	/**
	 * 当前滑动了多少px
	 * 
	 * @param l
	 */
	public void onScroll(float l);

}
