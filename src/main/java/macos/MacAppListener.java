/*
 * Answers the macOS application menu events. About opens a dialog, Preferences queues the settings
 * dialog onto the event dispatch thread, Quit hands the decision to the main object's confirmExit,
 * and opening a file asks for confirmation first.
 */
package macos;

import app.ffmpeg.FfmpegLocator;

import app.ui.AboutDialog;

import com.apple.eawt.ApplicationAdapter;
import com.apple.eawt.ApplicationEvent;

import java.io.File;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.daltanix.main.DaltaNix;

/**
 * 自定义的Mac平台下Application的监听
 */
public final class MacAppListener extends ApplicationAdapter {

	public final void handleAbout(final ApplicationEvent applicationEvent) {
		new AboutDialog().setVisible(true);
		applicationEvent.setHandled(true);
	}

	public final void handlePreferences(final ApplicationEvent event) {
		SwingUtilities.invokeLater(new SettingsDialogOpener(this));
		event.setHandled(true);
	}

	public final void handleQuit(final ApplicationEvent event) {
		DaltaNix.getInstance().confirmExit();
	}

	public final void handleOpenFile(final ApplicationEvent event) {
		// The prompt shows the path as returned by FfmpegLocator.shortenPath with a limit argument
		// of 50. Only a Yes answer opens the project, and the event is marked handled either way.
		int result = JOptionPane.showConfirmDialog(null, "即将打开工程文件，是否确定打开？\n" + FfmpegLocator.shortenPath(event.getFilename(), 50, true), "打开工程文件", JOptionPane.YES_NO_OPTION);
		if (result == JOptionPane.YES_OPTION) {
			File file = new File(event.getFilename());
			DaltaNix.getInstance().openProject(file);
		}
		event.setHandled(true);
	}
}
