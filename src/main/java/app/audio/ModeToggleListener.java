/*
 * While the watched item is selected, disables the export dialog's audio codec radios and bitrate
 * controls. It also pins sample rate and channel count to the source by checking and locking their
 * keep boxes. Deselecting enables all of these again.
 */
package app.audio;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ModeToggleListener implements ItemListener {
	private ExportDialog options;

	ModeToggleListener(ExportDialog options) {
		this.options = options;
	}

	@Override
	public final void itemStateChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED) {
			// 选中时禁用音频编码参数，采样率和声道数强制保持原值
			options.aacRadio.setEnabled(false);
			options.mp3Radio.setEnabled(false);
			options.audioBitrateSpinner.setEnabled(false);
			options.audioBitrateUnitLabel.setEnabled(false);
			options.keepSampleRateCheck.setSelected(true);
			options.keepSampleRateCheck.setEnabled(false);
			options.keepChannelsCheck.setSelected(true);
			options.keepChannelsCheck.setEnabled(false);
		} else {
			// The keep-sample-rate and keep-channels boxes stay checked after re-enabling; the
			// user must clear them to choose new values.
			options.aacRadio.setEnabled(true);
			options.mp3Radio.setEnabled(true);
			options.audioBitrateSpinner.setEnabled(true);
			options.audioBitrateUnitLabel.setEnabled(true);
			options.keepSampleRateCheck.setEnabled(true);
			options.keepChannelsCheck.setEnabled(true);
		}
	}
}
