/*
 * Shows an editable special-character table in a dark-themed text area with a single save menu
 * item. Construction starts LoadDictionaryThread, which sets dictionaryFile and fills in the text
 * in the background. The save item's SaveButtonListener calls saveToFile to write the text back as
 * UTF-8.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.io.File;
import java.io.IOException;

import javax.swing.JDialog;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.apache.commons.io.FileUtils;

import app.daltanix.DaltanixFiles;
import app.ffmpeg.FfmpegLocator;
import icons.ImageResources;
import ui.font.FontManager;

public final class SpecialCharacterDialog extends JDialog {
	JTextArea textArea;
	File dictionaryFile;

	public SpecialCharacterDialog() {
		setIconImage(ImageResources.icon32);
		setTitle("特殊字符表");
		setBounds(100, 100, 610, 400);
		JScrollPane scrollPane = FfmpegLocator.createScrollPane();
		scrollPane.setBorder(null);
		getContentPane().add(scrollPane, BorderLayout.CENTER);
		textArea = new JTextArea();
		textArea.setForeground(ColorPalette.textStrong);
		textArea.setBackground(ColorPalette.bgDark);
		textArea.setSelectedTextColor(ColorPalette.white);
		textArea.setSelectionColor(ColorPalette.deepBlue);
		textArea.setCaretColor(Color.WHITE);
		textArea.setFont(FontManager.sans16);
		scrollPane.setViewportView(textArea);
		JMenuBar menuBar = new JMenuBar();
		setJMenuBar(menuBar);
		JMenuItem munuitem_1 = new JMenuItem("保存到特殊字符表");
		munuitem_1.addMouseListener(new SaveButtonListener(this));
		menuBar.add(munuitem_1);
		DaltanixFiles.centerOnScreen(this);
		// Loading runs on a separate thread, so the dialog can appear before the text has arrived.
		new LoadDictionaryThread(this).start();
	}

	/**
	 * Returns true only after a write that throws no IOException; a null dictionaryFile or any I/O
	 * failure returns false.
	 */
	final boolean saveToFile() {
		if (dictionaryFile != null) {
			try {
				if (!dictionaryFile.exists())
					dictionaryFile.createNewFile();
				FileUtils.writeStringToFile(dictionaryFile, textArea.getText(), "UTF-8");
				return true;
			} catch (IOException e) {
				return false;
			}
		}
		return false;
	}
}
