/*
 * Prints the install id from Settings to standard output; unlike its sibling actions it leaves the
 * test tools dialog open.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import Settings.Settings;

final class PrintMessageAction implements ActionListener {

	PrintMessageAction(TestToolsDialog dialog) {
		mainFrame = dialog;
	}

	private TestToolsDialog mainFrame;

	@Override
	public final void actionPerformed(ActionEvent e) {
		System.out.println(Settings.getInstallId());
	}

}
