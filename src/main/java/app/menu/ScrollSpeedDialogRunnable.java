/*
 * Asks for a new horizontal scroll unit increment for the FocusTarget scroll pane. The prompt
 * shows the current increment as its initial value and is placed over the menu's parent.
 */
package app.menu;

import app.ui.FocusTarget;

import javax.swing.JOptionPane;

import org.apache.commons.lang3.StringUtils;

final class ScrollSpeedDialogRunnable implements Runnable {
	private final ScrollSpeedListener scrollSpeedListener;

	ScrollSpeedDialogRunnable(ScrollSpeedListener scrollSpeedListener) {
		this.scrollSpeedListener = scrollSpeedListener;
	}

	@Override
	public final void run() {
		String valueStr = JOptionPane.showInputDialog(
				this.scrollSpeedListener.menuLabel.getParent(),
				"请输入正整数\n数字越大滚动速度越快",
				FocusTarget
						.getInstance()
						.getScrollPane().getHorizontalScrollBar()
						.getUnitIncrement(1));

		// isNumeric rejects null from cancelling, empty text and signs, so "-3" is ignored; "0"
		// passes here but fails num > 0, and the old increment stays.
		if (StringUtils.isNumeric(valueStr)) {
			int num = Integer.parseInt(valueStr);

			if (num > 0) {
				FocusTarget
						.getInstance()
						.getScrollPane().getHorizontalScrollBar()
						.setUnitIncrement(num);
			}
		}
	}
}
