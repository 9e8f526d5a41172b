/*
 * Transparent panel whose FlowLayout aligns its children to the right with 2-pixel horizontal gaps
 * and no vertical gap.
 */
package app.widget;

import java.awt.FlowLayout;

import javax.swing.JPanel;

/**
 * 标题栏上窗口按钮旁的工具条（180x22），透明背景，内容从右向左排列。
 */
public final class ToolBar extends JPanel {
	public ToolBar() {
		super(new FlowLayout(FlowLayout.RIGHT, 2, 0));
		setOpaque(false);
	}
}
