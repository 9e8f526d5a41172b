/*
 * Turns the Timeline's segments into a timecoded text listing and writes it to disk. buildSrt must
 * run first, because it stores the frame rate and the output text in static fields that writeSrt
 * reads. A later build replaces what the next write saves. The build cuts the timeline at its
 * consecutive time points and, for each slice, stacks the texts of the segments active in it in
 * layer order.
 */
package app.lrc;

import app.daltanix.DaltanixFiles;

import app.ffmpeg.FfmpegLocator;

import Settings.TrackLayout;

import app.subtitle.Timecode;

import app.subtitle.Timeline;

import java.io.File;
import java.io.IOException;

public final class SrtExporter {
	private static float frameRate = 24.0F;
	private static String[][] cues;
	private static StringBuilder output;

	/**
	 * 导出字幕文本文件
	 * 
	 * @param charset
	 *            指定文件字符集，非UTF-8时按UTF-16LE处理
	 * @return 保存成功时返回保存路径；保存失败时返回null
	 */
	public static String writeSrt(String charset) {
		if (!FfmpegLocator.isReady()) {
			return null;
		}
		if (!charset.equals("UTF-8") && !charset.equals("UTF-16LE")) {
			charset = "UTF-16LE";
		}
		try {
			// Example: output name "clip" at 24 fps gives "clip_dscap_24.0p.txt", because the
			// float prints with its decimal.
			File f = new File(FfmpegLocator.getOutputDir(), FfmpegLocator.getOutputName() + "_dscap_" + frameRate + "p.txt");
			// Line feeds become CRLF before writing.
			DaltanixFiles.writeFileWithBom(f, output.toString().replace("\n", "\r\n"), charset);
			return f.getAbsolutePath();
		} catch (IOException e) {
			return null;
		}
	}

	public static void buildSrt(float frameRate, boolean forceNdf) {
		SrtExporter.frameRate = frameRate;
		// One row per segment holding start, end, layer and cleaned text as strings; rows of
		// skipped segments are set to null.
		cues = new String[Timeline.getInstance().getSegments().size()][4];
		Timeline.getInstance().prepare();
		/* 文件头 */
		output = new StringBuilder();
		output.append("@本字幕由 Daltanix Pro 2.2.1创建\n@软件网址 subtitles.example\n");
		output.append("@帧速率：" + frameRate + "p\n");
		// Drop-frame is chosen only when forceNdf is false and the rate compares exactly equal to
		// 29.97 or 59.94; the same test picks the timecode style for every cue below.
		if (!forceNdf && (Float.compare(frameRate, 29.97f) == 0 || Float.compare(frameRate, 59.94f) == 0)) {
			output.append("@时间码：DF丢帧时间码\n\n");
		} else {
			output.append("@时间码：NDF非丢帧时间码\n\n");
		}
		output.append("<begin subtitles>\n");
		/* 生成cues */
		for (int p = 0; p < Timeline.getInstance().getSegments().size(); p++) {
			if (Timeline.getInstance().getSegments().get(p).isMarked() || !Timeline.getInstance().trackEnabled[Timeline.getInstance().getSegments().get(p).getLayer()]) {
				cues[p] = null;
				continue;
			}
			cues[p][0] = "" + Timeline.getInstance().getSegments().get(p).startTime;
			cues[p][1] = "" + Timeline.getInstance().getSegments().get(p).endTime;
			cues[p][2] = "" + Timeline.getInstance().getSegments().get(p).getLayer();
			// Removes brace blocks that begin with a backslash, such as {\i1}, and turns \N, \n
			// and \h into spaces.
			cues[p][3] = Timeline.getInstance().getSegments().get(p).getFormattedText(false, "").replaceAll("\\{\\\\.+?\\}", "").replaceAll("\\\\[Nnh]", " ");
		}
		/* 差分计算 */
		for (int b = 0; b < Timeline.getInstance().getTimePoints().size() - 1; b++) {
			// Indexed by layer; the printing loop starts at 1, so index 0 is never output.
			String[] l = new String[TrackLayout.getInstance().getMaxTracks() + 1];
			long begin = Timeline.getInstance().getTimePoints().get(b);
			long end = Timeline.getInstance().getTimePoints().get(b + 1);
			for (int p = 0; p < Timeline.getInstance().getSegments().size(); p++) {
				if (cues[p] != null) {
					// A segment is active when begin+1 lies strictly between its start and end; a
					// segment from 1000 to 3000 counts in the slice starting at 1000 but not in
					// the one starting at 3000. A later segment on the same layer overwrites an
					// earlier one.
					if (begin + 1 > Long.parseLong(cues[p][0]) && begin + 1 < Long.parseLong(cues[p][1])) {
						l[Integer.parseInt(cues[p][2])] = cues[p][3];
					}
				}
			}
			StringBuilder temp = new StringBuilder();
			for (int t = 1; t < l.length; t++) {
				if (l[t] != null) {
					temp.append(l[t]).append("\n");
				}
			}
			// Slices whose text is only whitespace are left out.
			if (!temp.toString().trim().equals("")) {
				if (!forceNdf && (Float.compare(frameRate, 29.97f) == 0 || Float.compare(frameRate, 59.94f) == 0)) {
					output.append(Timecode.format(begin, 602, SrtExporter.frameRate)).append(" ").append(Timecode.format(end, 602, SrtExporter.frameRate))
							.append("\n").append(temp.toString() + "\n");
				} else {
					output.append(Timecode.format(begin, 601, SrtExporter.frameRate)).append(" ").append(Timecode.format(end, 601, SrtExporter.frameRate))
							.append("\n").append(temp.toString() + "\n");
				}
			}
		}
		output.append("<end subtitles>");
	}
}
