/*
 * Each click of the share button calls startServer on the shared Logger instance; the event is not
 * read.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import chatserver.Logger;

final class ShareStartListener implements ActionListener {
	private LanShareDialog owner;

	ShareStartListener(LanShareDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		Logger.getInstance().startServer();
	}
}
