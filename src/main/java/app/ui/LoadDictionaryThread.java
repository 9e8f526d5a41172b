/*
 * Loads the special-character dictionary from the resources directory into the dialog's text area
 * on a background thread, or shows a prompt when the file is absent.
 */
package app.ui;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

import app.daltanix.DaltanixFiles;

final class LoadDictionaryThread extends Thread {
	private SpecialCharacterDialog owner;

	LoadDictionaryThread(SpecialCharacterDialog dialog) {
		owner = dialog;
	}

	@Override
	public final void run() {
		// dictionaryFile is set here first, and saveToFile returns false until this assignment has
		// run.
		owner.dictionaryFile = new File(DaltanixFiles.getResourcesDir(false) + File.separator + "SpecialCharacter.txt");
		if (owner.dictionaryFile.exists())
			try {
				String str = FileUtils.readFileToString(owner.dictionaryFile, "UTF-8");
				owner.textArea.setText(str);
			} catch (IOException e) {
			}
		else
			owner.textArea.setText("未找到特殊字符字典文件\n请在这里编辑后点击保存");
	}
}
