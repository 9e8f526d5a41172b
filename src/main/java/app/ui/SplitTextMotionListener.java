/*
 * Previews where a click would split the SplitField's text. The pointer's x is mapped to a
 * character index, and both halves are shown coloured in the model's hintLabel.
 */
package app.ui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

final class SplitTextMotionListener implements MouseMotionListener {
	private SplitField owner;

	SplitTextMotionListener(SplitField owner) {
		this.owner = owner;
	}

	@Override
	public final void mouseDragged(MouseEvent e) {
	}

	@Override
	public final void mouseMoved(MouseEvent e) {
		// 鼠标落点位置
		float rateX = (float) e.getX() / owner.getWidth();
		// 计算光标落点
		int xDiff = (int) (owner.getText().length() * rateX);
		// Example: 8 characters, width 200, x 130 gives rate 0.65 and index 5, so 5/3; index 0
		// leaves the old hint.
		if (xDiff > 0) {
			owner.label = owner.getText().substring(0, xDiff);
			owner.newLabel = owner.getText().substring(xDiff);
			owner.model.hintLabel.setText("<html><font color=\"#00FFFF\">" + owner.label
					+ "</font>/<font color=\"#FF9F00\">" + owner.newLabel + "</font></html>");
		}
	}
}
