/*
 * Two no-argument callbacks; implementers must provide both, one for each menu transition.
 */
package com.quanovex.duodianbase.Widget.slidingmenu;

/**
 * SlidingMenu 打开、关闭菜单时的监听
 *
 */
public interface OnToggleListener {

	public void openMenu();

	public void closeMenu();
}
