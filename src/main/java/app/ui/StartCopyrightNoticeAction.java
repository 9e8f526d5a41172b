package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.daltanix.CopyrightNoticeThread;

final class StartCopyrightNoticeAction implements ActionListener {

	StartCopyrightNoticeAction(TestToolsDialog dialog) {
		mainFrame = dialog;
	}

	private TestToolsDialog mainFrame;

	@Override
	public final void actionPerformed(ActionEvent e) {
		new CopyrightNoticeThread().start();
		mainFrame.dispose();
	}

}
