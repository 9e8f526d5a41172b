/*
 * Fills the preview area with whatever buildSubtitles returns and sets a done status, even when
 * the result is empty.
 */
package app.lrc;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PreviewListener implements ActionListener {
	private ConverterFrame frame;

	PreviewListener(ConverterFrame frame) {
		this.frame = frame;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		frame.resultArea.setText(frame.buildSubtitles());
		frame.statusLabel.setText("预览完成");
	}
}
