/*
 * Functional interface, so a lambda can implement it.
 */
package org.daltanix.views.ui;

/**
 * ListItemRenderer 在新选中一行时回调，参数为该行的文字。
 */
public interface ListItemListener {
	void onSelect(String text);
}
