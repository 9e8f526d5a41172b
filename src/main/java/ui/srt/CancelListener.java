/*
 * Handles Cancel by disposing the import dialog and leaving its line mode at the default.
 */
package ui.srt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelListener implements ActionListener
{
	private SrtImportDialog dialog;

	CancelListener(SrtImportDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent e)
	{
		this.dialog.dispose();
	}
}
