/*
 * Imports ASS subtitle files into the shared Timeline singleton and checks the segments that come
 * out, while a background thread answers the two dialogs the import opens. importWithDialogs
 * starts that thread before it calls AssSubtitleFile.importAss, which does not return until both
 * dialogs are answered. driveDialogs polls the open windows, presses 继续 in the charset preview
 * once it shows text, and then answers the option pane with group 2. The Timeline is reset before
 * each test. It is reset again after each test, with every window disposed, so one import leaves
 * nothing behind for the next.
 */
package app.ass;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import app.subtitle.Timeline;
import app.ui.CharsetPreviewDialog;
import app.ui.Segment;

class AssSubtitleFileTest {

	/**
	 * JUnit gives each test a fresh directory here and removes it afterwards, so the .ass files
	 * written into it never meet.
	 */
	@TempDir
	Path dir;

	@AfterEach
	void clear() throws Exception {
		Timeline.getInstance().reset();
		// one event-thread task for all of them: disposing them one by one from here let the event
		// thread shut down after the last shown one, and the next dispose waited for it for good
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows()) {
				w.dispose();
			}
		});
	}

	/**
	 * Searches c's component tree depth-first for a JButton whose text equals text. It returns the
	 * first match in component order, or null when none matches.
	 */
	private static JButton button(Container c, String text) {
		for (Component k : c.getComponents()) {
			if (k instanceof JButton && text.equals(((JButton) k).getText())) return (JButton) k;
			if (k instanceof Container) {
				JButton b = button((Container) k, text);
				if (b != null) return b;
			}
		}
		return null;
	}

	/** 驱动导入时弹出的两个对话框：预览读入后按“继续”，再在分组提示中选择分组2 */
	private static void driveDialogs() throws Exception {
		// previewDone enforces the order of the two answers: an option pane is only answered after
		// the preview has been continued.
		boolean previewDone = false;
		// Polls up to 200 times at 100 ms, about 20 s. If the dialogs never show, the method
		// returns without answering them.
		for (int i = 0; i < 200; i++) {
			for (Window w : Window.getWindows()) {
				if (!w.isShowing()) continue;
				// The preview only counts once its text is non-empty, that is, once the file has
				// been read into it.
				if (!previewDone && w instanceof CharsetPreviewDialog && !((CharsetPreviewDialog) w).getPreviewText().isEmpty()) {
					button((Container) w, "继续").doClick();
					previewDone = true;
				} else if (previewDone && w instanceof JDialog && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
					// The option pane is the first child of the dialog's content pane. Setting its
					// input value and then its value to OK_OPTION closes a JOptionPane dialog and
					// hands the typed value to the caller waiting on it.
					JOptionPane pane = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
					pane.setInputValue("2");
					pane.setValue(JOptionPane.OK_OPTION);
					return;
				}
			}
			Thread.sleep(100);
		}
	}

	/** importAss as the menu runs it, with its two dialogs answered from another thread */
	private static void importWithDialogs(File ass) throws Exception {
		// The driver needs its own thread because the test thread is inside importAss until the
		// dialogs are answered. An exception thrown here only ends the driver thread and does not
		// by itself fail the test.
		Thread driver = new Thread(() -> {
			try {
				driveDialogs();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		driver.start();
		AssSubtitleFile.importAss(ass);
		// Waits at most 5 s for the driver; by this point importAss has returned, so the dialogs
		// were answered.
		driver.join(5000);
	}

	@Test
	void assImportWithTwoDialogueLines() throws Exception {
		Timeline.getInstance().reset();
		File ass = dir.resolve("two.ass").toFile();
		FileUtils.writeStringToFile(ass, "[Script Info]\nScriptType: v4.00+\n\n[Events]\n"
				+ "Format: Layer, Start, End, Style, Name, MarginL, MarginR, MarginV, Effect, Text\n"
				+ "Dialogue: 0,0:00:01.00,0:00:02.50,Default,,0,0,0,,Hello, world\n"
				+ "Dialogue: 0,0:00:03.20,0:00:04.00,Default,,0,0,0,,{\\i1}Second\n", StandardCharsets.UTF_8);
		importWithDialogs(ass);
		assertEquals(2, Timeline.getInstance().getSegments().size());
		Segment a = Timeline.getInstance().getSegments().get(0), b = Timeline.getInstance().getSegments().get(1);
		// Times become milliseconds: 0:00:01.00 gives 1000 and 0:00:02.50 gives 2500.
		assertEquals(1000, a.startTime);
		assertEquals(2500, a.endTime);
		// the text field keeps its commas
		assertEquals("Hello, world", a.getFormattedText(false, ""));
		// Group 2 is the value driveDialogs typed into the grouping prompt.
		assertEquals(2, a.group);
		// The {\i1} tag in front of Second does not change its times: 0:00:03.20 gives 3200 ms.
		assertEquals(3200, b.startTime);
		assertEquals(4000, b.endTime);
	}

	@Test
	void assWrittenWithTheProgramsTrackHeaderComesBackOnItsTrack() throws Exception {
		Timeline.getInstance().reset();
		File ass = dir.resolve("tracks.ass").toFile();
		// the header lines the export writes; method B stores the track as track count minus layer
		FileUtils.writeStringToFile(ass, "[Script Info]\r\n; DaltanixTrackCount: 4\r\n; DaltanixEncodeMethod: B\r\n"
				+ "ScriptType: v4.00+\r\n\r\n[Events]\r\n"
				+ "Format: Layer, Start, End, Style, Name, MarginL, MarginR, MarginV, Effect, Text\r\n"
				+ "Dialogue: 1,0:00:01.00,0:00:02.00,Default,,0,0,0,,Top\r\n", StandardCharsets.UTF_8);
		importWithDialogs(ass);
		assertEquals(1, Timeline.getInstance().getSegments().size());
		// With a track count of 4, Dialogue layer 1 comes back as 4 − 1 = 3.
		assertEquals(3, Timeline.getInstance().getSegments().get(0).getLayer());
	}
}
