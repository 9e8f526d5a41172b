/*
 * Gathers static helpers used across the app. It resolves the ffmpeg and ffprobe executables from
 * system properties or the tools directory, and converts between timeline milliseconds and pixels
 * using the shared horizontal zoom. It converts colours between ASS, java.awt.Color and HTML
 * forms, builds styled Swing controls, cleans text, shortens paths and locates export output from
 * the loaded project. The subtitle read and write methods only forward to SubtitleFiles, and the
 * Excel export to ExcelExporter, so state such as the keep-style flag lives there. The
 * export-location methods dereference the current project, so callers check isReady first.
 */
package app.ffmpeg;

import Settings.TrackLayout;
import app.daltanix.DaltanixFiles;
import app.export.UrlEncoder;
import app.ui.CharsetPreviewDialog;
import org.daltanix.main.AppContext;
import org.daltanix.views.ui.XScrollUI;
import org.daltanix.views.ui.XSliserUI;

import java.awt.Color;
import java.io.File;
import java.util.StringJoiner;

import javax.swing.JCheckBox;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JSpinner;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.StringUtils;

import ui.srt.SrtImportDialog;
import uk.co.caprica.vlcj.runtime.RuntimeUtil;

/**
 * 工具方法集合：FFmpeg路径、时间与像素换算、ASS颜色、界面组件、文本与路径、导出位置
 */
public final class FfmpegLocator {

	/** 指定ffmpeg可执行文件路径的系统属性，未设置时使用工具目录中的ffmpeg */
	public static final String FFMPEG_PROPERTY = "daltanix.ffmpeg";

	/** 指定ffprobe可执行文件路径的系统属性，未设置时使用工具目录中的ffprobe */
	public static final String FFPROBE_PROPERTY = "daltanix.ffprobe";

	private FfmpegLocator() {
	}

	// 获取ffmpeg可执行文件路径
	public static String getFfmpegPath() {
		// When the property is set it wins over the tools directory, so the bundled binary is only
		// the default.
		return System.getProperty(FFMPEG_PROPERTY, toolPath("ffmpeg"));
	}

	// 获取ffprobe可执行文件路径
	public static String getFfprobePath() {
		return System.getProperty(FFPROBE_PROPERTY, toolPath("ffprobe"));
	}

	// 工具目录中的可执行文件（Windows下带.exe）
	private static String toolPath(String name) {
		// getToolsDir(true) is joined with the bare name, and on Windows '.exe' is appended, so
		// 'ffmpeg' becomes 'ffmpeg.exe'.
		return FilenameUtils.concat(DaltanixFiles.getToolsDir(true), RuntimeUtil.isWindows() ? name + ".exe" : name);
	}

	// 媒体文件转换为播放器使用的MRL
	public static String toMrl(File file) {
		String path = file.getAbsolutePath();
		if (RuntimeUtil.isWindows()) {
			// Windows paths start with a drive letter, so backslashes become slashes and a third
			// slash is added to form an absolute file URL.
			return "file:///" + UrlEncoder.encode(path.replace('\\', '/'));
		}
		// Elsewhere the absolute path already begins with '/', which supplies the third slash.
		return "file://" + UrlEncoder.encode(path);
	}

	// 毫秒转换为时间轴像素（缩放值为每100毫秒的像素数）
	public static int msToPixel(long ms) {
		// With a zoom of 10 pixels per 100 ms, 1500 ms gives 1500 * 10 / 100 = 150 pixels, and the
		// cast drops any fraction.
		return (int) (ms * TrackLayout.getInstance().getHorizontalZoom() / 100f);
	}

	// 时间轴像素转换为毫秒
	public static long pixelToMs(int px) {
		// This is the inverse of msToPixel: at zoom 10, 150 pixels gives 150 * 100 / 10 = 1500 ms.
		// Truncation means a round trip can lose part of a pixel's worth of time.
		return (long) (px * 100f / TrackLayout.getInstance().getHorizontalZoom());
	}

	// ASS颜色（&HAABBGGRR或&HBBGGRR&，透明度00为不透明）转换为Color
	public static Color parseAssColour(String assColour) {
		// Removing both '&H' and '&' leaves only hex digits for either form. A six-digit value has
		// zero in the top byte, which yields full opacity.
		String hex = assColour.trim().toUpperCase().replace("&H", "").replace("&", "");
		long value = Long.parseLong(hex, 16);
		// Bytes are read from the low end as red, green, blue and then ASS transparency, which is
		// inverted to Java alpha. For example, '&H80FF0000' gives red 0, green 0, blue 255 and
		// alpha 255 - 128 = 127.
		return new Color((int) (value & 0xFF), (int) (value >> 8 & 0xFF), (int) (value >> 16 & 0xFF),
				255 - (int) (value >> 24 & 0xFF));
	}

	// Color转换为ASS颜色：带透明度时为样式用的&HAABBGGRR，否则为特效代码用的&HBBGGRR&
	public static String formatAssColour(Color color, boolean withAlpha) {
		if (withAlpha) {
			// Alpha is inverted back to ASS transparency and the channels are written in blue,
			// green, red order, so opaque pure red becomes '&H000000FF'.
			return String.format("&H%02X%02X%02X%02X", 255 - color.getAlpha(), color.getBlue(), color.getGreen(),
					color.getRed());
		}
		// Without alpha, the alpha channel is dropped entirely.
		return String.format("&H%02X%02X%02X&", color.getBlue(), color.getGreen(), color.getRed());
	}

	// Color转换为HTML颜色#RRGGBB
	public static String toHtmlColour(Color color) {
		return String.format("#%02X%02X%02X", color.getRed(), color.getGreen(), color.getBlue());
	}

	// 创建复选框
	public static JCheckBox createCheckBox(String text) {
		JCheckBox checkBox = new JCheckBox(text);
		// Making it non-focusable means a click leaves keyboard focus where it was.
		checkBox.setFocusable(false);
		return checkBox;
	}

	// 创建单选按钮
	public static JRadioButton createRadioButton(String text) {
		JRadioButton radioButton = new JRadioButton(text);
		radioButton.setFocusable(false);
		return radioButton;
	}

	// 创建数值输入框（数值模型由调用者设置）
	public static JSpinner createSpinner() {
		return new JSpinner();
	}

	// 创建使用自定义样式的滑块
	public static JSlider createSlider() {
		JSlider slider = new JSlider();
		// The XSliserUI is built for this slider instance and replaces the look-and-feel UI.
		slider.setUI(new XSliserUI(slider));
		slider.setFocusable(false);
		return slider;
	}

	// 创建使用自定义滚动条样式的滚动面板
	public static JScrollPane createScrollPane() {
		JScrollPane scrollPane = new JScrollPane();
		// Each scroll bar gets its own XScrollUI instance.
		scrollPane.getHorizontalScrollBar().setUI(new XScrollUI());
		scrollPane.getVerticalScrollBar().setUI(new XScrollUI());
		return scrollPane;
	}

	// 统一换行符并去掉开头的BOM
	public static String normalizeText(String text) {
		// The BOM is removed first. Then '\r\n' is replaced before lone '\r', so a Windows line
		// ending becomes one '\n' rather than two.
		return StringUtils.removeStart(text, "\uFEFF").replace("\r\n", "\n").replace("\r", "\n");
	}

	// 去掉空白行
	public static String removeBlankLines(String text) {
		StringJoiner lines = new StringJoiner("\n");
		// Both empty and whitespace-only lines are dropped. The kept lines are rejoined with '\n',
		// with no trailing newline.
		for (String line : text.split("\n")) {
			if (!StringUtils.isBlank(line)) {
				lines.add(line);
			}
		}
		return lines.toString();
	}

	// 缩短路径到指定长度，keepFileName为true时保留完整文件名、省略中间的目录
	public static String shortenPath(String path, int maxLength, boolean keepFileName) {
		// A path that already fits is returned unchanged.
		if (path.length() <= maxLength) {
			return path;
		}
		if (keepFileName) {
			String name = FilenameUtils.getName(path);
			// head is the room left for the start of the path after the file name, the three dots
			// and one separator character.
			int head = maxLength - name.length() - 4;
			if (head > 0) {
				// With maxLength 20 and name 'movie.mp4' (9 chars), head is 7. The result is the
				// first 7 characters + '...' + the separator before the name + 'movie.mp4',
				// exactly 20 characters.
				return path.substring(0, head) + "..." + path.charAt(path.length() - name.length() - 1) + name;
			}
		}
		// This branch is reached when keepFileName is false or when the name alone leaves no room,
		// and the ellipsis replaces the middle of the path.
		return StringUtils.abbreviateMiddle(path, "...", maxLength);
	}

	// 是否可以导出字幕文件（已载入视频）
	public static boolean isReady() {
		// getOutputDir and getOutputName dereference the project, so this must be true before they
		// are called.
		return AppContext.getInstance().getProject() != null;
	}

	// 字幕导出目录：“视频文件名_Subtitle_Export”
	public static File getOutputDir() {
		// This needs a loaded project, and the folder name is the project path with its extension
		// replaced.
		return new File(DaltanixFiles.replaceExtension(AppContext.getInstance().getProject().getPath(), "_Subtitle_Export"));
	}

	// 导出文件的基本文件名（视频文件名）
	public static String getOutputName() {
		return FilenameUtils.getBaseName(AppContext.getInstance().getProject().getPath());
	}

	// 导入SRT字幕文件，file为null时由用户选择文件
	public static void importSrt(File file) {
		CharsetPreviewDialog dialog = new CharsetPreviewDialog(file, ".srt", "选择SRT字幕文件");
		dialog.setTitle("导入SRT字幕-文件内容预览");
		dialog.setIconTooltip("<html>在导入文本类型的文件时，预览内容并选择合适的编码<br>由于SRT文件也属于文本类型，所以选择正确的编码即可消除乱码<br><font color=\"#666666\">·一般情况下自动检测就很准确<br>·如有异常可按顺序尝试其他编码<br>·当预览框中的内容全部显示正确时，即可单击继续按钮<br>·注意，不要轻易修改这里的内容，除非你对SRT格式非常熟悉</font></html>");
		dialog.setVisible(true);
		// The dialog's preview text is read after setVisible returns, and applyText ignores it
		// when blank.
		applyText(dialog.getPreviewText());
	}

	// 将SRT格式的文本导入时间轴（先询问导入选项）
	public static void applyText(String text) {
		// Blank or null text returns before the options dialog is ever shown.
		if (StringUtils.isBlank(text)) {
			return;
		}
		SrtImportDialog options = new SrtImportDialog();
		options.setVisible(true);
		// 取消或关闭选项对话框时不导入
		if (options.getLineMode() != 0) {
			return;
		}
		// The chosen group and merge flag go to SubtitleFiles, which parses the blocks and adds
		// them to the timeline.
		SubtitleFiles.importSrtText(text, options.getSelectedGroup(), options.isMergeLines());
	}

	// 以下为字幕文件的读写，实现在SubtitleFiles中

	/** 纯文本导出的内容，由调用者填写后调用savePlainText */
	public static StringBuilder plainText;

	// 导出SRT时是否保留样式与特效代码
	public static void setKeepStyle(boolean keep) {
		// The flag is shared static state in SubtitleFiles that affects every later SRT/UTF
		// export, and prepareSubtitleTrack also overwrites it.
		SubtitleFiles.setKeepStyle(keep);
	}

	// 导出"srt"或"utf"字幕文件，返回保存路径，失败时为null
	public static String export(String fmt, String encoding) {
		// fmt becomes the file extension, and both formats get the same SRT content.
		return SubtitleFiles.export(fmt, encoding);
	}

	// 把plainText写入“视频文件名.txt”
	public static String savePlainText(String encoding) {
		// The caller must fill plainText before this call.
		return SubtitleFiles.savePlainText(plainText, encoding);
	}

	// AviUtl EXO的帧速率与首帧对齐
	public static void setExoOptions(float fps, boolean alignFirstFrame) {
		// The values are stored for the next exportExo call, which turns non-integer rates into a
		// rate/scale pair.
		SubtitleFiles.setExoOptions(fps, alignFirstFrame);
	}

	// 导出AviUtl EXO文件
	public static String exportExo() {
		return SubtitleFiles.exportExo();
	}

	// 生成MP4字幕轨道内容，keep为是否保留样式
	public static void prepareSubtitleTrack(boolean keep) {
		// The MP4 track needs this call order: prepareSubtitleTrack, then writeSubtitleTrack, then
		// getSubtitleTrackFile. This call also sets the shared keep-style flag used by later SRT
		// exports.
		SubtitleFiles.prepareSubtitleTrack(keep);
	}

	// 写出MP4字幕轨道临时文件
	public static boolean writeSubtitleTrack() {
		// Returns false when the temporary file cannot be written.
		return SubtitleFiles.writeSubtitleTrack();
	}

	/**
	 * Returns null until writeSubtitleTrack has run.
	 */
	public static File getSubtitleTrackFile() {
		return SubtitleFiles.getSubtitleTrackFile();
	}

	// 导出Excel字幕表格
	public static String exportExcel() {
		// The result of ExcelExporter is passed through unchanged.
		return ExcelExporter.exportExcel();
	}
}
