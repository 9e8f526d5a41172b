/*
 * Background thread that walks every segment of the Timeline singleton and builds a Chinese HTML
 * report. The report gives the segment count, the shortest and longest durations with their start
 * timecodes, and the total trimmed character count. It also gives the number of non-empty
 * segments, their average length, and the shortest and longest texts. The thread then posts a
 * StatsWindowTask to the event queue, which shows the report. The static statsPending flag makes
 * run return early while a stats window is open.
 */
package app.subtitle;

import app.dialog.BaseDialog;

import app.ui.Segment;

import java.awt.EventQueue;

import javax.swing.JLabel;

public final class SubtitleStatsThread extends Thread {
  BaseDialog window;
  JLabel label;
  StringBuilder html;
  static boolean statsPending = true;

  @Override public final void run() {
    // An early return skips both building the report and posting the window.
    if (!statsPending) return;
    long d1, d2;
    int c1, c2, tchars = 0, schars=0;
    Segment r;
  	html = new StringBuilder("<html>统计数据如下<br>");
  	html.append("<hr>");
  	html.append("共：").append(" <font size=6 color=#3da67b>").append(Timeline.getInstance().getSegments().size()).append("</font> 条字幕信息<br>");
  	// With no segments, the report ends after the count line and no closing html tag is appended.
  	if (Timeline.getInstance().getSegments().size()!=0) {
  		// These starting values act as thresholds: a segment becomes the shortest only if it is
  		// under 60000 and the longest only if it is over 1. Text lengths likewise start at 100 and
  		// 0.
  		d1 = 1; d2 = 60000; c1=100; c2=0;
  		String tt1="0", tt2="0", mt1="", mt2="", mx1, mx2;
  		mx1="0"; mx2="0";
  		
  		for (int i=0; i< Timeline.getInstance().getSegments().size(); i++) {
  			r=(Segment)Timeline.getInstance().getSegments().get(i);
  			// Strict comparisons keep the earliest segment on ties; for example, durations 800,
  			// 1500 and 800 give d2 = 800 at the first segment and d1 = 1500.
  			if (r.endTime - r.startTime < d2) {
  				d2 = r.endTime - r.startTime;
  				tt2 = Timecode.format(r.startTime, 100, 0f);
  			}
  			if (r.endTime - r.startTime > d1) {
  				d1 = r.endTime - r.startTime;
  				tt1 = Timecode.format(r.startTime, 100, 0f);
  			}
  			// Shortest and longest lengths use untrimmed formatted text, while the totals below
  			// use trimmed text and skip blank segments.
  			if (r.getFormattedText(false, "").length() < c1) {
  				c1 = r.getFormattedText(false, "").length();
  				mx1 = Timecode.format(r.startTime, 100, 0f);
  				mt1 = r.getFormattedText(false, ""); 
  			}
  			if (r.getFormattedText(false, "").length() > c2) {
  				c2 = r.getFormattedText(false, "").length();
  				mx2 = Timecode.format(r.startTime, 100, 0f);
  				mt2 = r.getFormattedText(false, ""); 
  			}
  			if (!r.getFormattedText(false, "").trim().equals("")) {
  				tchars += r.getFormattedText(false, "").trim().length();
  				schars += 1;
  			}
  		}
  		html.append("<hr>");
  		html.append("最短时间长度：").append(" <font color=#3da67b>").append(d2).append("</font> 毫秒").append("\t\t在").append(" <font color=#3da67b>").append(tt2).append("</font> 处").append("<br>");
  		html.append("最大时间长度：").append(" <font color=#3da67b>").append(d1).append("</font> 毫秒").append("\t\t在").append(" <font color=#3da67b>").append(tt1).append("</font> 处").append("<br>");
  		html.append("<hr>");
  		html.append("总字符数：").append(" <font color=#3da67b>").append(tchars).append("</font> 字符").append("<br>");
  		html.append("非空字幕数：").append(" <font color=#3da67b>").append(schars).append("</font> 个").append("<br>");
  		if (schars!=0) {
  			// Integer division truncates; for example, 25 characters over 4 non-empty segments
  			// reports 6.
  			html.append("平均字符长度：").append(" <font color=#3da67b>").append((int)(tchars/schars)).append("</font> 字符").append("<br>");
  		}
  		html.append("最短字符长度：").append(" <font color=#3da67b>").append(c1).append("</font> 字符").append("\t\t在").append(" <font color=#3da67b>").append(mx1).append("</font> 处").append(" - [ <font color=#1de6eb>").append(mt1).append("</font> ]").append("<br>");
  		html.append("最大字符长度：").append(" <font color=#3da67b>").append(c2).append("</font> 字符").append("\t\t在").append(" <font color=#3da67b>").append(mx2).append("</font> 处").append(" - [ <font color=#1de6eb>").append(mt2).append("</font> ]").append("<br>");
  		html.append("</html>");
  	}
		
		// Posted even when there are no segments, so the window still opens with the short report.
		EventQueue.invokeLater(new StatsWindowTask(this));
  }

}
