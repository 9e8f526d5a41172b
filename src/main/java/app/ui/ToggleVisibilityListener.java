/*
 * On each click, hides the panel's content if it is shown or shows it if hidden, and sets the icon
 * label to the glyph for the new state.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ToggleVisibilityListener extends MouseAdapter {

	/**
	 * 创建监听器
	 * @param tb 组件
	 */
	ToggleVisibilityListener(MediaInfoPanel tb) {
		parent = tb;
	}

	/**
	 * 点击时切换图标和label显示
	 * @param e MouseEvent
	 */
	@Override
	public final void mouseClicked(MouseEvent e) {
		if(parent.contentPanel.isVisible()) {
			parent.contentPanel.setVisible(false);
			parent.iconLabel.setText("\uf0d7");
		} else {
			parent.contentPanel.setVisible(true);
			parent.iconLabel.setText("\uf0d8");
		}
	}

	/**
	 * 存一个父级
	 */
	private MediaInfoPanel parent;

}
