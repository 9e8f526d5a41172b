/*
 * Writes two QuickTime animation-codec layers beside the project file, sized from the player's
 * current video dimensions: one with subtitle text drawn over a transparent background, one whose
 * gray background cycles its alpha. The overlay pass first copies each unmarked segment on an
 * enabled track into the shared static overlayRows table, then walks consecutive pairs of Timeline
 * time points, joins the text active in each interval across tracks and writes it with a duration
 * on a 2400-per-second time scale. Gaps before an interval are filled with a frame that carries
 * only the red test notice.
 */
package app.export;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import org.daltanix.main.AppContext;
import org.daltanix.main.PlayerState;
import org.monte.media.FormatKeys;
import org.monte.media.VideoFormatKeys;
import org.monte.media.quicktime.QuickTimeWriter;

import app.daltanix.DaltanixFiles;
import ui.font.FontManager;
import Settings.TrackLayout;
import app.subtitle.Timeline;
import textoverlay.NoisyTextRenderer;

/**
 * 导出MOV动画图层
 *
 */
public final class MovExporter extends Thread {

	@Override
	public final void run() {
		try {
			Dimension dimension = PlayerState.getInstance().getPlayer().getMediaPlayer().getVideoDimension();
			// An IOException from the first writer skips the second.
			writeOverlayMov(new File(DaltanixFiles.replaceExtension(AppContext.getInstance().getProject().getPath(), ".vfr.mov")), dimension.width, dimension.height, 24);
			writeEmptyMov(new File(DaltanixFiles.replaceExtension(AppContext.getInstance().getProject().getPath(), ".test-vfr.mov")), dimension.width, dimension.height, 24);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 导出含有“叠加字幕”和“杂色拖影”的mov图层
	 */
	private static void writeOverlayMov(File mov, int width, int height, double fps) throws IOException {

		// frames is 2400 before any write, which lets the first text interval render when it needs
		// no gap block.
		int frames = 2400;

		QuickTimeWriter out = new QuickTimeWriter(mov);
		// The track's time scale is 2400 units per second and its depth of 32 bits keeps the alpha
		// channel.
		int track = out.addVideoTrack(QuickTimeWriter.VIDEO_ANIMATION.get(FormatKeys.EncodingKey),
				QuickTimeWriter.VIDEO_ANIMATION.get(VideoFormatKeys.CompressorNameKey),
				2400L, width, height, 32, 1);

		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		Graphics2D grfx = image.createGraphics();
		grfx.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
		NoisyTextRenderer alphaRender = new NoisyTextRenderer();

		try {
			//组装出可支持绘制的数据
			overlayRows = new String[Timeline.getInstance().getSegments().size()][4];
			Timeline.getInstance().prepare();
			for (int i = 0; i < Timeline.getInstance().getSegments().size(); i++) {
				// A segment is kept only if it is unmarked and trackEnabled is true at its layer
				// index.
				if (!Timeline.getInstance().getSegments().get(i).isMarked() && Timeline.getInstance().trackEnabled[Timeline.getInstance().getSegments().get(i).getLayer()]) {
					overlayRows[i][0] = Timeline.getInstance().getSegments().get(i).startTime + "";
					overlayRows[i][1] = Timeline.getInstance().getSegments().get(i).endTime + "";
					overlayRows[i][2] = Timeline.getInstance().getSegments().get(i).getLayer() + "";
					overlayRows[i][3] = Timeline.getInstance().getSegments().get(i).getFormattedText(false, "");
				} else {
					overlayRows[i] = null;
				}
			}
			
			long startTime = System.currentTimeMillis();
			long tag = 0;
			int startTime2 = 0;
			int timeCount = 0;
			for (int i = 0; i < Timeline.getInstance().getTimePoints().size() - 1; i++) {
				// Indexed by layer number, with one extra slot so the highest track fits; a later
				// segment on the same layer overwrites an earlier one.
				String[] layerTrack = new String[TrackLayout.getInstance().getMaxTracks() + 1];

				long startPos = Timeline.getInstance().getTimePoints().get(i);
				long endPos = Timeline.getInstance().getTimePoints().get(i + 1);

				for (int j = 0; j < Timeline.getInstance().getSegments().size(); j++) {
					if (overlayRows[j] != null) {
						// Coverage is tested with startPos+1 strictly inside (start, end): a
						// segment 1000–3000 covers an interval starting at 1000 or 2998, but not
						// one starting at 2999 or 3000.
						if (startPos + 1 > Long.parseLong(overlayRows[j][0]) && startPos + 1 < Long.parseLong(overlayRows[j][1])) {
							layerTrack[Integer.parseInt(overlayRows[j][2])] = overlayRows[j][3];
						}
					}
				}

				StringBuilder text = new StringBuilder();
				// Slot 0 is skipped, so text on layer 0 never appears.
				for (int j = 1; j < layerTrack.length; j++) {
					if (layerTrack[j] != null) {
						text.append(layerTrack[j]).append(" ");
					}
				}
				// Intervals with only blank text write nothing, and the next gap block later
				// covers their time.
				if (!text.toString().trim().equals("")) {
					
					grfx.setBackground(new Color(0x00000000, true));
					grfx.clearRect(0, 0, width, height); //透明背景
					grfx.setFont(FontManager.sans32);
					grfx.setColor(new Color(250, 10, 10, 180));
					grfx.drawString("测试素材（添加了杂色斑块），请勿用于实际生产环境", 100, 100);

					// tag is the end of the last written interval; a mismatch means time passed
					// without frames.
					if (startPos - tag != 0) {
						//插入一段空白块
						frames = (int) (startPos * 2400 / 1000) - timeCount;
						//这里的timeCount始终标记着内部已经完成绘图的帧数
						out.write(track, image, frames);
						tag = endPos;
						timeCount += frames;
						System.out.println(">>Blank=" + frames);
					}
					//渲染当前字幕层
					if (frames != 0) {
						// With endPos 7000 ms and timeCount 12000, this writes 16800 - 12000 =
						// 4800 units, two seconds of the subtitle.
						frames = (int) (endPos * 2400 / 1000) - timeCount;
						// The rendered text is drawn over the cleared image, which already carries
						// the red notice.
						grfx.drawImage(alphaRender.render(width, height, text.toString(), null), 0, 0, null);
						out.write(track, image, frames);
						timeCount += frames;
						tag = endPos;
						System.out.println((++startTime2) + " >> " + text.toString() + "=" + frames);
					}
				}
			}
			out.close();
			out = null;
			long endTime = System.currentTimeMillis();
			// Reports rendered subtitle intervals per wall-clock second, not video frames.
			System.out.println("fps=" + startTime2 * 1000f / (endTime - startTime));

		} finally {
			if (grfx != null) {
				grfx.dispose();
			}
			image.flush();
			// out was nulled after a normal close, so this closes the writer only when an
			// exception cut the loop short.
			if (out != null) {
				out.close();
			}
			System.out.println("导出MOV完成");
		}

	}

	/**
	 * 缓存一定的数量的【覆盖】记录
	 * 第一个维度：标记总数（时间轴，字幕条目数量上限）
	 * 第二个维度：开始时间，结束时间，轨道，文本内容
	 */
	private static String[][] overlayRows;

	/**
	 * 导出背景透明度循环变化的空图层
	 */
	private static void writeEmptyMov(File mov, int width, int height, double fps) throws IOException {
		// 500 frames each lasting 100 units at 2400 per second gives 50000 units, about 20.8
		// seconds.
		int frames = 500;
		long numberOfFrames = frames;
		QuickTimeWriter out = new QuickTimeWriter(mov);
		int track = out.addVideoTrack(QuickTimeWriter.VIDEO_ANIMATION.get(FormatKeys.EncodingKey),
				QuickTimeWriter.VIDEO_ANIMATION.get(VideoFormatKeys.CompressorNameKey),
				2400L, width, height, 32, 1);

		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		Graphics2D grfx = image.createGraphics();

		try {
			int bgColorAlpha = 0;
			for (int f = 0; f < numberOfFrames; f++) {
				grfx.setBackground(new Color(60, 60, 60, bgColorAlpha));
				bgColorAlpha++;
				// Alpha runs 0 to 254 and wraps, so 500 frames cover just under two full cycles.
				if (bgColorAlpha >= 255) {
					bgColorAlpha = 0;
				}
				grfx.clearRect(0, 0, width, height);

				out.write(track, image, 100);
			}
			out.close();
			out = null;

		} finally {
			if (grfx != null) {
				grfx.dispose();
			}
			image.flush();
			if (out != null) {
				out.close();
			}
			System.out.println("导出EMPTY-MOV完成");
		}
	}
}
