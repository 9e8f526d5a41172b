/*
 * After the user confirms, copies every unmarked timeline segment for translation, putting each
 * copy in group 7 and giving copy and source the text as tooltip.
 */
package app.subtitle;

import app.ui.Segment;

import javax.swing.JOptionPane;

/**
 * 将所有字幕复制一个新的副本
 */
final class TranslationCopyTask extends Thread {

	private Timeline controller;

	TranslationCopyTask(Timeline controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		int ret = JOptionPane.showConfirmDialog(null,
                "<html>" + "将现有对白字幕文本复制到新的副本<br>" + "副本将会分配到专用组B<br>" + "复制后，可以进行翻译工作。</html>",
                "创建用于翻译的字幕副本",
                JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.QUESTION_MESSAGE);
		// 2 is CANCEL_OPTION and -1 CLOSED_OPTION; only OK continues.
		if (ret == 2 || ret == -1)
			return;

		// Auto-adapt is turned off while copies are added, then restored to its saved value.
		boolean autoAdapt = Settings.TrackLayout.getInstance().isAutoAdapt();
		Settings.TrackLayout.getInstance().setAutoAdapt(false);
		// The count is taken once, before any copy exists.
		int size = controller.getSegments().size();
		for (int i = 0; i < size; i++) {
			Segment o = controller.getSegments().get(i);
			if (o.isMarked())
				continue;
			String ctx = o.getFormattedText(false, "");
			Segment n = controller.createCopy(o, ctx, true, false);
			if (n != null) {
				n.setToolTipText(ctx);
				n.group = 7;
				o.setToolTipText(ctx);
			}
		}
		Settings.TrackLayout.getInstance().setAutoAdapt(autoAdapt);
		System.out.println("所有字幕创建副本完成!");
	}
}
