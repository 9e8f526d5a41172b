/*
 * Reads and writes Advanced SubStation Alpha subtitle scripts against the shared Timeline,
 * TrackLayout and AssStyleManager singletons. Import shows a charset preview dialog and asks for a
 * target group. It then walks the text line by line, switching the current AssSection on each
 * bracketed header and handing every other line to parseLine, which adds styles and timeline
 * segments. Export builds the whole script into the static output buffer, using an encode method
 * chosen from the layout's output format. writeTempFile or writeProjectFile must run after an
 * export to save that buffer. Track count, encode method and group are static state that header
 * comments pass to later event lines, and import does not reset them.
 */
package app.ass;

import app.daltanix.DaltanixFiles;

import app.ui.CharsetPreviewDialog;
import app.ui.Segment;
import app.ui.FocusTarget;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.Vector;

import javax.swing.JOptionPane;

import org.apache.commons.io.FilenameUtils;
import org.daltanix.main.AppContext;

import uk.co.caprica.vlcj.runtime.RuntimeUtil;

import app.calledex.DevLogFlag;
import Settings.TrackLayout;
import app.subtitle.StyleGroupRegistry;
import app.subtitle.Timeline;
import app.subtitle.Timecode;

public final class AssSubtitleFile {
	/**
	 * Per-segment snapshot used only by method A export, rebuilt on each such export. Its columns
	 * are start time, end time, layer, formatted text, marked flag and group, all stored as
	 * strings.
	 */
	private static String[][] eventRows;
	/**
	 * Script text of the last export. It stays null until an export method runs, so writeTempFile
	 * and writeProjectFile expect an export to have happened first.
	 */
	private static StringBuilder output;
	/**
	 * Minimal script with one Default style and a single one-second empty dialogue, written by
	 * writeEmptyTempFile.
	 */
	private static String emptyTemplate = "[Script Info]\n" + "Title: Empty File\n"
			+ "ScriptType: v4.00+\n" + "\n" + "[V4+ Styles]\n"
			+ "Format: Name, Fontname, Fontsize, PrimaryColour, SecondaryColour, OutlineColour, BackColour, Bold, Italic, Underline, StrikeOut, ScaleX, ScaleY, Spacing, Angle, BorderStyle, Outline, Shadow, Alignment, MarginL, MarginR, MarginV, Encoding\n"
			+ "Style: Default,Arial,28,&H00FFFFFF,&H00DB7E00,&H007E3824,&HB9000000,0,0,0,0,100,100,0,0,1,2,2,2,10,10,10,1\n"
			+ "\n" + "[Events]\n"
			+ "Format: Layer, Start, End, Style, Name, MarginL, MarginR, MarginV, Effect, Text\n"
			+ "Dialogue: 0,0:00:00.00,0:00:01.00,Default,,0,0,0,,\n";
	/**
	 * Chosen on first use by getTempFile and reused after that.
	 */
	private static File tempFile;
	/**
	 * Group assigned to every imported segment. importAss sets it from promptGroup before parsing;
	 * it starts at 1.
	 */
	private static int group = 1;
	/**
	 * Track count read from the script info comment. When the encode method is B, C or D, imported
	 * layers map to tracks as trackCount minus layer, so with 5 tracks layer 0 lands on track 5.
	 */
	private static int trackCount = 5;
	/**
	 * Encode method letter read from the script info comment. Only B, C or D turns on the
	 * layer-to-track mapping; any other value, including this initial one, puts every imported
	 * segment on track 1.
	 */
	private static String encodeMethod = "unknown";

	/**
	 * On Windows the file goes in the Temp folder under the drive named by the SystemDrive
	 * environment variable; elsewhere the app's temp file helper picks the location. The result is
	 * cached, so every later call returns the same File.
	 */
	public static File getTempFile() {
		if (tempFile == null) {
			if (RuntimeUtil.isWindows()) {
				tempFile = new File(
						FilenameUtils.concat(System.getenv("SystemDrive"), "Temp"),
						"daltanix.ass");
			} else {
				tempFile = DaltanixFiles.getTempFile(null, "daltanix.ass");
			}

			System.out.println("ASS临时文件位置："
					+ tempFile.getAbsolutePath());
		}

		return tempFile;
	}

	/**
	 * Writes the empty template as UTF-8 with a BOM and returns false on an IOException, so the
	 * caller can tell whether the write succeeded.
	 */
	public static boolean writeEmptyTempFile() {
		try {
			DaltanixFiles.writeFileWithBom(getTempFile(), emptyTemplate, "UTF-8");
			System.out.println("write empty ass temp file done:"
					+ getTempFile().getAbsolutePath());
		} catch (IOException e) {
			System.out.println("write empty ass temp file fail!");
			return false;
		}

		return true;
	}

	/**
	 * Saves the last export's buffer to the temp file. A write failure is only logged and is not
	 * reported to the caller.
	 */
	public static void writeTempFile() {
		try {
			DaltanixFiles.writeFileWithBom(getTempFile(), output.toString(), "UTF-8");
			System.out.println("write ass temp file done:" + getTempFile().getAbsolutePath());
		} catch (IOException e) {
			System.out.println("write ass temp file fail!");
			return;
		}
	}

	/**
	 * Writes the last export next to the project, at the project path with its extension replaced
	 * by .ass. It does nothing when no project is open and ignores write errors.
	 */
	public static void writeProjectFile() {
		if (AppContext.getInstance().getProject() == null) {
			return;
		}
		try {
			DaltanixFiles.writeFileWithBom(new File(DaltanixFiles.replaceExtension(AppContext.getInstance().getProject().getPath(), ".ass")), output.toString(), "UTF-8");
		} catch (IOException e) {
			return;
		}
	}

	/**
	 * The text is read from the dialog once setVisible returns. An empty preview or a cancelled
	 * group prompt ends the import before the group, snapping or timeline are touched.
	 */
	public static void importAss(File file) {
		CharsetPreviewDialog dialog = new CharsetPreviewDialog(file, ".ass",
				"选择ASS字幕文件");
		dialog.setTitle("导入ASS字幕-文件内容预览");
		dialog.setIconTooltip("<html>在导入文本类型的文件时，预览内容并选择合适的编码<br>由于ASS文件也属于文本类型，所以选择正确的编码即可消除乱码<br><font color=\"#666666\">·一般情况下自动检测就很准确<br>·如有异常可按顺序尝试其他编码<br>·当预览框中的内容全部显示正确时，即可单击继续按钮<br>·注意，不要轻易修改这里的内容，除非你对ASS格式非常熟悉</font></html>");
		dialog.setVisible(true);
		String event = dialog.getPreviewText();
		if ("".equals(event)) {
			return;
		}
		int NewGroup = promptGroup();
		if (NewGroup == -1) {
			return;
		}
		group = NewGroup;
		AssSection section = AssSection.OTHER;
		String[] lines = event.split("\n");
		System.out.println("ass-file-has:" + lines.length + "lines");
		// The caller's snap setting is saved and snapping is turned off while segments are added.
		// The saved value is put back after the loop.
		boolean snap = TrackLayout.getInstance().isSnapEnabled();
		TrackLayout.getInstance().setSnapEnabled(false);
		int errors = 0;
		String[] allLines = lines;
		int j = lines.length;
		// Lines starting with [ switch the section. Header names are compared ignoring case, and
		// unknown headers become OTHER, whose lines are ignored. Each other line is parsed under
		// the current section. An exception on one line only raises the error count, so the
		// remaining lines still import.
		for (int i = 0; i < j; i++) {
			event = allLines[i];
			if (event.startsWith("[")) {
				if (event.equalsIgnoreCase("[Script Info]")) {
					section = AssSection.INFO;
					if (DevLogFlag.isDetailLogEnabled()) {
						System.out.println("decoding-ass-info");
					}
				} else if (event.equalsIgnoreCase("[V4+ Styles]")) {
					section = AssSection.STYLE;
					if (DevLogFlag.isDetailLogEnabled()) {
						System.out.println("decoding-ass-styles");
					}
				} else if (event.equalsIgnoreCase("[Events]")) {
					section = AssSection.EVENT;
					if (DevLogFlag.isDetailLogEnabled()) {
						System.out.println("decoding-ass-events");
					}
				} else if (event.equalsIgnoreCase("[Fonts]")) {
					section = AssSection.FONT;
					if (DevLogFlag.isDetailLogEnabled()) {
						System.out.println("decoding-ass-fonts");
					}
				} else if (event.equalsIgnoreCase("[Graphics]")) {
					section = AssSection.GRAPHIC;
					if (DevLogFlag.isDetailLogEnabled()) {
						System.out.println("decoding-ass-graphics");
					}
				} else {
					section = AssSection.OTHER;
					if (DevLogFlag.isDetailLogEnabled()) {
						System.out.println("decoding-ass-unknown-section");
					}
				}
			} else {
				try {
					parseLine(event, section);
				} catch (Exception ex) {
					errors++;
					ex.printStackTrace();
				}
			}
		}
		// Only when no project is open, the segments are sorted and the duration grows to the last
		// segment's end divided by 1000, plus 5. For example, an end time of 83400 gives 83 + 5 =
		// 88, which replaces any smaller duration.
		if (AppContext.getInstance().getProject() == null
				&& !Timeline.getInstance().getSegments().isEmpty()) {
			Collections.sort(Timeline.getInstance().getSegments());
			int extended = (int) (((Segment) Timeline.getInstance().getSegments().lastElement()).endTime / 1000L) + 5;
			if (extended > Timeline.getInstance().duration) {
				Timeline.getInstance().duration = extended;
			}
		}
		// Snapping is restored and the view re-laid out only after every segment has been added.
		TrackLayout.getInstance().setSnapEnabled(snap);
		FocusTarget.getInstance().relayout();
		System.out.println("decode-ass-done-with-errors:" + errors);
	}

	/**
	 * Blank lines are skipped. INFO lines read the custom track count and encode method comments,
	 * STYLE lines add a style, and EVENT lines become timeline segments; FONT, GRAPHIC and OTHER
	 * lines are ignored.
	 */
	private static void parseLine(String line, AssSection section) {
		if ((line == null) || (line.trim().equals(""))) {
			return;
		}
		if (DevLogFlag.isDetailLogEnabled()) {
			System.out.println("【" + line + "】");
		}
		switch (section) {
		case INFO:
			if (line.startsWith("; DaltanixTrackCount: ")) {
				// 22 is the length of the "; DaltanixTrackCount: " prefix.
				String track = line.substring(22).trim();
				// A non-numeric value throws here, and importAss counts that as an error. The
				// layout's maximum track count is only ever raised by this step, never lowered.
				trackCount = Integer.parseInt(track);
				if (trackCount > TrackLayout.getInstance().getMaxTracks()) {
					TrackLayout.getInstance().setMaxTracks(trackCount);
				}
				if (DevLogFlag.isDetailLogEnabled()) {
					System.out.println("ass-daltanix-track-count=" + trackCount);
				}
			} else if (line.startsWith("; DaltanixEncodeMethod: ")) {
				// 24 is the length of the "; DaltanixEncodeMethod: " prefix.
				String method = line.substring(24).trim();
				encodeMethod = method;
				if (DevLogFlag.isDetailLogEnabled()) {
					System.out.println("ass-daltanix-encode-method=" + method);
				}
			}
			break;
		case STYLE:
			// Only lines starting with "Style: " are read, so the section's Format line is not
			// consulted for the field order.
			if (line.startsWith("Style: ")) {
				AssStyleManager.getInstance().addStyle(AssStyle.fromString(line));
				if (DevLogFlag.isDetailLogEnabled()) {
					System.out.println("v4plus-style-added");
				}
			}
			break;
		case EVENT:
			String[] args;
			// The 10-character prefix is dropped and the rest is split on every comma. Lines with
			// fewer than 10 fields are skipped. Fields are then read by position: 0 layer, 1
			// start, 2 end, 3 style, 4 name, 5 to 7 margins, 8 effect, 9 onward text.
			if (line.startsWith("Dialogue: ")) {
				line = line.substring(10);
				args = line.split(",");
				if (args.length < 10) {
					break;
				}
				// Dialogues whose effect field is exactly @-- are skipped and only logged.
				if ("@--".equals(args[8])) {
					System.out.println("ass-jump-compiled-effect");
				} else {
					Segment sb = new Segment(null);
					sb.group = group;
					sb.startTime = Timecode.parse(args[1], 200, 0.0F);
					sb.endTime = Timecode.parse(args[2], 200, 0.0F);
					sb.getDialogue().setStyleName(args[3]);
					sb.getDialogue().setChangeStyle(true);
					sb.getDialogue().setV4Name(args[4]);
					sb.getDialogue().setV4MarginLeft(Integer.parseInt(args[5]));
					sb.getDialogue().setV4MarginRight(Integer.parseInt(args[6]));
					sb.getDialogue().setV4MarginVertical(Integer.parseInt(args[7]));
					sb.getDialogue().setV4Effect(args[8]);
					// For example, the text "Hi, there" splits into "Hi" and " there" at indexes 9
					// and 10, and the loop rebuilds it as "Hi, there".
					if (args.length > 10) {
						// The text field itself may contain commas
						StringBuilder sb1 = new StringBuilder();
						for (int i = 9; i < args.length; i++) {
							sb1.append(args[i]);
							if (i < args.length - 1) {
								sb1.append(",");
							}
						}
						sb.setToolTipText(sb1.toString());
					} else {
						sb.setToolTipText(args[9]);
					}
					sb.getDialogue().parseHtmlTags("ASS");
					// The pattern must match the whole string, so only a single letter B, C or D
					// qualifies. Then the layer maps back to a track as trackCount minus layer;
					// with 5 tracks, layer 2 goes to track 3. Any other method places the segment
					// on track 1.
					if (encodeMethod.matches("[BCD]")) {
						Timeline.getInstance().addSegment(sb,
								trackCount - Integer.parseInt(args[0]), false);
					} else {
						Timeline.getInstance().addSegment(sb, 1, false);
					}
				}
			} else if (line.startsWith("Comment: ")) {
				line = line.substring(9);
				args = line.split(",");
				if (args[8].startsWith("@")) {
					Segment sb = new Segment(null);
					sb.group = group;
					sb.startTime = Timecode.parse(args[1], 200, 0.0F);
					sb.endTime = Timecode.parse(args[2], 200, 0.0F);
					sb.getDialogue().setStyleName(args[3]);
					sb.getDialogue().setChangeStyle(true);
					sb.getDialogue().setV4Name(args[4]);
					sb.getDialogue().setV4MarginLeft(Integer.parseInt(args[5]));
					sb.getDialogue().setV4MarginRight(Integer.parseInt(args[6]));
					sb.getDialogue().setV4MarginVertical(Integer.parseInt(args[7]));
					sb.getDialogue().setV4Effect(args[8]);
					if (args.length > 10) {
						StringBuilder text = new StringBuilder();
						for (int i = 9; i < args.length; i++) {
							text.append(args[i]);
							if (i < args.length - 1) {
								text.append(",");
							}
						}
						sb.setToolTipText(text.toString());
					} else {
						sb.setToolTipText(args[9]);
					}
					sb.getDialogue().parseHtmlTags("ASS");
					if (encodeMethod.matches("[BCD]")) {
						Timeline.getInstance().addSegment(sb,
								trackCount - Integer.parseInt(args[0]), false);
					} else {
						Timeline.getInstance().addSegment(sb, 1, false);
					}
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * PlayResX and PlayResY are written only when a project is open and both its width and height
	 * are positive. The header ends with the track-count comment that parseLine reads back on
	 * import. Lines are joined with CRLF and there is no trailing newline, so each caller starts
	 * its next line with CRLF.
	 */
	private static String buildHeader() {
		StringBuilder sb = new StringBuilder();
		sb.append("[Script Info]");
		sb.append("\r\n; Script generated by Daltanix Pro 2.2.1");
		sb.append("\r\n; http://subtitle-tool.example/");
		sb.append("\r\nTitle: Default ASS file");
		sb.append("\r\nScriptType: v4.00+");
		sb.append("\r\nWrapStyle: 2");
		sb.append("\r\nCollisions: Normal");
		if (AppContext.getInstance().getProject() != null) {
			int width = AppContext.getInstance().getProject().getWidth();
			int height = AppContext.getInstance().getProject().getHeight();
			if ((width > 0) && (height > 0)) {
				sb.append("\r\nPlayResX: ").append(width);
				sb.append("\r\nPlayResY: ").append(height);
			}
		}
		sb.append("\r\nScaledBorderAndShadow: ").append(TrackLayout.getInstance().isScaledBorderAndShadow() ? "yes" : "no");
		sb.append("\r\nVideo Zoom Percent: 1");
		sb.append("\r\n; ----------------------");
		sb.append("\r\n; DaltanixTrackCount: ").append(
				TrackLayout.getInstance().getMaxTracks());
		return sb.toString();
	}

	/**
	 * Segments whose change-style flag is unset take their group's style from the
	 * StyleGroupRegistry. Imported segments set the flag, so they keep their own style. Each
	 * export method calls this first.
	 */
	public static void resolveEvents() {
		for (Segment event : (Vector<Segment>) Timeline.getInstance().getSegments()) {
			if (!event.getDialogue().isChangeStyle()) {
				event.getDialogue().setStyleName(
						StyleGroupRegistry.getInstance().getGroupStyle(event.group));
			}
		}
	}

	/**
	 * Output format A merges tracks into single lines and D goes to exportMethodD. Any other
	 * value, including B and C, goes to exportMethodB.
	 */
	public static void exportAss() {
		if (TrackLayout.getInstance().getOutputFormat().equals("A")) {
			// Method A: merge every visible track active in each time slice into one dialogue line
			resolveEvents();
			// Method A does not sort the segments. Output is driven by the time point list from
			// prepare, and each slice scans every snapshot row.
			eventRows = new String[Timeline.getInstance().getSegments().size()][6];
			Timeline.getInstance().prepare();
			output = new StringBuilder();
			output.append(buildHeader());
			output.append("\r\n; DaltanixEncodeMethod: A");
			output.append("\r\n; 使用方法A：向下合并");
			output.append("\r\n");
			output.append("\r\n[V4+ Styles]");
			output.append("\r\nFormat: Name, Fontname, Fontsize, PrimaryColour, SecondaryColour, OutlineColour, BackColour, Bold, Italic, Underline, StrikeOut, ScaleX, ScaleY, Spacing, Angle, BorderStyle, Outline, Shadow, Alignment, MarginL, MarginR, MarginV, Encoding");
			for (int i = 0; i < AssStyleManager.getInstance().styles.size(); i++) {
				output.append("\r\n").append(
						AssStyleManager.getInstance().getStyle(i).toString());
			}
			output.append("\r\n");
			output.append("\r\n[Events]");
			output.append("\r\nFormat: Layer, Start, End, Style, Name, MarginL, MarginR, MarginV, Effect, Text");
			for (int i = 0; i < Timeline.getInstance().getSegments().size(); i++) {
				eventRows[i][0] = ((Segment) Timeline.getInstance().getSegments().get(i)).startTime + "";
				eventRows[i][1] = ((Segment) Timeline.getInstance().getSegments().get(i)).endTime + "";
				eventRows[i][2] = ((Segment) Timeline.getInstance().getSegments().get(i)).getLayer() + "";
				eventRows[i][3] = ((Segment) Timeline.getInstance().getSegments().get(i)).getFormattedText(true, 
						"ASS");
				eventRows[i][4] = ((Segment) Timeline.getInstance().getSegments().get(i)).isMarked() + "";
				eventRows[i][5] = ((Segment) Timeline.getInstance().getSegments().get(i)).group + "";
			}
			// Each pair of neighbouring time points is one slice. A segment is active when
			// startTime+1 lies strictly inside it: for a slice starting at 1000, a segment
			// spanning 1000 to 2000 matches, but one starting at 1001 or ending at 1001 does not.
			// Marked segments and segments on disabled tracks are left out.
			for (int i = 0; i < Timeline.getInstance().getTimePoints().size() - 1; i++) {
				// Indexed by layer. A later segment on the same layer overwrites an earlier one,
				// and the join loop starts at 1, so slot 0 is never written out.
				String[] tempTracks = new String[TrackLayout.getInstance().getMaxTracks() + 1];
				long startTime = ((Long) Timeline.getInstance().getTimePoints().get(i)).longValue();
				long endTime = ((Long) Timeline.getInstance().getTimePoints().get(i + 1)).longValue();
				for (int j = 0; j < Timeline.getInstance().getSegments().size(); j++) {
					if (!eventRows[j][4].equals("true")) {
						if (Timeline.getInstance().trackEnabled[Integer.parseInt(eventRows[j][2])]) {
							if ((startTime + 1L > Long.parseLong(eventRows[j][0]))
									&& (startTime + 1L < Long.parseLong(eventRows[j][1]))) {
								tempTracks[Integer.parseInt(eventRows[j][2])] = eventRows[j][3];
							}
						}
					}
				}
				StringBuilder outputLine = new StringBuilder();
				// Layers are joined in ascending order, each followed by \N. An empty text first
				// gets a space, so its slot still produces a line break. The final trailing \N is
				// stripped when the line is written.
				for (int j = 1; j < tempTracks.length; j++) {
					if (tempTracks[j] != null) {
						if (tempTracks[j].equals("")) {
							outputLine.append(" ");
						}
						outputLine.append(tempTracks[j]).append("\\N");
					}
				}
				// Slices with no active text produce no Dialogue line. Each merged line uses layer
				// 0, the Default style and zero margins.
				if (!outputLine.toString().equals("")) {
					output.append("\r\nDialogue: 0,");
					output.append(Timecode.format(startTime, 200, 0.0F)).append(",");
					output.append(Timecode.format(endTime, 200, 0.0F));
					output.append(",Default,,0,0,0,,");
					output.append(outputLine.toString().replaceAll("\\\\N$", ""));
				}
			}
		} else if (TrackLayout.getInstance().getOutputFormat().equals("D")) {
			exportMethodD();
		} else {
			exportMethodB();
		}
	}

	/**
	 * Handles formats B and C and any unrecognised format. Only B and C write the encode-method
	 * comment, so an unrecognised format yields a script without one. Segments are sorted and
	 * prepared, then each unmarked segment on an enabled track appends its own events, with false
	 * passed to buildAssEvents.
	 */
	private static void exportMethodB() {
		resolveEvents();
		Collections.sort(Timeline.getInstance().getSegments());
		Timeline.getInstance().prepare();
		output = new StringBuilder();
		output.append(buildHeader());
		if (TrackLayout.getInstance().getOutputFormat().equals("B")) {
			output.append("\r\n; DaltanixEncodeMethod: B");
			output.append("\r\n; 使用方法B：保持轨道结构");
		} else if (TrackLayout.getInstance().getOutputFormat().equals("C")) {
			output.append("\r\n; DaltanixEncodeMethod: C");
			output.append("\r\n; 使用方法C：保持字幕块独立");
		}
		output.append("\r\n");
		output.append("\r\n[V4+ Styles]");
		output.append("\r\nFormat: Name, Fontname, Fontsize, PrimaryColour, SecondaryColour, OutlineColour, BackColour, Bold, Italic, Underline, StrikeOut, ScaleX, ScaleY, Spacing, Angle, BorderStyle, Outline, Shadow, Alignment, MarginL, MarginR, MarginV, Encoding");
		for (int i = 0; i < AssStyleManager.getInstance().styles.size(); i++) {
			output.append("\r\n").append(
					AssStyleManager.getInstance().getStyle(i).toString());
		}
		output.append("\r\n");
		output.append("\r\n[Events]");
		output.append("\r\nFormat: Layer, Start, End, Style, Name, MarginL, MarginR, MarginV, Effect, Text");
		for (int i = 0; i < Timeline.getInstance().getSegments().size(); i++) {
			Segment event = (Segment) Timeline.getInstance().getSegments().get(i);
			if ((!event.isMarked())
					&& (Timeline.getInstance().trackEnabled[event.getLayer()]))
				output.append("\r\n").append(event.buildAssEvents(false));
		}
	}

	/**
	 * Works like method B, except that child segments are skipped and buildAssEvents gets true.
	 * The D comment makes a later import map layers back to tracks.
	 */
	private static void exportMethodD() {
		resolveEvents();
		Collections.sort(Timeline.getInstance().getSegments());
		Timeline.getInstance().prepare();
		output = new StringBuilder();
		output.append(buildHeader());
		output.append("\r\n; DaltanixEncodeMethod: D");
		output.append("\r\n; 使用方法D：保持顶级字幕块独立");
		output.append("\r\n");
		output.append("\r\n[V4+ Styles]");
		output.append("\r\nFormat: Name, Fontname, Fontsize, PrimaryColour, SecondaryColour, OutlineColour, BackColour, Bold, Italic, Underline, StrikeOut, ScaleX, ScaleY, Spacing, Angle, BorderStyle, Outline, Shadow, Alignment, MarginL, MarginR, MarginV, Encoding");
		for (int i = 0; i < AssStyleManager.getInstance().styles.size(); i++) {
			output.append("\r\n").append(
					AssStyleManager.getInstance().getStyle(i).toString());
		}
		output.append("\r\n");
		output.append("\r\n[Events]");
		output.append("\r\nFormat: Layer, Start, End, Style, Name, MarginL, MarginR, MarginV, Effect, Text");
		for (int i = 0; i < Timeline.getInstance().getSegments().size(); i++) {
			Segment event = (Segment) Timeline.getInstance().getSegments().get(i);
			if (!event.isMarked() && (Timeline.getInstance().trackEnabled[event.getLayer()])
					&& (!event.isChild())) {
				output.append("\r\n").append(event.buildAssEvents(true));
			}
		}
	}

	/**
	 * Offers groups 1 to 5 and returns the chosen number. A cancelled dialog gives null input, and
	 * the method then returns -1, which importAss treats as an abort.
	 */
	public static int promptGroup() {
		int result = -1;
		String input = (String) JOptionPane.showInputDialog(null,
				"选择将字幕导入的分组", "选择分组", -1, null, new String[] {
						"1", "2", "3", "4", "5" }, "1");
		if (input == null) {
			return result;
		}
		result = Integer.parseInt(input);

		return result;
	}
}
