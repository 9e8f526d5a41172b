package app.ui;

import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import org.apache.commons.lang3.StringUtils;

/**
 * Hover and click on split text: hover positions the preview and exit clears it; clicking cuts the
 * text at the pointer.
 */
final class SplitTextMouseListener extends MouseAdapter {
	private SplitField owner;

	SplitTextMouseListener(SplitField owner) {
		this.owner = owner;
	}

	@Override
	public final void mouseEntered(MouseEvent e) {
		// Preview spacer follows this field's x plus 5 px so the preview sits under it.
		owner.model.infoLabel.setPreferredSize(new Dimension(owner.getX() + 5, 10));
	}

	@Override
	public final void mouseExited(MouseEvent e) {
		owner.model.hintLabel.setText(" ");
	}

	@Override
	public final void mouseClicked(MouseEvent e) {
		// Blank or single-character text cannot be split into two non-empty parts.
		if (StringUtils.isBlank(owner.getText()) || owner.getText().length() == 1)
			return;
		owner.model.hintLabel.setText(" ");

		// 鼠标落点位置
		float rateX = (float) e.getX() / owner.getWidth();
		// 计算光标落点
		int xDiff = (int) (owner.getText().length() * rateX);
		// At xDiff 0 the left part would be empty, so nothing is split. Example: 10 characters,
		// click at 35% of the width gives xDiff 3, "abc" / "defghij".
		if (xDiff > 0) {
			owner.label = owner.getText().substring(0, xDiff);
			owner.newLabel = owner.getText().substring(xDiff);
			owner.split();
		}
	}
}
