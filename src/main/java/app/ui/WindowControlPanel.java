/*
 * Builds a dark row of three small icon buttons for close, minimize and maximize, each with its
 * own mouse listener that receives this panel. The isReversed flag only decides their order.
 */
package app.ui;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JPanel;

import app.subtitle2.ToolButton;

/**
 * 窗口管理按钮面板
 */
public final class WindowControlPanel extends JPanel {

	/**
	 * 构建面板
	 * @param isReversed 按钮分布是否反转
	 */
	public WindowControlPanel(boolean isReversed) {

		setBackground(ColorPalette.bgDark);
		// The cast relies on JPanel's default FlowLayout; setting another layout before this line
		// would make it fail.
		FlowLayout flowLayout = (FlowLayout) getLayout();
		flowLayout.setAlignment(FlowLayout.LEFT);
		flowLayout.setVgap(0);
		flowLayout.setHgap(3);
		closeButton = new ToolButton("\uf011",true);
		closeButton.setToolTipText("退出Arctime");
        closeButton.setPreferredSize(new Dimension(20,22));
		closeButton.addMouseListener(new DaltaNixClickListener(this));
		minimizeButton = new ToolButton("\uf068",true);
		minimizeButton.setToolTipText("最小化窗口");
        minimizeButton.setPreferredSize(new Dimension(20,22));
		minimizeButton.addMouseListener(new WindowMinimizeListener(this));
		maximizeButton = new ToolButton("\uf065",true);
		maximizeButton.setToolTipText("最大化/还原窗口");
		maximizeButton.setPreferredSize(new Dimension(20,22));
		maximizeButton.addMouseListener(new WindowMaximizeListener(this));
		// true gives close, minimize, maximize from the left; false puts close last: minimize,
		// maximize, close.
		if (isReversed) {
			add(closeButton);
			add(minimizeButton);
			add(maximizeButton);
		} else{
			add(minimizeButton);
			add(maximizeButton);
			add(closeButton);
		}
	}

	private ToolButton closeButton;
	private ToolButton minimizeButton;
	private ToolButton maximizeButton;

}
