/*
 * Opens a color picker seeded with originalArea's current text color and applies the chosen color;
 * a null result leaves the color unchanged.
 */
package app.ui;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** 原文文本的颜色选择器 **/
final class OriginalColorPicker extends MouseAdapter {

	private TranslateDialog owner;

	OriginalColorPicker(TranslateDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void mouseClicked(MouseEvent e) {
		Color c = com.bric.colorpicker.ColorPickerDialog.showDialog(owner, "选取原文颜色",
				owner.originalArea.getForeground(), false);
		if (c != null) {
			owner.originalArea.setForeground(c);
		}
	}
}
