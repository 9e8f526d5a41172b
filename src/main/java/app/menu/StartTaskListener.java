/*
 * Starts a TimelineWorker over the selected segments, but only after
 * SubtitleExporter2.requireLogin returns true and AppContext holds a project; if the login check
 * fails, the project is never looked at.
 */
package app.menu;

import app.login.SubtitleExporter2;
import app.core.TimelineWorker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.daltanix.main.AppContext;

final class StartTaskListener implements ActionListener {
	private final SubtitleStyleMenu subtitleStyleMenu;

	StartTaskListener(SubtitleStyleMenu subtitleStyleMenu) {
		this.subtitleStyleMenu = subtitleStyleMenu;
	}

	@Override
	public final void actionPerformed(ActionEvent arg0) {
		if (SubtitleExporter2.requireLogin(true) && AppContext.getInstance().getProject() != null) {
			new TimelineWorker(this.subtitleStyleMenu.selectedLines).start();
		}
	}
}
