/*
 * Builds a Spruce STL subtitle file in two steps. prepare fills a static buffer with a fixed
 * header of font, attribute, position, contrast, effect and colour settings, followed by one line
 * per cue from SubtitleFiles.buildCues. export then writes that buffer next to the video with a
 * .stl extension. Calling export with no earlier prepare dereferences the null buffer.
 */
package app.ui;

import app.ffmpeg.FfmpegLocator;
import app.ffmpeg.SubtitleFiles;
import app.subtitle.Timecode;

/**
 * Spruce STL字幕导出：固定使用30fps的SMPTE时间码，每行为“开始 , 结束 , 文本”，多行文本以“|”相连
 */
final class SpruceStlExporter {

	/**
	 * Filled by prepare and reused by each export call until prepare runs again, so cue edits made
	 * in between are not included.
	 */
	private static StringBuilder output;

	/**
	 * 生成文件内容，须在export之前调用
	 */
	static void prepare() {
		output = new StringBuilder();
		output.append("//Font select and font size\n$FontName       = Arial\n$FontSize       = 30\n\n");
		output.append("//Character attributes (global)\n$Bold           = FALSE\n$UnderLined     = FALSE\n$Italic         = FALSE\n\n");
		output.append("//Position Control\n$HorzAlign      = Center\n$VertAlign      = Bottom\n$XOffset        = 0\n$YOffset        = 0\n\n");
		output.append("//Contrast Control\n$TextContrast           = 15\n$Outline1Contrast       = 8\n$Outline2Contrast       = 15\n$BackgroundContrast     = 0\n\n");
		output.append("//Effects Control\n$ForceDisplay   = FALSE\n$FadeIn         = 0\n$FadeOut        = 0\n\n");
		output.append("//Other Controls\n$TapeOffset          = FALSE\n\n");
		output.append("//Colors\n$ColorIndex1    = 0\n$ColorIndex2    = 1\n$ColorIndex3    = 2\n$ColorIndex4    = 3\n\n");
		output.append("//Subtitles\n");
		for (Object[] cue : SubtitleFiles.buildCues(null)) {
			// Start and end are formatted with the same arguments, so both use one timecode style.
			output.append(Timecode.format((Long) cue[0], 601, 30f)).append(" , ");
			output.append(Timecode.format((Long) cue[1], 601, 30f)).append(" , ");
			output.append(((String) cue[2]).replace("\n", "|")).append("\n");
		}
	}

	/**
	 * 导出“视频文件名.stl”
	 * @return 保存路径，失败时为null
	 */
	static String export() {
		return SubtitleFiles.writeOutput(FfmpegLocator.getOutputName() + ".stl", output.toString(), "UTF-8");
	}
}
