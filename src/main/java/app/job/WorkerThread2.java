/*
 * Rewrites the text of every segment, marked ones included, on a daemon thread, inserting pinyin
 * after each character pinyin4j recognises. A toast is shown when all segments are done.
 */
package app.job;

import java.util.ArrayList;
import java.util.List;

import app.subtitle.Timeline;
import app.ui.Segment;
import app.ui.ToastDialog;
import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音：字幕块里的每个汉字后面加上带声调数字的拼音，如“张三”成为“张(zhang1)三(san3)”。
 */
public final class WorkerThread2 extends Thread {

	public WorkerThread2() {
		setDaemon(true);
	}

	@Override
	public void run() {
		// The loop runs over a copy of the segment list.
		List<Segment> segments = new ArrayList<Segment>(Timeline.getInstance().getSegments());
		for (Segment segment : segments) {
			segment.updateTextAsync(toPinyin(segment.getFormattedText(false, "")));
		}
		ToastDialog.show("汉字转拼音完成");
	}

	/**
	 * Characters without a reading get null from the helper and are copied alone, while characters
	 * with several readings use only the first. WITH_V writes ü as v, so '绿' becomes '绿(lv4)'.
	 */
	static String toPinyin(String text) {
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setToneType(HanyuPinyinToneType.WITH_TONE_NUMBER);
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			sb.append(c);
			try {
				String[] py = PinyinHelper.toHanyuPinyinStringArray(c, format);
				if (py != null && py.length > 0) sb.append('(').append(py[0]).append(')');
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}
}
