/*
 * Turns the timeline's segments into subtitle output and back. buildCues slices the timeline at
 * its time points into text cues, and buildSrt numbers them as SRT. The export methods write files
 * through writeOutput into the project's export folder, while importSrtText parses SRT text into
 * new segments. Static fields hold options that FfmpegLocator's forwarding methods set and later
 * exports read: keepStyle is set by both setKeepStyle and prepareSubtitleTrack, and the EXO
 * options persist until changed. The MP4 track is built by prepareSubtitleTrack, written by
 * writeSubtitleTrack and then fetched with getSubtitleTrackFile.
 */
package app.ffmpeg;

import app.daltanix.DaltanixFiles;
import app.log.LogBuffer;
import app.subtitle.Timecode;
import app.subtitle.Timeline;
import app.ui.FocusTarget;
import app.ui.Segment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import org.daltanix.main.AppContext;

import Settings.TrackLayout;

/**
 * 字幕文件的读写：SRT/UTF导入导出、纯文本、AviUtl EXO，以及导出用的字幕切分。
 * 由 {@link FfmpegLocator} 的同名方法调用
 */
public final class SubtitleFiles {

	private static boolean keepStyle = false;// 导出SRT时保留样式与特效代码
	private static float exoFps = 25f;// EXO帧速率
	private static boolean exoAlignFirstFrame = false;// EXO添加首帧对齐元素
	/**
	 * Null until prepareSubtitleTrack runs.
	 */
	private static String trackContent;// MP4字幕轨道内容
	/**
	 * Null until writeSubtitleTrack runs. It is assigned before the write, so it is set even when
	 * writing fails.
	 */
	private static File trackFile;// MP4字幕轨道临时文件

	private SubtitleFiles() {
	}

	static void setKeepStyle(boolean keep) {
		keepStyle = keep;
	}

	/**
	 * 按时间点切分时间轴：每两个相邻时间点之间为一条字幕，文本为启用轨道上覆盖该区间的字幕块文本，按轨道顺序以换行相连。
	 * 排除的字幕块与停用轨道上的字幕块不输出，没有文本的区间不输出
	 * @param styleFormat 为null时去掉特效代码，否则套用该格式的样式并保留特效代码
	 * @return 每项为 {开始时间, 结束时间, 文本}
	 */
	public static ArrayList<Object[]> buildCues(String styleFormat) {
		Timeline timeline = Timeline.getInstance();
		// Time points and segments are read only after prepare() has run.
		timeline.prepare();
		ArrayList<Object[]> cues = new ArrayList<Object[]>();
		// Each consecutive pair of time points forms one interval, so n points give at most n - 1
		// cues.
		for (int b = 0; b < timeline.getTimePoints().size() - 1; b++) {
			long begin = timeline.getTimePoints().get(b);
			long end = timeline.getTimePoints().get(b + 1);
			// The array is indexed by track layer. Slot 0 exists, but the join loop below starts
			// at 1, so it is never output.
			String[] lines = new String[TrackLayout.getInstance().getMaxTracks() + 1];
			for (Segment s : timeline.getSegments()) {
				if (s.isMarked() || !timeline.trackEnabled[s.getLayer()]) {
					continue;
				}
				// 同一轨道上后面的字幕块覆盖前面的
				if (begin + 1 > s.startTime && begin + 1 < s.endTime) {
					lines[s.getLayer()] = cueText(s, styleFormat);
				}
			}
			StringBuilder text = new StringBuilder();
			// Tracks are joined in ascending layer order and whitespace-only text is skipped, so
			// track 1 'Hello' and track 2 'World' give 'Hello\nWorld'.
			for (int t = 1; t < lines.length; t++) {
				if (lines[t] != null && !lines[t].trim().isEmpty()) {
					text.append(text.length() > 0 ? "\n" : "").append(lines[t]);
				}
			}
			if (text.length() > 0) {
				// begin and end are boxed as Long, which buildSrt relies on when it casts cue[0]
				// and cue[1].
				cues.add(new Object[] { begin, end, text.toString() });
			}
		}
		return cues;
	}

	/**
	 * 字幕块的输出文本，ASS的\N、\n换为换行，\h换为空格
	 */
	private static String cueText(Segment s, String styleFormat) {
		// Without a style format, override blocks are removed by a non-greedy match, so
		// '{\b1}Hi{\b0}' becomes 'Hi'.
		String text = styleFormat == null ? s.getFormattedText(false, "").replaceAll("\\{\\\\.+?\\}", "")
				: s.getFormattedText(true, styleFormat);
		return text.replaceAll("\\\\[Nn]", "\n").replace("\\h", " ");
	}

	/**
	 * 生成SRT格式的文本
	 */
	static String buildSrt() {
		StringBuilder srt = new StringBuilder();
		int index = 1;
		// keepStyle picks between the 'SRT' style format and plain text.
		for (Object[] cue : buildCues(keepStyle ? "SRT" : null)) {
			// Cue numbers start at 1, and each cue ends with a blank line to separate SRT blocks.
			srt.append(index++).append("\n");
			srt.append(Timecode.format((Long) cue[0], 100, 0f)).append(" --> ").append(Timecode.format((Long) cue[1], 100, 0f)).append("\n");
			srt.append(cue[2]).append("\n\n");
		}
		return srt.toString();
	}

	/**
	 * 导出字幕文件到导出文件夹
	 * @param fmt "srt"或"utf"（会声会影字幕，内容与SRT相同）
	 * @param encoding 文件编码，"UTF-8 (BOM)"为带BOM的UTF-8
	 * @return 保存路径，失败时为null
	 */
	static String export(String fmt, String encoding) {
		// The SRT text is rebuilt on every call, so it reflects the current timeline and
		// keepStyle.
		return writeOutput(FfmpegLocator.getOutputName() + "." + fmt, buildSrt(), encoding);
	}

	/**
	 * 把文本以CRLF换行写入导出文件夹中的文件
	 * @return 保存路径，失败时为null
	 */
	public static String writeOutput(String fileName, String content, String encoding) {
		// This check comes first because getOutputDir and getOutputName need a loaded project.
		if (!FfmpegLocator.isReady()) {
			return null;
		}
		try {
			File f = new File(FfmpegLocator.getOutputDir(), fileName);
			// Converting to '\n' first keeps an existing '\r\n' from becoming '\r\r\n', so
			// 'a\r\nb\nc' ends up as 'a\r\nb\r\nc'.
			content = content.replace("\r\n", "\n").replace("\n", "\r\n");
			// 'UTF-8 (BOM)' is not a charset name, so it is mapped to UTF-8 written with a BOM.
			// Any other value is passed on as the charset.
			if (encoding.equals("UTF-8 (BOM)")) {
				DaltanixFiles.writeFileWithBom(f, content, "UTF-8");
			} else {
				DaltanixFiles.writeFileText(f, content, encoding);
			}
			return f.getAbsolutePath();
		} catch (IOException e) {
			// Write failures are logged and reported as null instead of being thrown.
			LogBuffer.appendLog("字幕文件写入失败：" + e.getMessage());
			return null;
		}
	}

	/**
	 * 把纯文本写入“视频文件名.txt”
	 */
	static String savePlainText(StringBuilder plainText, String encoding) {
		// The caller's buffer is written as it is, and writeOutput converts its line endings.
		return writeOutput(FfmpegLocator.getOutputName() + ".txt", plainText.toString(), encoding);
	}

	static void setExoOptions(float fps, boolean alignFirstFrame) {
		exoFps = fps;
		exoAlignFirstFrame = alignFirstFrame;
	}

	/**
	 * 导出AviUtl扩展编辑的EXO文件（Shift_JIS编码）。每个字幕块为一个文本对象，图层为轨道；
	 * 帧号从1开始。首帧对齐时在最下层添加一个第1帧的空文本对象
	 */
	static String exportExo() {
		if (!FfmpegLocator.isReady()) {
			return null;
		}
		int width = AppContext.getInstance().getProject().getWidth();
		int height = AppContext.getInstance().getProject().getHeight();
		// 非整数帧率以1000为分母表示，例如29.97为29970/1000
		int rate = Math.round(exoFps * 1000f), scale = 1000;
		// Whole rates drop the denominator: 25 fps gives 25000, which divides down to rate 25 and
		// scale 1.
		if (rate % 1000 == 0) {
			rate /= 1000;
			scale = 1;
		}
		// The list returned by getSegments is sorted in natural Segment order, so objects are
		// numbered in that order.
		Collections.sort(Timeline.getInstance().getSegments());
		StringBuilder objects = new StringBuilder();
		int n = 0;
		// length starts at 1 and grows to the largest end frame, so a timeline with no output
		// still gives length=1.
		long length = 1;
		for (Segment s : Timeline.getInstance().getSegments()) {
			if (s.isMarked() || !Timeline.getInstance().trackEnabled[s.getLayer()]) {
				continue;
			}
			long start = Timecode.toFrame(s.startTime, 1, exoFps);
			// End is clamped to at least start, so a very short segment still spans its start
			// frame.
			long end = Math.max(start, Timecode.toFrame(s.endTime, 0, exoFps));
			length = Math.max(length, end);
			appendExoText(objects, n++, start, end, s.getLayer(), cueText(s, null));
		}
		if (exoAlignFirstFrame) {
			// The alignment object uses layer maxTracks + 1, beyond every track layer, with start
			// and end both frame 1 and empty text. n continues the object numbering.
			appendExoText(objects, n, 1, 1, TrackLayout.getInstance().getMaxTracks() + 1, "");
		}
		StringBuilder exo = new StringBuilder("[exedit]\n");
		// Non-positive project dimensions fall back to 1920 x 1080.
		exo.append("width=").append(width > 0 ? width : 1920).append("\n");
		exo.append("height=").append(height > 0 ? height : 1080).append("\n");
		exo.append("rate=").append(rate).append("\n");
		exo.append("scale=").append(scale).append("\n");
		exo.append("length=").append(length).append("\n");
		exo.append("audio_rate=44100\naudio_ch=2\n");
		exo.append(objects);
		// writeOutput writes the file in Shift_JIS with CRLF line endings.
		return writeOutput(FfmpegLocator.getOutputName() + ".exo", exo.toString(), "Shift_JIS");
	}

	/**
	 * EXO的一个文本对象：文本以UTF-16LE的十六进制写出，补零到4096位
	 */
	private static void appendExoText(StringBuilder exo, int n, long start, long end, int layer, String text) {
		exo.append("[").append(n).append("]\n");
		// The object header holds the frame range and layer, followed by the text section [n.0]
		// and the drawing section [n.1].
		exo.append("start=").append(start).append("\nend=").append(end).append("\nlayer=").append(layer);
		exo.append("\noverlay=1\ncamera=0\n");
		exo.append("[").append(n).append(".0]\n");
		exo.append("_name=テキスト\nサイズ=34\n表示速度=0.0\n文字毎に個別オブジェクト=0\n移動座標上に表示する=0\n自動スクロール=0\n");
		exo.append("B=0\nI=0\ntype=0\nautoadjust=0\nsoft=1\nmonospace=0\nalign=4\nspacing_x=0\nspacing_y=0\nprecision=1\n");
		exo.append("color=ffffff\ncolor2=000000\nfont=MS UI Gothic\n");
		StringBuilder hex = new StringBuilder();
		// Line breaks become '\r\n' before encoding. Each UTF-16 unit is written low byte first,
		// so 'A' (0x41) becomes '4100'.
		for (char c : text.replace("\n", "\r\n").toCharArray()) {
			hex.append(String.format("%02x%02x", c & 0xFF, c >> 8));
		}
		// Short text is padded with '0' up to 4096 hex digits, and the range below cuts long text,
		// so at most 1024 UTF-16 units are kept.
		while (hex.length() < 4096) {
			hex.append('0');
		}
		exo.append("text=").append(hex, 0, 4096).append("\n");
		exo.append("[").append(n).append(".1]\n");
		exo.append("_name=標準描画\nX=0.0\nY=0.0\nZ=0.0\n拡大率=100.00\n透明度=0.0\n回転=0.00\nblend=0\n");
	}

	/**
	 * 生成MP4字幕轨道用的SRT内容
	 * @param keep 是否保留样式与特效代码
	 */
	static void prepareSubtitleTrack(boolean keep) {
		// This overwrites the shared keepStyle, so later SRT exports use this value too.
		keepStyle = keep;
		trackContent = buildSrt();
	}

	/**
	 * 把MP4字幕轨道内容写入临时文件
	 */
	static boolean writeSubtitleTrack() {
		try {
			// trackFile is reassigned on each call, before the write.
			trackFile = DaltanixFiles.getTempFile("subtitle", "mp4cc.srt");
			// trackContent must first have been built by prepareSubtitleTrack.
			DaltanixFiles.writeFileText(trackFile, trackContent, "UTF-8");
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	static File getSubtitleTrackFile() {
		return trackFile;
	}

	/**
	 * 把SRT文本导入时间轴，格式不正确的字幕段跳过
	 * @param group 导入到的分组
	 * @param mergeLines 是否把多行合并为一行
	 * @return 导入的字幕块个数
	 */
	public static int importSrtText(String text, int group, boolean mergeLines) {
		int count = 0, errors = 0;
		long maxTime = 0;
		// The text is normalized, then split into blocks at blank lines, including lines that hold
		// only whitespace.
		for (String block : FfmpegLocator.normalizeText(text).trim().split("\n\\s*\n")) {
			String[] lines = block.trim().split("\n");
			int t = 0;
			// The first line containing '-->' is the timing line. Index lines before it are
			// skipped, and a block without one counts as an error.
			while (t < lines.length && !lines[t].contains("-->")) {
				t++;
			}
			if (t == lines.length) {
				errors++;
				continue;
			}
			String[] times = lines[t].split("-->");
			long start = Timecode.parse(times[0].trim(), 100, 0f);
			// Only the first whitespace-separated token after the arrow is parsed, so extra
			// settings on the timing line are ignored. With nothing after the arrow, end is -1 and
			// fails the next check.
			long end = times.length > 1 ? Timecode.parse(times[1].trim().split("\\s")[0], 100, 0f) : -1;
			// A negative start, or an end not after start, counts as an error.
			if (start < 0 || end <= start) {
				errors++;
				continue;
			}
			StringBuilder sb = new StringBuilder();
			for (int i = t + 1; i < lines.length; i++) {
				// Lines after the timing line are joined with a space when merging, otherwise with
				// the ASS break '\N'. 'Hello' and 'World' give 'Hello World' or 'Hello\NWorld',
				// and a block with no text lines gives empty text.
				sb.append(i > t + 1 ? (mergeLines ? " " : "\\N") : "").append(lines[i].trim());
			}
			Segment seg = new Segment(sb.toString());
			seg.startTime = start;
			seg.endTime = end;
			seg.group = group;
			// Tags are parsed as SRT tags only when the text contains '<'.
			if (sb.indexOf("<") >= 0) {
				seg.getDialogue().parseHtmlTags("SRT");
			}
			Timeline.getInstance().addSegment(seg, 0, false);
			maxTime = Math.max(maxTime, end);
			count++;
		}
		// Without a loaded project, the duration is extended past the last end time. For example,
		// maxTime 62500 ms gives 62 + 5 = 67, which is used when it exceeds the current duration.
		if (AppContext.getInstance().getProject() == null && maxTime / 1000 + 5 > Timeline.getInstance().duration) {
			Timeline.getInstance().duration = (int) (maxTime / 1000) + 5;
		}
		LogBuffer.appendLog("SRT导入：" + count + "个字幕块，" + errors + "处格式错误");
		// Relayout runs once, after all segments are added.
		FocusTarget.getInstance().relayout();
		return count;
	}

}
