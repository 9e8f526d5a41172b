/*
 * Open button handler for the media info dialog. It hides the button, asks for a file in a modal
 * chooser, probes it with MediaInfoReader, and passes any non-null result to showMediaInfo. The
 * button is shown again whether or not a file was picked.
 */
package app.ui;

import com.google.gson.JsonObject;

import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import app.export.MediaInfoReader;

final class OpenMediaListener implements ActionListener {
	private MediaInfoDialog dialog;
	
	OpenMediaListener(MediaInfoDialog owner){
		this.dialog =owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		dialog.openButton.setVisible(false);
		// A local set to false and never changed, so the raw JSON dump below never prints.
		boolean verbose = false;
		FileDialog dialog2;
		dialog2 = new FileDialog(dialog, "选择要解析的媒体文件", FileDialog.LOAD);
		dialog2.setPreferredSize(new Dimension(900, 500));
		dialog2.setModal(true);
		dialog2.setAlwaysOnTop(true);
		dialog2.setVisible(true);

		if (dialog2.getFile() != null) {
			File file = new File(dialog2.getDirectory(), dialog2.getFile());
			JsonObject dataObject = MediaInfoReader.probeMedia(file, true);
			if (dataObject != null) {
				// 读取到本地的数据之后，将他显示到UI中
				dialog.showMediaInfo(dataObject);
				if (verbose) {
					System.out.println(dataObject.toString());
				}
			}
		}
		dialog.openButton.setVisible(true);
	}

}
