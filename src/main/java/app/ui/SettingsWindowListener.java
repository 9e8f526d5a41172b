/*
 * When the settings dialog opens, this listener pauses playback. It then copies the current
 * Settings, the documents path, a count of .atpj backups and the log text into the dialog's
 * controls. Each control whose value actually changes fires its own listener, which for the shown
 * toggles writes the same value back.
 */
package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import org.daltanix.main.PlayerState;

import app.daltanix.DaltanixFiles;
import app.log.LogBuffer;
import Settings.Settings;

final class SettingsWindowListener extends WindowAdapter {
	private SettingsDialog owner;

	SettingsWindowListener(SettingsDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void windowOpened(WindowEvent e) {
		// Stops playback before the modal dialog takes input; when nothing is playing, setPlaying
		// is not called.
		if (PlayerState.getInstance().isPlaying()) {
			PlayerState.getInstance().setPlaying(false);
		}

		if (Settings.getInstance().isPlayheadByPlayer()) {
			owner.rdbtnPlayer.setSelected(true);
		} else {
			owner.rdbtnDaltanix.setSelected(true);
		}

		owner.chckbxHideSecCode.setSelected(Settings.getInstance().isPreviewNoTag());
		owner.chckbxOverwrite.setSelected(Settings.getInstance().isOverwriteVideo());
		owner.chckbxAutobackup.setSelected(Settings.getInstance().isAutoSave());
		owner.Intervalspinner.setValue(Settings.getInstance().getAutoSaveInterval());

		owner.pathText.setText(DaltanixFiles.getDocumentsDir().getAbsolutePath());

		File dir = DaltanixFiles.getTempFile(null, "AutoBackup");
		if (dir.exists() && dir.isDirectory()) {
			// Counts only names ending in .atpj; if the directory is missing, label_1 keeps its
			// construction text.
			File[] fs = dir.listFiles(new AtpjFileFilter(owner));
			owner.label_1.setText("\u5171" + fs.length + "\u4E2A");
		}
		owner.chckbxMenuWidget.setSelected(Settings.getInstance().isHeavyweightMenu());
		owner.chckbxTipDialog.setSelected(Settings.getInstance().isGuide());
		owner.chckbxConfirmDelete.setSelected(Settings.getInstance().isConfirmDelete());

		owner.debugArea.setText(LogBuffer.getLog());

		owner.scrollPane_1.getHorizontalScrollBar().setValue(0);

	}

}
