/*
 * Handles OK by recording confirmation in the dialog's line mode before disposing it, ending the
 * modal wait.
 */
package ui.srt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OkListener implements ActionListener
{
	private SrtImportDialog dialog;

	OkListener(SrtImportDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent e)
	{
		this.dialog.lineMode = 0;
		this.dialog.dispose();
	}
}
