/*
 * Writes the Banner effect's parameters as one semicolon-separated string into the dialog's custom
 * text field on each action.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 将 Banner 效果的参数拼接成字符串写入文本框
 */
final class BannerTextListener implements ActionListener {
	private EffectEditorDialog panel;

	BannerTextListener(EffectEditorDialog panel) {
		this.panel = panel;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {

		// The order is fixed as speed, direction flag, edge alpha: speed 50, left-to-right
		// selected and alpha 20 give Banner;50;1;20.
		panel.customTextField.setText(new StringBuilder().append("Banner;").append(panel.scrollSpeedSlider.getIntValue())
				.append(";").append(panel.leftToRightButton.isSelected() ? 1 : 0).append(";")
				.append(panel.edgeAlphaSlider.getIntValue()).toString());
	}
}
