/*
 * Runnable queued by openStyleEditor: looks up the style named by the panel's currentStyle when it
 * runs and shows a StyleEditDialog for it.
 */
package app.ui;

import app.ass.AssStyleManager;

/** 单击编辑按钮，打开样式编辑器 **/
final class StyleEditorOpener implements Runnable {

	private StyleManagerPanel owner;

	StyleEditorOpener(StyleManagerPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		StyleEditDialog d = new StyleEditDialog(AssStyleManager.getInstance().getStyleByName(owner.currentStyle));
		d.setVisible(true);
	}
}
