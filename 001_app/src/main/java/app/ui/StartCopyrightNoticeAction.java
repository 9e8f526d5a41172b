package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.daltanix.CopyrightNoticeThread;

final class StartCopyrightNoticeAction implements ActionListener {

	StartCopyrightNoticeAction(SettingsDialog dialog) {
		mainFrame = dialog;
	}

	private SettingsDialog mainFrame;

	@Override
	public final void actionPerformed(ActionEvent e) {
		new CopyrightNoticeThread().start();
		mainFrame.dispose();
	}

}
