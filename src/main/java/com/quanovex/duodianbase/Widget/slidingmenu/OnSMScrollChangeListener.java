package com.quanovex.duodianbase.Widget.slidingmenu;

/**
 * SlidingMenu 的滚动监听，onScroll 收到菜单展开的比例，与 OnScrollChangeListener 相同
 *
 */
public interface OnSMScrollChangeListener extends OnScrollChangeListener {
}
