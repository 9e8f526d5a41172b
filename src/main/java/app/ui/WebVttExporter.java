/*
 * Two-step WebVTT export: prepare builds the WEBVTT header and numbered cues from
 * SubtitleFiles.buildCues into a static buffer. export writes that buffer next to the video as
 * .vtt in the encoding the caller passes, and needs prepare to have run first.
 */
package app.ui;

import app.ffmpeg.FfmpegLocator;
import app.ffmpeg.SubtitleFiles;
import app.subtitle.Timecode;

/**
 * WebVTT字幕导出
 */
final class WebVttExporter {

	private static StringBuilder output;

	/**
	 * 生成文件内容，须在export之前调用
	 */
	static void prepare() {
		output = new StringBuilder("WEBVTT\n\n");
		int index = 1;
		for (Object[] cue : SubtitleFiles.buildCues(null)) {
			// Cue identifiers count up from 1 in the order buildCues returns the cues.
			output.append(index++).append("\n");
			output.append(Timecode.format((Long) cue[0], 500, 0f)).append(" --> ").append(Timecode.format((Long) cue[1], 500, 0f)).append("\n");
			// Unlike the STL and MicroDVD exports, line breaks in the cue text are kept as they
			// are; a blank line ends each cue.
			output.append(cue[2]).append("\n\n");
		}
	}

	/**
	 * 导出“视频文件名.vtt”
	 * @param encoding 文件编码
	 * @return 保存路径，失败时为null
	 */
	static String export(String encoding) {
		return SubtitleFiles.writeOutput(FfmpegLocator.getOutputName() + ".vtt", output.toString(), encoding);
	}
}
