/*
 * Keeps a list of the segments being shown and an optional status string, and re-renders a centred
 * JLabel after every change. A non-empty status string takes priority over the segments. Otherwise
 * each segment's HTML-formatted text is stacked with <br> in insertion order, and an empty list
 * blanks the label.
 */
package app.ui;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import ui.font.FontManager;

/**
 * 视频下方的字幕预览条：显示当前正在播放（active）的字幕块文字；
 * 鼠标经过字幕块时经 CanvasHost.report 显示该块的文字。
 */
public final class SubtitlePreviewPanel extends JPanel {
	/**
	 * 当前正在显示的字幕块，按插入顺序
	 */
	private final Vector<Segment> shown = new Vector<Segment>();
	/**
	 * 状态文字，非空时优先于字幕块显示
	 */
	private String statusText = "";
	private final JLabel label = new JLabel("", SwingConstants.CENTER);
	
	public SubtitlePreviewPanel() {
		setLayout(new BorderLayout());
		label.setFont(FontManager.sans16);
		label.setForeground(ColorPalette.textStrong);
		add(label, BorderLayout.CENTER);
	}
	
	public void showText(String text) {
		// null is stored as an empty string, so update can treat it the same as no status.
		statusText = text == null ? "" : text;
		update();
	}
	
	public void insert(Segment segment) {
		// Duplicates are ignored, so a segment inserted twice is shown once and a single remove
		// takes it out.
		if (!shown.contains(segment)) shown.add(segment);
		update();
	}
	
	public void remove(Segment segment) {
		shown.remove(segment);
		update();
	}
	
	/**
	 * 字幕块文字变化后重新显示
	 */
	public void refresh(Segment segment) {
		update();
	}
	
	public void clear() {
		shown.clear();
		// Clearing the status too means the label goes blank rather than keeping an old report.
		statusText = "";
		update();
	}
	
	private void update() {
		if (!statusText.isEmpty()) {
			// 报告的文字是 HTML 片段（字体颜色等），包成完整的 HTML 才会被 JLabel 解析
			label.setText(statusText.startsWith("<html>") ? statusText : "<html><center>" + statusText + "</center></html>");
		} else if (shown.isEmpty()) {
			label.setText("");
		} else {
			StringBuilder sb = new StringBuilder("<html><center>");
			for (int i = 0; i < shown.size(); i++) {
				if (i > 0) sb.append("<br>");
				// Newlines inside a segment become <br>, since HTML rendering in JLabel ignores
				// plain line breaks.
				sb.append(shown.get(i).getFormattedText(true, "HTML").replace("\n", "<br>"));
			}
			label.setText(sb.append("</center></html>").toString());
		}
		repaint();
	}
}
