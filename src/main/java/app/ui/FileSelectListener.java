/*
 * Asks the user for a file; if it is under 80 GB, writes one byte at offset 80,000,000,000 so the
 * file grows to that length. It then starts a 20 ms timer that animates the dialog's counter up
 * from the old size.
 */
package app.ui;

import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

import javax.swing.Timer;

final class FileSelectListener implements ActionListener {
	final BigFileHelperDialog owner;

	FileSelectListener(BigFileHelperDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		FileDialog s = new FileDialog(owner, "请选择一个文件", FileDialog.LOAD);
		// Modal, so getFile is read only after the dialog closes; null there means the user
		// cancelled.
		s.setModal(true);
		s.pack();
		s.setVisible(true);
		if (s.getFile() != null) {
			File file = new File(s.getDirectory(), s.getFile());
			try {
				RandomAccessFile raf = new RandomAccessFile(file, "rw");
				// Decimal gigabytes, truncated: a 2,500,000,000-byte file gives 2.
				owner.fileSizeGb = (int) (raf.length() / 1000000000);
				// 文件已经够大了就不处理了
				if (owner.fileSizeGb >= 80) {
					raf.close();
					return;
				}
				// 填足空余空间
				raf.seek(80000000000L);
				raf.write(0);
				raf.close();
				owner.growTimer = new Timer(20, new GrowTimerListener(this));
				owner.growTimer.setRepeats(true);
				owner.growTimer.start();
			}
			catch (FileNotFoundException e1) {
			}
			catch (IOException e1) {
			}
		}
	}
}
