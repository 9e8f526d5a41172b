/*
 * Shows a modal dialog describing the UTF subtitle format, with cancel and export buttons, and
 * provides the static routine that writes the file. Cancel goes through DisposeListener and export
 * through UtfExportClickListener. The export writes a utf file in UTF-8 (BOM) with style codes off
 * and opens the written path when one is returned. It then replaces the dialog's content with a
 * completion message and starts a CompletionNotifier on it.
 */
package app.ui;

import app.daltanix.DaltanixFiles;
import app.effects.CompletionNotifier;
import app.ffmpeg.FfmpegLocator;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public final class UtfExportDialog extends JDialog {

	private JPanel buttonPanel;

	/**
	 * Create the dialog.
	 */
	public UtfExportDialog() {
		setIconImage(icons.ImageResources.icon32);
		setBounds(0, 0, 348, 176);
		setTitle("导出UTF字幕文件");
		// Closing the window disposes the dialog rather than hiding it.
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setModal(true);

		buttonPanel = new JPanel();
		FlowLayout fl_buttonPanel = (FlowLayout) buttonPanel.getLayout();
		fl_buttonPanel.setAlignment(FlowLayout.RIGHT);
		JButton cancelButton = new JButton("取消");
		cancelButton.setPreferredSize(new Dimension(80, 29));
		cancelButton.setFocusable(false);
		buttonPanel.add(cancelButton);
		cancelButton.addActionListener(new DisposeListener(this));
		JButton exportButton = new JButton("导出");
		exportButton.setFocusable(false);
		buttonPanel.add(exportButton);
		exportButton.setPreferredSize(new Dimension(150, 29));
		exportButton.addMouseListener(new UtfExportClickListener(this));
		getContentPane().setLayout(new BorderLayout(0, 0));
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setBorder(new EmptyBorder(10, 10, 10, 10));
		getContentPane().add(scrollPane, BorderLayout.CENTER);
		// A non-editable, transparent, line-wrapping text area serves as a multi-line label inside
		// the scroll pane.
		JTextArea label = new JTextArea();
		label.setOpaque(false);
		label.setText("适用于会声会影的字幕格式，文件扩展名为*.utf。\n导出后，在会声会影中选择“打开字幕文件”并选择该文件即可。");
		label.setEditable(false);
		label.setLineWrap(true);
		scrollPane.setViewportView(label);
		DaltanixFiles.centerOnScreen(this);
	}

	/**
	 * 导出UTF字幕文件并显示完成提示。
	 */
	static void export(UtfExportDialog dialog) {
		// The keep-style flag is static on FfmpegLocator and may still hold the SRT choice set by
		// the other export dialog, so it is cleared first.
		FfmpegLocator.setKeepStyle(false);
		String path;
		// A null path means nothing is opened, but the completion screen below is still shown.
		if ((path = FfmpegLocator.export("utf", "UTF-8 (BOM)")) != null) {
			DaltanixFiles.openPath(path);
		}
		dialog.getContentPane().removeAll();
		JLabel afterSaveLabel;
		(afterSaveLabel = new JLabel("导出完成")).setFont(ui.font.FontManager.sans32);
		afterSaveLabel.setForeground(ColorPalette.accent);
		afterSaveLabel.setHorizontalAlignment(SwingConstants.CENTER);
		afterSaveLabel.setPreferredSize(new Dimension(dialog.getRootPane().getWidth(), dialog.getRootPane().getHeight()));
		dialog.setBackground(ColorPalette.gray50);
		dialog.getContentPane().setBackground(ColorPalette.gray50);
		dialog.getContentPane().setLayout(new BorderLayout());
		dialog.getContentPane().add(afterSaveLabel, BorderLayout.CENTER);
		dialog.pack();
		new CompletionNotifier(dialog).start();
	}

}
