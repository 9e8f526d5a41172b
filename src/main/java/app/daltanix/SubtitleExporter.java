/*
 * Builds a text-stream XML subtitle document from the shared Timeline and writes it beside the
 * ffmpeg output; it also binds undo and redo keys on Swing text components.
 * buildTextStreamDocument must run before exportTempFile, because it fills the static cue table
 * and document that the export writes, and each build replaces both. The build copies usable
 * segments into rows, then walks each interval between consecutive time points, joins the text of
 * every layer active there and emits a pair of samples: the text at the interval start and a
 * single space at its end.
 */
package app.daltanix;

import app.ffmpeg.FfmpegLocator;
import app.subtitle.Timecode;
import app.subtitle.Timeline;

import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.text.JTextComponent;
import javax.swing.undo.UndoManager;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

// 字幕导出器
public class SubtitleExporter {

	/**
	 * One row per segment in Timeline order, holding start, end, layer and formatted text as
	 * strings; a null row marks a segment that is excluded or whose layer is switched off.
	 */
	private static String[][] cueTable = null;
	/**
	 * The last built document; it stays null until the first build, and exportTempFile writes
	 * whatever is held here.
	 */
	private static Document document = null;

	// 安装撤销重做事件
	public static UndoManager installUndoRedo(JTextComponent textComponent) {
		// The manager receives every undoable edit from the component's document, and both actions
		// share it, so redo replays what undo just reverted.
		UndoManager undoManager = new UndoManager();
		javax.swing.text.Document doc = textComponent.getDocument();
		// Listen for undos and redos
		doc.addUndoableEditListener(undoManager);

		// Create an undo action and add it to the text component
		textComponent.getActionMap().put("undo", new UndoAction(undoManager));
		// Create a redo action and add it to the text component
		textComponent.getActionMap().put("redo", new RedoAction(undoManager));
		// Bind the undo action to ctl-Z
		InputMap im = textComponent.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		// The menu shortcut mask is Ctrl on Windows and Linux and Command on macOS, so these keys
		// follow each platform's habit.
		im.put(KeyStroke.getKeyStroke(KeyEvent.VK_Z, Toolkit.getDefaultToolkit()
				.getMenuShortcutKeyMask()), "undo");
		// Bind the redo action to ctl-Y
		im.put(KeyStroke.getKeyStroke(KeyEvent.VK_Y, Toolkit.getDefaultToolkit()
				.getMenuShortcutKeyMask()), "redo");
		// Bind the redo action to ctl-shift-Z
		im.put(KeyStroke.getKeyStroke(KeyEvent.VK_Z, Toolkit.getDefaultToolkit()
				.getMenuShortcutKeyMask() + KeyEvent.SHIFT_DOWN_MASK), "redo");
		return undoManager;
	}


	// 导出临时文件
	public static String exportTempFile() {

		// Returns null rather than throwing when the locator is not ready or the write fails, so
		// callers must check for null.
		if (FfmpegLocator.isReady() != true) {return null;}	//若未就绪，则直接返回NULL

		try {
			// The output name gets a .ttxt suffix in the output directory, and any earlier file
			// with that name is overwritten.
			File targetFile = new File(FfmpegLocator.getOutputDir(), FfmpegLocator.getOutputName()+".ttxt");	//临时文件
			DaltanixFiles.writeXmlDocument(targetFile, document, "UTF-8");
			return targetFile.getAbsolutePath();
		} catch (IOException e) {
			return null;
		}
	}

	// 创建文档流
	@SuppressWarnings("unused")
	public static void buildTextStreamDocument() {

		//=复制字幕项列表到对照表格中
		cueTable = new String[Timeline.getInstance().getSegments().size()][4];
		Timeline.getInstance().prepare();	//预处理

		//遍历字幕项
		for (int i=0; i<Timeline.getInstance().getSegments().size(); i++) {

			// A segment is copied only when it is not marked and trackEnabled is true at its layer
			// index, so the layer must be a valid index into that array.
			if ( !Timeline.getInstance().getSegments().get(i).isMarked() && Timeline.getInstance().trackEnabled[Timeline.getInstance().getSegments().get(i).getLayer()] ) {	//若未排除且相应层启用

				cueTable[i][0] = Timeline.getInstance().getSegments().get(i).startTime + "";
				cueTable[i][1] = Timeline.getInstance().getSegments().get(i).endTime + "";
				cueTable[i][2] = Timeline.getInstance().getSegments().get(i).getLayer() + "";
				cueTable[i][3] = Timeline.getInstance().getSegments().get(i).getFormattedText(false, "");
			} else {
				cueTable[i] = null;
			}
		}

		//=创建XML
		document = DocumentHelper.createDocument();
		document.add(DocumentHelper.createComment("本字幕由 Daltanix Pro 2.2.1创建"));
		document.add(DocumentHelper.createComment("软件网址 subtitles.example"));
		Element tTextStream = document.addElement("TextStream")
				.addAttribute("version", "1.1");
		Element tTextStreamHeader = tTextStream.addElement("TextStreamHeader")
				.addAttribute("width", "400")
				.addAttribute("height", "60")
				.addAttribute("layer", "0")
				.addAttribute("translation_x", "0")
				.addAttribute("translation_y", "0");
		Element tTextSampleDescription = tTextStreamHeader.addElement("TextSampleDescription")
				.addAttribute("horizontalJustification", "center")
				.addAttribute("verticalJustification", "bottom")
				.addAttribute("backColor", "0 0 0 0")
				.addAttribute("verticalText", "no")
				.addAttribute("fillTextRegion", "no")
				.addAttribute("continuousKaraoke", "no")
				.addAttribute("scroll", "None");
		Element tFontTable = tTextSampleDescription.addElement("FontTable");
		Element tFontTableEtry = tFontTable.addElement("FontTableEntry")
				.addAttribute("fontName", "Sans")
				.addAttribute("fontID", "1");
		Element tTextBox = tTextSampleDescription.addElement("TextBox")
				.addAttribute("top", "0")
				.addAttribute("left", "0")
				.addAttribute("bottom", "60")
				.addAttribute("right", "400");
		Element tStyle = tTextSampleDescription.addElement("Style")
				.addAttribute("styles", "Normal")
				.addAttribute("fontID", "1")
				.addAttribute("fontSize", "18")
				.addAttribute("color", "ff ff ff ff");

		//遍历轴记录表
		for (int i=0; i<Timeline.getInstance().getTimePoints().size()-1; i++) {

			// Indexed directly by layer number, so the size maxTracks+1 fits layers up to
			// maxTracks without shifting.
			String[] strings = new String[Settings.TrackLayout.getInstance().getMaxTracks()+1];	//对应层数量+1
			// n time points give n-1 intervals; fewer than two points produce no samples at all.
			long startTime = Timeline.getInstance().getTimePoints().get(i);
			long endTime = Timeline.getInstance().getTimePoints().get(i+1);

			//遍历字幕项记录表
			for (int j=0; j<Timeline.getInstance().getSegments().size(); j++) {

				// The test uses startTime+1 with strict bounds: a cue from 1000 to 3000 covers the
				// interval starting at 1000 (1001 lies inside) but not one starting at 2999 (3000
				// is not below 3000). When two cues on one layer both qualify, the later segment's
				// text wins.
				if (cueTable[j] != null) {

					//若轴记录在字幕项时间内
					if (startTime+1 > Long.parseLong(cueTable[j][0]) && startTime+1 < Long.parseLong(cueTable[j][1])) {
						strings[Integer.parseInt(cueTable[j][2])] = cueTable[j][3];	//生成输出行的内容
					}
				}
			}

			StringBuilder sb = new StringBuilder();
			// Joining starts at index 1, so text stored for layer 0 is not emitted; layers are
			// space-separated in ascending order.
			for (int j=1; j<strings.length; j++) {
				if (strings[j] != null)
					sb.append(strings[j]).append(" ");	//逐个追加层内容
			}

			// An interval where no layer has text produces nothing, leaving a gap between the
			// previous clearing sample and the next text.
			if ( !sb.toString().trim().equals("") ) {	//去掉字幕首尾的" "分隔符(仅用于清除空字幕)

				Element tTextSample = tTextStream.addElement("TextSample")
						.addAttribute("sampleTime", Timecode.format(startTime, 500, 0.0F));
				tTextSample.addAttribute("xml:space", "preserve");
				tTextSample.addText(sb.toString().trim());
				// The sample at the interval end holds a single space, which clears the display;
				// xml:space preserve and the writer's trimText false keep that space.
				tTextSample = tTextStream.addElement("TextSample")
						.addAttribute("sampleTime", Timecode.format(endTime, 500, 0.0F));
				tTextSample.addAttribute("xml:space", "preserve");
				tTextSample.addText(" ");
			}
		}
	}
}
