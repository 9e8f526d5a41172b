/*
 * Lets the user pick the translation text color: the picker starts from transArea's current
 * foreground, and only a non-null choice is applied to transArea.
 */
package app.ui;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** 译文文本的颜色选择器 **/
final class TranslationColorPicker extends MouseAdapter {

	private TranslateDialog owner;

	TranslationColorPicker(TranslateDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void mouseClicked(MouseEvent e) {
		Color c = com.bric.colorpicker.ColorPickerDialog.showDialog(owner, "选取译文颜色",
				owner.transArea.getForeground(), false);
		if (c != null) {
			owner.transArea.setForeground(c);
		}
	}
}
