/*
 * Exports the timeline's subtitles to editing-software sequence files in the formats listed by
 * ExportFormat. export first checks that a media source is ready and rejects FORMAT_F. It reads
 * the frame size and rate into static fields and collects the unmarked blocks on enabled tracks,
 * sorted. It then builds either an FCPXML document (buildFcpxml) or an FCP7 xmeml document
 * (buildXmeml). The build methods call writePng or writePrtl to render per-block files into the
 * same folder, and use frames, time and addRate to turn milliseconds into frame-based timing.
 */
package app.export;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import javax.imageio.ImageIO;

import org.daltanix.main.AppContext;
import org.daltanix.main.MediaInfo;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

import app.ass.AssStyle;
import app.ass.AssStyleManager;
import app.daltanix.DaltanixFiles;
import app.ffmpeg.FfmpegLocator;
import app.log.LogBuffer;
import app.subtitle.Timeline;
import app.ui.Segment;
import app.ui.ToastDialog;
import textoverlay.StyledTextRenderer;

/**
 * 字幕导出到剪辑软件：XML + PNG序列、FCPXML + PNG序列、XML + PRTL字幕序列，以及FCP7/FCPX/Premiere/After Effects的原生（文本）字幕序列。
 * 文件写到“视频文件名_Subtitle_Export/视频文件名_格式”目录中。
 */
public final class ExportService {

	/**
	 * Static frame size and rate, set at the start of export and read by every render and timing
	 * helper; they must be assigned before any build method runs.
	 */
	private static int width;
	private static int height;
	private static float fps;

	public static void export(ExportFormat format) {
		// Stops with a toast before any file is touched.
		if (!FfmpegLocator.isReady()) {
			ToastDialog.show("请先载入视频");
			return;
		}
		// ETL（Edius字幕）文件尚无写出程序
		if (format == ExportFormat.FORMAT_F) {
			ToastDialog.show("暂不支持导出该格式");
			return;
		}
		MediaInfo media = AppContext.getInstance().getProject();
		// Projects without video fall back to 1920x1080, and a non-positive frame rate falls back
		// to 25 fps.
		width = media.hasVideo() ? media.getWidth() : 1920;
		height = media.hasVideo() ? media.getHeight() : 1080;
		fps = media.getFrameRate() > 0 ? media.getFrameRate() : 25f;

		// 与其他字幕导出相同：跳过被标记的块和隐藏的轨道，按开始时间排序
		ArrayList<Segment> blocks = new ArrayList<Segment>();
		for (Segment s : Timeline.getInstance().getSegments()) {
			if (!s.isMarked() && Timeline.getInstance().trackEnabled[s.getLayer()]) {
				blocks.add(s);
			}
		}
		// Uses Segment's natural order; positions in this sorted list become the file numbers and
		// ids in the output.
		Collections.sort(blocks);

		String base = FfmpegLocator.getOutputName();
		// e.g. output name "clip" with FCPX gives the folder "clip_FCPX" under the output
		// directory.
		File dir = new File(FfmpegLocator.getOutputDir(), base + "_" + format.name());
		dir.mkdirs();
		try {
			File xml;
			// FCPX and FCPX_XML write an .fcpxml file; only FCPX_XML passes the folder, so PNGs
			// are rendered into it.
			if (format == ExportFormat.FCPX || format == ExportFormat.FCPX_XML) {
				xml = new File(dir, base + ".fcpxml");
				DaltanixFiles.writeXmlDocument(xml, buildFcpxml(base, blocks, format == ExportFormat.FCPX_XML ? dir : null), "UTF-8");
			} else {
				// The other formats write xmeml. BASIC passes the folder for PNGs and FORMAT_B
				// passes it with prtl set; FCP7, FORMAT_C and FORMAT_E pass null and get text
				// generators.
				xml = new File(dir, base + ".xml");
				DaltanixFiles.writeXmlDocument(xml, buildXmeml(base, blocks,
						format == ExportFormat.BASIC || format == ExportFormat.FORMAT_B ? dir : null, format == ExportFormat.FORMAT_B), "UTF-8");
			}
			LogBuffer.appendLog("字幕序列已导出：" + xml.getAbsolutePath());
			ToastDialog.show("导出完成：" + xml.getName());
			// After a successful write, the XML is shown in the file manager.
			DaltanixFiles.openInFileManager(xml);
		} catch (IOException e) {
			e.printStackTrace();
			// An IOException from any PNG, PRTL or XML write ends the export with its message in a
			// toast; files written before it are left in the folder.
			ToastDialog.show("导出失败：" + e.getMessage());
		}
	}

	//字幕块的PNG图片（透明背景，按块的样式绘制），文件名为序号
	private static File writePng(File dir, int index, Segment s) throws IOException {
		AssStyle style = AssStyleManager.getInstance().getStyleByName(s.getDialogue().getStyleName());
		BufferedImage image = new StyledTextRenderer().render(width, height, text(s), style);
		// Index 7 gives "0007.png"; indexes come from the sorted block list, so names do not
		// collide across tracks.
		File png = new File(dir, String.format("%04d.png", index));
		ImageIO.write(image, "PNG", png);
		return png;
	}

	//字幕块的Premiere字幕文件（UTF-16的XML）：一个按块的样式排版的文本行
	private static File writePrtl(File dir, int index, Segment s) throws IOException {
		AssStyle style = AssStyleManager.getInstance().getStyleByName(s.getDialogue().getStyleName());
		// A missing style falls back to size 60, alignment 2, vertical margin 20 and white.
		int size = style == null ? 60 : style.getFontSize(), align = style == null ? 2 : style.getAlignment();
		int marginV = style == null ? 20 : style.getMarginV();
		Color colour = style == null ? Color.WHITE : FfmpegLocator.parseAssColour(style.getPrimaryColour());
		String text = text(s);
		Document doc = DocumentHelper.createDocument();
		Element root = doc.addElement("Adobe_Root");
		root.addElement("Adobe_Title").addElement("Version").setText("20080702");
		Element layout = root.addElement("InscriberLayouts").addAttribute("Version", "1.0").addElement("Layout");
		Element dimension = layout.addElement("LayoutDimension").addAttribute("Version", "1");
		dimension.addElement("pXPIXELS").setText("" + width);
		dimension.addElement("pYLINES").setText("" + height);
		dimension.addElement("pSCREENAR").setText("1");
		Element style4098 = layout.addElement("Styles").addElement("Style").addAttribute("ID", "4098");
		style4098.addElement("ShaderList").addAttribute("Version", "1").addElement("ShaderRef")
				.addAttribute("PaintingRange", "Main").addElement("shaderRef").setText("4099");
		Element typeSpec = layout.addElement("TextDescriptions").addAttribute("Version", "4").addElement("TextDescription")
				.addAttribute("Reference", "4097").addElement("TypeSpec").addAttribute("Version", "6");
		typeSpec.addElement("size").setText("" + size);
		typeSpec.addElement("txHeight").setText("" + size);
		typeSpec.addElement("fifullName").setText(style == null ? "Arial" : style.getFontName());
		typeSpec.addElement("fifontFamilyName").setText(style == null ? "Arial" : style.getFontName());
		typeSpec.addElement("fifontStyle").setText(style == null ? "Regular"
				: style.isBold() ? (style.isItalic() ? "Bold Italic" : "Bold") : style.isItalic() ? "Italic" : "Regular");
		Element shader = layout.addElement("Shaders").addAttribute("Version", "1").addElement("Shader").addAttribute("Version", "4");
		shader.addElement("cReference").setText("4099");
		shader.addElement("shaderOn").setText("true");
		Element colorSpec = shader.addElement("ColorSpec").addAttribute("index", "0");
		colorSpec.addElement("red").setText("" + colour.getRed());
		colorSpec.addElement("green").setText("" + colour.getGreen());
		colorSpec.addElement("blue").setText("" + colour.getBlue());
		// xpar is the inverse of alpha, so an opaque colour (alpha 255) writes 0.
		colorSpec.addElement("xpar").setText("" + (255 - colour.getAlpha()));
		// ASS的对齐方式：1~3在底部、4~6居中、7~9在顶部；每行1、4、7靠左，3、6、9靠右
		String[] alignments = { "right", "left", "center" };
		Element line = layout.addElement("Objects").addElement("Object").addElement("TextLine").addAttribute("Version", "6");
		Element base = line.addElement("BaseProperties").addAttribute("Version", "5");
		// e.g. on 1920x1080 with size 60 and margin 20: alignment 7 gives XPos 192 and YPos 80,
		// alignment 2 gives 960 and 1060, and alignment 6 gives 1728 and 540.
		base.addElement("XPos").setText("" + (align % 3 == 1 ? width / 10 : align % 3 == 0 ? width * 9 / 10 : width / 2));
		base.addElement("YPos").setText("" + (align <= 3 ? height - marginV : align >= 7 ? marginV + size : height / 2));
		// align % 3 maps remainders 1, 2 and 0 to left, center and right, which matches the XPos
		// choice above.
		line.addElement("Alignment").setText(alignments[align % 3]);
		line.addElement("TRString").setText(text);
		line.addElement("RunLengthEncodedCharacterAttributes").addElement("CharacterAttributes")
				.addAttribute("RunCount", "" + text.length()).addAttribute("StyleRef", "4098").addAttribute("TextRef", "4097");
		File prtl = new File(dir, String.format("%04d.prtl", index));
		// PRTL files are written as UTF-16, while the sequence XML is written as UTF-8.
		DaltanixFiles.writeXmlDocument(prtl, doc, "UTF-16");
		return prtl;
	}

	private static String text(Segment s) {
		// Removes override blocks such as {\b1}, turns \N and \n into line breaks and turns \h
		// into a space; e.g. {\i1}Hi\Nthere becomes Hi and there on two lines.
		return s.getFormattedText(false, "").replaceAll("\\{\\\\.+?\\}", "").replaceAll("\\\\[Nn]", "\n").replace("\\h", " ");
	}

	private static long frames(long ms) {
		// Rounds to the nearest frame; e.g. 1500 ms at 25 fps is 37.5, which becomes 38.
		return Math.round(ms * fps / 1000.0);
	}

	//FCP7 XML（xmeml）：每个轨道一条视频轨；有pngDir时为PNG（prtl时为PRTL）片段，否则为文本发生器
	private static Document buildXmeml(String name, ArrayList<Segment> blocks, File pngDir, boolean prtl) throws IOException {
		Document doc = DocumentHelper.createDocument();
		doc.addDocType("xmeml", null, null);
		Element sequence = doc.addElement("xmeml").addAttribute("version", "4").addElement("sequence");
		sequence.addElement("name").setText(name);
		// The sequence duration is the latest end frame among the blocks, or 0 when there are no
		// blocks.
		long end = 0;
		for (Segment s : blocks) {
			end = Math.max(end, frames(s.endTime));
		}
		sequence.addElement("duration").setText("" + end);
		addRate(sequence);
		Element video = sequence.addElement("media").addElement("video");
		Element characteristics = video.addElement("format").addElement("samplecharacteristics");
		addRate(characteristics);
		characteristics.addElement("width").setText("" + width);
		characteristics.addElement("height").setText("" + height);
		characteristics.addElement("pixelaspectratio").setText("square");
		int maxLayer = 0;
		for (Segment s : blocks) {
			maxLayer = Math.max(maxLayer, s.getLayer());
		}
		// 轨道1在最上面，所以从最下层的轨道开始写
		for (int layer = maxLayer; layer >= 1; layer--) {
			// One track is written per layer, from maxLayer down to 1, so a layer with no blocks
			// still gets an empty track and blocks on layer 0 are placed on no track.
			Element track = video.addElement("track");
			for (int i = 0; i < blocks.size(); i++) {
				Segment s = blocks.get(i);
				if (s.getLayer() != layer) {
					continue;
				}
				long start = frames(s.startTime), stop = frames(s.endTime);
				// Files are written while the XML is built, numbered by position in the sorted
				// list rather than within the track.
				File png = pngDir == null ? null : prtl ? writePrtl(pngDir, i + 1, s) : writePng(pngDir, i + 1, s);
				Element item = track.addElement(png != null ? "clipitem" : "generatoritem").addAttribute("id", "sub" + (i + 1));
				item.addElement("name").setText(png != null ? png.getName() : text(s));
				// e.g. start 38 and stop 75 give a duration and an out point of 37 with in at 0,
				// so the whole still or generator is used.
				item.addElement("duration").setText("" + (stop - start));
				addRate(item);
				item.addElement("start").setText("" + start);
				item.addElement("end").setText("" + stop);
				item.addElement("in").setText("0");
				item.addElement("out").setText("" + (stop - start));
				if (png != null) {
					Element file = item.addElement("file").addAttribute("id", "file" + (i + 1));
					file.addElement("name").setText(png.getName());
					// The raw URI path keeps percent escapes; e.g. a space stays %20.
					file.addElement("pathurl").setText("file://localhost" + png.toURI().getRawPath());
					Element fc = file.addElement("media").addElement("video").addElement("samplecharacteristics");
					fc.addElement("width").setText("" + width);
					fc.addElement("height").setText("" + height);
				} else {
					AssStyle style = AssStyleManager.getInstance().getStyleByName(s.getDialogue().getStyleName());
					Element effect = item.addElement("effect");
					effect.addElement("name").setText("Text");
					effect.addElement("effectid").setText("Text");
					effect.addElement("effectcategory").setText("Text");
					effect.addElement("effecttype").setText("generator");
					effect.addElement("mediatype").setText("video");
					// Generator text uses carriage returns as line breaks; a missing style falls
					// back to Arial at size 36.
					addParameter(effect, "str", "Text", text(s).replace("\n", "\r"));
					addParameter(effect, "fontname", "Font", style == null ? "Arial" : style.getFontName());
					addParameter(effect, "fontsize", "Size", "" + (style == null ? 36 : style.getFontSize()));
				}
			}
		}
		return doc;
	}

	private static void addRate(Element parent) {
		Element rate = parent.addElement("rate");
		// e.g. 29.97 fps writes timebase 30 with ntsc TRUE, and 25 fps writes 25 with FALSE.
		rate.addElement("timebase").setText("" + Math.round(fps));
		rate.addElement("ntsc").setText(fps == Math.round(fps) ? "FALSE" : "TRUE");
	}

	private static void addParameter(Element effect, String id, String name, String value) {
		Element p = effect.addElement("parameter");
		p.addElement("parameterid").setText(id);
		p.addElement("name").setText(name);
		p.addElement("value").setText(value);
	}

	//FCPXML时间：帧数乘以帧长，例如25fps的第3帧为"300/2500s"
	private static String time(long ms) {
		boolean ntsc = fps != Math.round(fps);
		// e.g. 1000 ms at 29.97 fps is 30 frames, times 1001 over 30 * 1000, giving
		// "30030/30000s".
		long num = ntsc ? 1001 : 100, den = ntsc ? Math.round(fps) * 1000 : Math.round(fps) * 100;
		return frames(ms) * num + "/" + den + "s";
	}

	private static String rgba(Color c) {
		// Each channel is scaled to 0..1; opaque white gives "1.0 1.0 1.0 1.0".
		return c.getRed() / 255f + " " + c.getGreen() / 255f + " " + c.getBlue() / 255f + " " + c.getAlpha() / 255f;
	}

	//FCPXML：一个空隙上挂接各字幕（轨道号为lane）；有pngDir时为PNG片段，否则为基本字幕
	private static Document buildFcpxml(String name, ArrayList<Segment> blocks, File pngDir) throws IOException {
		Document doc = DocumentHelper.createDocument();
		doc.addDocType("fcpxml", null, null);
		Element root = doc.addElement("fcpxml").addAttribute("version", "1.8");
		Element resources = root.addElement("resources");
		boolean ntsc = fps != Math.round(fps);
		// Uses the same fraction as time(): "100/2500s" at 25 fps and "1001/30000s" at 29.97 fps.
		resources.addElement("format").addAttribute("id", "r1")
				.addAttribute("frameDuration", ntsc ? "1001/" + Math.round(fps) * 1000 + "s" : "100/" + Math.round(fps) * 100 + "s")
				.addAttribute("width", "" + width).addAttribute("height", "" + height);
		if (pngDir == null) {
			// The Basic Title effect r2 is declared only when text titles are written, since only
			// they reference it.
			resources.addElement("effect").addAttribute("id", "r2").addAttribute("name", "Basic Title")
					.addAttribute("uid", ".../Titles.localized/Bumper:Opener.localized/Basic Title.localized/Basic Title.moti");
		}
		long end = 0;
		for (Segment s : blocks) {
			// Unlike in buildXmeml, the end is kept in milliseconds and converted by time().
			end = Math.max(end, s.endTime);
		}
		Element sequence = root.addElement("library").addElement("event").addAttribute("name", name)
				.addElement("project").addAttribute("name", name)
				.addElement("sequence").addAttribute("format", "r1").addAttribute("duration", time(end));
		// Every subtitle is attached to one gap that spans the whole sequence, each in the lane
		// given by its layer.
		Element gap = sequence.addElement("spine").addElement("gap").addAttribute("name", "Gap")
				.addAttribute("offset", "0s").addAttribute("duration", time(end)).addAttribute("start", "0s");
		for (int i = 0; i < blocks.size(); i++) {
			Segment s = blocks.get(i);
			String lane = "" + s.getLayer();
			if (pngDir != null) {
				File png = writePng(pngDir, i + 1, s);
				// Each PNG becomes asset a<n> using format r1, and a video element in the gap
				// refers back to it.
				resources.addElement("asset").addAttribute("id", "a" + (i + 1)).addAttribute("name", png.getName())
						.addAttribute("src", png.toURI().toString()).addAttribute("start", "0s")
						.addAttribute("duration", "0s").addAttribute("hasVideo", "1").addAttribute("format", "r1");
				gap.addElement("video").addAttribute("ref", "a" + (i + 1)).addAttribute("lane", lane)
						.addAttribute("offset", time(s.startTime)).addAttribute("duration", time(s.endTime - s.startTime))
						.addAttribute("start", "0s").addAttribute("name", png.getName());
			} else {
				AssStyle style = AssStyleManager.getInstance().getStyleByName(s.getDialogue().getStyleName());
				Element title = gap.addElement("title").addAttribute("ref", "r2").addAttribute("lane", lane)
						.addAttribute("offset", time(s.startTime)).addAttribute("duration", time(s.endTime - s.startTime))
						.addAttribute("start", "0s").addAttribute("name", text(s));
				// Each title gets its own text style ts<n>, defined just after it, with the
				// block's font, size and primary colour; a missing style gives Arial, size 60,
				// white.
				title.addElement("text").addElement("text-style").addAttribute("ref", "ts" + (i + 1)).setText(text(s));
				title.addElement("text-style-def").addAttribute("id", "ts" + (i + 1)).addElement("text-style")
						.addAttribute("font", style == null ? "Arial" : style.getFontName())
						.addAttribute("fontSize", "" + (style == null ? 60 : style.getFontSize()))
						.addAttribute("fontColor", style == null ? "1 1 1 1" : rgba(FfmpegLocator.parseAssColour(style.getPrimaryColour())))
						.addAttribute("alignment", "center");
			}
		}
		return doc;
	}
}
