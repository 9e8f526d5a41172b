/*
 * Confirms the export dialog from its OK button. The dialog records the OK result and closes only
 * when the size input passes validation; otherwise it stays open for correction.
 */
package app.audio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class ConfirmListener3 implements ActionListener {
	private ExportDialog options;

	ConfirmListener3(ExportDialog options) {
		this.options = options;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		// 输入值验证通过后才确认并关闭
		if (ExportDialog.validateSize(options)) {
			ExportDialog.resetProbeState(options, JOptionPane.OK_OPTION);
			options.dispose();
		}
	}
}
