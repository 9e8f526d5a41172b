/*
 * Runs the export jobs end to end on a generated 2-second clip with two subtitle blocks. It covers
 * an MP4 transcode, an MKV mux, audio extraction, XML with PNG or PRTL images, a GIF from F9 on
 * the timeline, and cancelling a running encode. @BeforeAll registers the clip as the project and
 * fills the shared Timeline once, so every test shares that state and one static temp directory.
 * Running ffmpeg is detected by scanning this process's descendant processes.
 */
package app.export;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.daltanix.main.AppContext;
import org.daltanix.main.MediaInfo;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.google.gson.JsonElement;

import app.audio.AudioSettingsDialog;
import app.audio.ConverterDialog;
import app.audio.MkvMuxDialog;
import app.subtitle.Timeline;
import app.ui.FocusTarget;
import app.ui.Segment;

/**
 * The export jobs as the menu actions start them once the licence gate has let them through
 * (quick MP4, MKV mux, audio extraction and XML + PNG need no privilege; XML + PRTL is called as its gate's success branch does).
 */
class ExportJobsTest {

	@TempDir
	static File dir;
	static File clip;

	@BeforeAll
	static void twoBlockProject() throws Exception {
		clip = TestMedia.clip(dir, "clip.mp4", 2);
		MediaInfo media = new MediaInfo(clip);
		media.setProbeJson(MediaInfoReader.probeMedia(clip, false));
		AppContext.getInstance().setProject(media);
		Timeline.getInstance().reset();
		for (int i = 0; i < 2; i++) {
			Segment s = new Segment("字幕" + (i + 1), false);
			// Blocks at 200-900 ms and 1100-1800 ms: each starts at 200 + i*900 and lasts 700 ms.
			s.startTime = 200 + i * 900;
			s.endTime = s.startTime + 700;
			Timeline.getInstance().addSegment(s, 1, false);
		}
	}

	/**
	 * True while any live descendant process has a command ending in ffmpeg; a process with no
	 * reported command counts as not ffmpeg.
	 */
	private static boolean ffmpegRunning() {
		return ProcessHandle.current().descendants()
				.anyMatch(p -> p.isAlive() && p.info().command().orElse("").endsWith("ffmpeg"));
	}

	@Test
	void quickMp4EncodeIsPlayable() {
		TestMedia.pressWhenShown(ConverterDialog.class, "开始压制");
		// run is called directly, so the encode finishes on the test thread before the duration is
		// checked.
		new VideoTranscodeThread(clip, new File(dir, "quick").getPath()).run();
		// The output must last 2000 ms, within 150 ms.
		assertEquals(2000, TestMedia.durationOf(new File(dir, "quick.mp4")), 150);
	}

	@Test
	void mkvMuxCarriesTheAssSubtitles() {
		TestMedia.pressWhenShown(MkvMuxDialog.class, "封装MKV");
		new MkvMuxThread(clip, new File(dir, "mux").getPath()).run();
		boolean ass = false;
		// Scans every stream in the probe JSON for one whose codec_name is ass.
		for (JsonElement s : MediaInfoReader.probeMedia(new File(dir, "mux.mkv"), false).getAsJsonArray("streams")) {
			ass |= "ass".equals(s.getAsJsonObject().get("codec_name").getAsString());
		}
		assertTrue(ass);
	}

	@Test
	void extractedAudioHasTheClipLength() {
		TestMedia.pressWhenShown(AudioSettingsDialog.class, "确定输出");
		new AudioTranscoder(clip, new File(dir, "audio").getPath()).run();
		assertEquals(2000, TestMedia.durationOf(new File(dir, "audio.mp3")), 150);
	}

	@Test
	void xmlPngExportWritesTheSequenceAndOnePngPerBlock() {
		ExportService.export(ExportFormat.BASIC);
		// The output folder is named from the clip's base name and the export format.
		File out = new File(dir, "clip_Subtitle_Export/clip_BASIC");
		assertTrue(new File(out, "clip.xml").length() > 0);
		assertTrue(new File(out, "0001.png").length() > 0 && new File(out, "0002.png").length() > 0);
		// There is no third image because the project has exactly two blocks.
		assertFalse(new File(out, "0003.png").exists());
	}

	@Test
	void xmlPrtlExportWritesOneUtf16TitlePerBlock() throws Exception {
		ExportService.export(ExportFormat.FORMAT_B);
		File out = new File(dir, "clip_Subtitle_Export/clip_FORMAT_B");
		assertTrue(new String(Files.readAllBytes(new File(out, "clip.xml").toPath()), "UTF-8").contains("0002.prtl"));
		// The title file is decoded as UTF-16, and the second block's text must appear inside a
		// TRString element.
		String title = new String(Files.readAllBytes(new File(out, "0002.prtl").toPath()), "UTF-16");
		assertTrue(title.contains("<TRString>字幕2</TRString>"));
		assertFalse(new File(out, "0003.prtl").exists());
	}

	@Test
	void f9OnTheSelectedBlockWritesAnAnimatedGif() throws Exception {
		FocusTarget timeline = FocusTarget.getInstance();
		// Built by hand and passed straight to the canvas's listeners on the event thread, so no
		// real focus or keyboard input is needed.
		KeyEvent f9 = new KeyEvent(timeline, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_F9,
				KeyEvent.CHAR_UNDEFINED);
		SwingUtilities.invokeAndWait(() -> {
			timeline.selectOnly(Timeline.getInstance().getSegments().get(0));
			// the canvas's own key listeners, as the focused timeline calls them
			for (KeyListener l : timeline.getKeyListeners()) l.keyPressed(f9);
		});
		// The expected name ends with the selected first block's start time, 200.
		File gif = new File(dir, "clip_Snapshots/Gif-200.gif");
		// Polls up to 300 times at 100 ms (about 30 s) until the file exists and no ffmpeg is
		// still running, so a partly written GIF is not read.
		for (int i = 0; i < 300 && !(gif.exists() && !ffmpegRunning()); i++) {
			Thread.sleep(100);
		}
		ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
		reader.setInput(ImageIO.createImageInputStream(gif));
		assertTrue(reader.getNumImages(true) > 1, "animated");
		// The first frame must be 320 pixels wide.
		assertEquals(320, reader.getWidth(0));
	}

	@Test
	void cancellingAnEncodeStopsFfmpeg() throws Exception {
		// A 60-second clip keeps ffmpeg busy long enough to be cancelled mid-encode.
		File longClip = TestMedia.clip(dir, "long.mp4", 60);
		TestMedia.pressWhenShown(ConverterDialog.class, "开始压制");
		VideoTranscodeThread t = new VideoTranscodeThread(longClip, new File(dir, "cancelled").getPath());
		t.start();
		// Waits up to about 10 s (200 x 50 ms) for ffmpeg to appear before cancelling.
		for (int i = 0; i < 200 && !ffmpegRunning(); i++) {
			Thread.sleep(50);
		}
		assertTrue(ffmpegRunning());
		JButton cancel = t.progress.getCancelButton();
		// Alt-click cancels without the confirmation
		SwingUtilities.invokeAndWait(() -> cancel.dispatchEvent(new MouseEvent(cancel, MouseEvent.MOUSE_CLICKED,
				System.currentTimeMillis(), InputEvent.ALT_DOWN_MASK, 1, 1, 1, false)));
		// Allows about 5 s (100 x 50 ms) for ffmpeg to exit after the cancel click.
		for (int i = 0; i < 100 && ffmpegRunning(); i++) {
			Thread.sleep(50);
		}
		assertFalse(ffmpegRunning());
	}
}
