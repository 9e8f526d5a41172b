/*
 * Handles a click on the export button. It reads the dialog's frame rate, non-drop-frame flag and
 * encoding, then builds and writes the subtitle file through SrtExporter and opens the returned
 * path. Finally it swaps the dialog's content for a completion label and starts a
 * CompletionNotifier on the dialog.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import app.effects.CompletionNotifier;
import app.daltanix.DaltanixFiles;
import ui.font.FontManager;
import app.lrc.SrtExporter;

final class ExportClickListener extends MouseAdapter {

	private ExportDialog parent;

	ExportClickListener(ExportDialog parent) {
		super();
		this.parent = parent;
	}

	@Override
	public final void mouseClicked(MouseEvent clickEvent) {

		// The rate is parsed from the selected item's text, so every item in this combo must parse
		// as a float.
		float frameRate = Float.parseFloat(parent.frameRateCombo.getSelectedItem().toString());
		boolean forceNdf = parent.nonDropFrameBox.isSelected();
		String encoding = (String) parent.encodingCombo.getSelectedItem();

		// buildSrt is called before writeSrt. A null path only skips opening the file; the
		// completion message is still shown.
		SrtExporter.buildSrt(frameRate, forceNdf);
		String path = SrtExporter.writeSrt(encoding);

		if (path != null) {
			DaltanixFiles.openPath(path);
		}

		// Replace the dialog's content with a completion message
		parent.getContentPane().removeAll();
		JLabel doneLabel = new JLabel("导出完成");
		doneLabel.setFont(FontManager.sans32);
		doneLabel.setForeground(ColorPalette.accent);
		doneLabel.setHorizontalAlignment(SwingConstants.CENTER);
		// The label is sized to the current root pane, so the following pack keeps the dialog at
		// about its present size.
		doneLabel.setPreferredSize(new Dimension(parent.getRootPane().getWidth(), parent.getRootPane().getHeight()));
		parent.setBackground(ColorPalette.bgPanel);
		parent.getContentPane().setBackground(ColorPalette.bgPanel);
		parent.getContentPane().setLayout(new BorderLayout());
		parent.getContentPane().add(doneLabel, BorderLayout.CENTER);
		parent.pack();
		new CompletionNotifier(parent).start();

	}

}
