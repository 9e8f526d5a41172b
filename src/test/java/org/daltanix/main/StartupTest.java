/*
 * Runs the whole application in three tests that JUnit runs in a fixed order and that share state:
 * the project file, the main window and the Timeline singleton. The first test saves a two-block
 * project, resets the timeline and starts the program with the file's path as its argument, then
 * waits for the window and the loaded project. The second test sends Alt+Shift+F1 to the timeline
 * focus target and waits for the tools dialog. The third test turns exit into an exception, adds
 * an unsaved block and asks to exit, then waits for the saved file to hold three segments.
 */
package org.daltanix.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import com.google.gson.JsonObject;

import app.export.TestMedia;
import app.subtitle.Blocks;
import app.subtitle.Timeline;
import app.ui.FocusTarget;
import app.ui.Segment;
import app.ui.TestToolsDialog;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class StartupTest {

	/**
	 * Set by the first test and read by loadedBlocks during the third test.
	 */
	private static File project;

	@AfterAll
	static void allowExit() {
		// Removes the exit-blocking manager that the third test installed, so the JVM can exit
		// once the class is done.
		System.setSecurityManager(null);
	}

	/**
	 * Polls every 200 ms for up to 60 seconds, so a condition that never becomes true fails after
	 * about 300 checks.
	 */
	private static void waitFor(BooleanSupplier condition, String what) throws InterruptedException {
		long end = System.currentTimeMillis() + 60000;
		while (!condition.getAsBoolean()) {
			assertTrue(System.currentTimeMillis() < end, "timed out waiting for " + what);
			Thread.sleep(200);
		}
	}

	@Test
	@Order(1)
	void startOpensTheProjectGivenOnTheCommandLine() throws Exception {
		project = Files.createTempDirectory("start").resolve("two blocks.atpj").toFile();
		Blocks.block(1000, 2000, 1, "first");
		Blocks.block(3000, 4000, 1, "second");
		assertTrue(Timeline.getInstance().saveProject(project));
		Timeline.getInstance().reset();

		DaltaNix.main(new String[] { project.getPath() });

		waitFor(() -> DaltaNix.mainFrame != null && DaltaNix.mainFrame.isShowing(), "the main window");
		// Waits until the application's current project equals the path given to main.
		waitFor(() -> project.equals(AppContext.getInstance().getProjectFile()), "the project to open");
		assertEquals(2, Timeline.getInstance().getSegments().size());
		for (Segment s : Timeline.getInstance().getSegments()) {
			assertTrue(SwingUtilities.isDescendingFrom(s, DaltaNix.mainFrame), s + " is on the timeline");
		}
	}

	@Test
	@Order(2)
	void altShiftF1OnTheTimelineOpensTheToolsWindow() throws Exception {
		FocusTarget timeline = FocusTarget.getInstance();
		// invokeAndWait dispatches the key press on the event thread and returns only after it has
		// been handled.
		SwingUtilities.invokeAndWait(() -> timeline.dispatchEvent(new KeyEvent(timeline, KeyEvent.KEY_PRESSED,
				System.currentTimeMillis(), KeyEvent.ALT_DOWN_MASK | KeyEvent.SHIFT_DOWN_MASK, KeyEvent.VK_F1,
				KeyEvent.CHAR_UNDEFINED)));
		waitFor(() -> Arrays.stream(Window.getWindows()).anyMatch(w -> w instanceof TestToolsDialog && w.isShowing()),
				"the tools window");
		for (Window w : Window.getWindows()) {
			if (w instanceof TestToolsDialog) w.dispose();
		}
	}

	@Test
	@Order(3)
	void exitWithUnsavedChangesSavesWhenAnsweredYes() throws Exception {
		// Only checkExit refuses, so a System.exit(status) call becomes a SecurityException. The
		// empty checkPermission allows every other permission.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}

			@Override
			public void checkPermission(java.security.Permission perm) {
			}
		});
		// Adds a third block on the event thread, so the timeline holds three segments while the
		// file on disk still holds two.
		SwingUtilities.invokeAndWait(() -> Blocks.block(5000, 6000, 1, "unsaved"));

		TestMedia.pressWhenShown(JDialog.class, "确定");
		SwingUtilities.invokeLater(() -> DaltaNix.getInstance().confirmExit());

		// The count reaches 3 only after the exit path has written the project. Until then the
		// file still holds 2, or it is unreadable and the count is -1, so polling goes on.
		waitFor(() -> loadedBlocks() == 3, "the project to be saved on exit");
	}

	/**
	 * Parses the project file as JSON and counts its segments array. Any failure, such as a
	 * missing file, a partial write or no array, returns -1.
	 */
	private static int loadedBlocks() {
		try {
			JsonObject json = com.google.gson.JsonParser.parseString(Files.readString(project.toPath())).getAsJsonObject();
			return json.getAsJsonArray("segments").size();
		} catch (Exception e) {
			return -1;
		}
	}
}
