/*
 * Writes the cues from SubtitleFiles.buildCues into a MicroDVD file, converting each cue's start
 * and end milliseconds to frame numbers at a static frame rate.
 */
package app.ui;

import app.ffmpeg.FfmpegLocator;
import app.ffmpeg.SubtitleFiles;
import app.subtitle.Timecode;

/**
 * MicroDVD字幕导出：每行为“{开始帧}{结束帧}文本”，多行文本以“|”相连，帧号按指定帧速率计算
 */
final class MicroDvdExporter {

	/**
	 * Shared by every later export until setFps changes it; 25 until then.
	 */
	private static float fps = 25f;

	static void setFps(float f) {
		fps = f;
	}

	/**
	 * 导出“视频文件名.sub”
	 * @return 保存路径，失败时为null
	 */
	static String export() {
		StringBuilder sub = new StringBuilder();
		for (Object[] cue : SubtitleFiles.buildCues(null)) {
			sub.append("{").append(Timecode.toFrame((Long) cue[0], 0, fps)).append("}");
			sub.append("{").append(Timecode.toFrame((Long) cue[1], 0, fps)).append("}");
			sub.append(((String) cue[2]).replace("\n", "|")).append("\n");
		}
		return SubtitleFiles.writeOutput(FfmpegLocator.getOutputName() + ".sub", sub.toString(), "UTF-8");
	}
}
