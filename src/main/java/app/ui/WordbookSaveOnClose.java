/*
 * When the dialog starts closing, saves the word chips in wordsPanel and both text area colors to
 * Settings.prefs, then flushes the preferences.
 */
package app.ui;

import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.prefs.BackingStoreException;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.binary.StringUtils;

import Settings.Settings;

/** 常用词汇面板窗口关闭时触发 **/
final class WordbookSaveOnClose extends WindowAdapter {

	private TranslateDialog owner;

	WordbookSaveOnClose(TranslateDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void windowClosing(WindowEvent e) {
		StringBuilder sb = new StringBuilder();
		Component[] comps = owner.wordsPanel.getComponents();
		for (int i = 0; i < comps.length; i++) {
			// Only WordChip components count, and the chip showing the plus marker is skipped.
			if (!(comps[i] instanceof WordChip)) continue;
			WordChip wb = (WordChip) comps[i];
			if (wb.getText().equals("<html>＋</html>")) continue;
			// Each word is UTF-8 encoded, Base64 encoded and followed by "@", a character Base64
			// never produces; chips "ab" and "c" give "YWI=@Yw==@", and no chips give an empty
			// string.
			sb.append(Base64.encodeBase64String(StringUtils.getBytesUtf8(wb.getText())) + "@");
		}
		Settings.prefs.put("ui.transtelper.words", sb.toString());
		// Colors are stored as packed ARGB ints from getRGB.
		Settings.prefs.putInt("ui.transhelper.oricolor", owner.originalArea.getForeground().getRGB());
		Settings.prefs.putInt("ui.transhelper.transcolor", owner.transArea.getForeground().getRGB());
		// A failed flush is only reported on standard error; the completion message prints either
		// way.
		try {
			Settings.prefs.flush();
		} catch (BackingStoreException e1) {
			System.err.println("常用词汇保存失败");
		}
		System.out.println("词汇保存完成");
	}
}
