/*
 * Exercises editing on the FocusTarget timeline canvas by sending mouse and key events straight to
 * its components on the event thread, then checking the segments in the shared Timeline. Before
 * each test the canvas is wrapped in a JScrollPane if needed, sized 4000 × 200, and the timeline,
 * playhead, current track, tool, snap and ripple are reset. Dialogs opened by keys are found by
 * polling the window list from the test thread and then driven through onEdt. flushEdt waits until
 * events queued by earlier handlers have run, so assertions read the finished result.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.daltanix.main.AppState;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import Settings.TrackLayout;
import app.ass.AssStyle;
import app.ass.AssStyleManager;
import app.ffmpeg.FfmpegLocator;
import app.subtitle.SubtitleTrackList;
import app.subtitle.Timeline;
import app.subtitle2.ToolButton;

/**
 * Editing on the timeline canvas through its own mouse listeners, the style dialog and the
 * find/replace editor (run under xvfb-run).
 */
class TimelineEditingTest {

	/**
	 * The canvas is a singleton, so every test works on the same component and the setup has to
	 * reset it.
	 */
	private final FocusTarget panel = FocusTarget.getInstance();

	@BeforeEach
	void emptyTimeline() throws Exception {
		onEdt(() -> {
			// The canvas is wrapped only when its grandparent is not already a scroll pane (its
			// parent would then be the viewport), so repeated setup does not nest scroll panes.
			if (!(panel.getParent() != null && panel.getParent().getParent() instanceof JScrollPane)) {
				new JScrollPane(panel).setSize(800, 200);
			}
			panel.setSize(4000, 200);
			Timeline.getInstance().clearAll();
			Timeline.getInstance().setTime(0);
			panel.currentTrack = 1;
			AppState.getInstance().setTool(0);
			AppState.getInstance().setSnap(false);
			AppState.getInstance().setRipple(false);
		});
	}

	@Test
	void dragOnTrackCreatesBlockWithNextScriptLineThenResizeAndSplit() throws Exception {
		// y is one scroll step down plus half a thumbnail height; the block created there lands on
		// layer 1.
		int y = TrackLayout.getInstance().getScrollStep() + TrackLayout.getInstance().getThumbnailHeight() / 2;
		onEdt(() -> {
			SubtitleStore.getInstance().textPanel.setText("hello world\nsecond line");
			// With tool 2000 set, a press, drag and release from x 100 to x 300 create a block
			// from pixelToMs(100) to pixelToMs(300). The block takes the first script line, which
			// is removed from the text panel.
			AppState.getInstance().setTool(2000);
			mouse(panel, MouseEvent.MOUSE_PRESSED, 100, y);
			mouse(panel, MouseEvent.MOUSE_DRAGGED, 300, y);
			mouse(panel, MouseEvent.MOUSE_RELEASED, 300, y);
		});
		flushEdt();
		assertEquals(1, Timeline.getInstance().getSegments().size());
		Segment block = Timeline.getInstance().getSegments().get(0);
		assertEquals(FfmpegLocator.pixelToMs(100), block.startTime);
		assertEquals(FfmpegLocator.pixelToMs(300), block.endTime);
		assertEquals(1, block.getLayer());
		assertEquals("hello world", block.getFormattedText(false, ""));
		assertEquals("second line", SubtitleStore.getInstance().textPanel.getText());

		// resize: grab the right edge and pull it 40 px further
		int oldRight = block.getX() + block.getWidth();
		// oldRight is in canvas pixels. The drag runs from w − 2 to w + 38 in block coordinates,
		// 40 px, so the end must become pixelToMs(oldRight + 40).
		onEdt(() -> {
			AppState.getInstance().setTool(0);
			int w = block.getWidth();
			// A move event comes first, as a real pointer's would, placing the pointer 2 px inside
			// the right edge before the press.
			mouse(block, MouseEvent.MOUSE_MOVED, w - 2, 5);
			mouse(block, MouseEvent.MOUSE_PRESSED, w - 2, 5);
			mouse(block, MouseEvent.MOUSE_DRAGGED, w + 38, 5);
			mouse(block, MouseEvent.MOUSE_RELEASED, w + 38, 5);
		});
		flushEdt();
		assertEquals(FfmpegLocator.pixelToMs(oldRight + 40), block.endTime);
		long end = block.endTime;

		// split with the split tool in the middle of the text: "hello" | " world"
		onEdt(() -> {
			// With tool 100, a release at half the block's width splits it. The tail starts where
			// the head now ends and keeps the old end, and the tool falls back to 0.
			AppState.getInstance().setTool(100);
			mouse(block, MouseEvent.MOUSE_RELEASED, block.getWidth() / 2, 5);
		});
		flushEdt();
		assertEquals(2, Timeline.getInstance().getSegments().size());
		Segment tail = Timeline.getInstance().getSegments().get(1);
		assertEquals("hello", block.getFormattedText(false, ""));
		assertEquals(" world", tail.getFormattedText(false, ""));
		assertEquals(block.endTime, tail.startTime);
		assertEquals(end, tail.endTime);
		assertEquals(0, AppState.getInstance().getTool());
	}

	@Test
	void markerKeyAddsMarkerAtPlayheadAndSecondPressRemovesIt() throws Exception {
		onEdt(() -> {
			SubtitleTrackList.getInstance().clearItems();
			Timeline.getInstance().setTime(4000);
			// key calls the canvas's listeners directly. M at playhead 4000 adds one ClipMarker
			// with time 4000 and type 500, and a second M at the same time removes it.
			key(panel, KeyEvent.VK_M);
		});
		assertEquals(1, SubtitleTrackList.getInstance().getItems().size());
		ClipMarker marker = (ClipMarker) SubtitleTrackList.getInstance().getItems().get(0);
		assertEquals(4000, marker.getTime());
		assertEquals(500, marker.getType());
		onEdt(() -> key(panel, KeyEvent.VK_M));
		assertEquals(0, SubtitleTrackList.getInstance().getItems().size());
	}

	@Test
	void styleDialogWritesManualStyleIntoBlockJson() throws Exception {
		Segment block = new Segment("styled", false);
		block.startTime = 1000;
		block.endTime = 3000;
		onEdt(() -> {
			// The style is registered first; a JComboBox that is not editable only selects an item
			// that is in its list.
			AssStyleManager.getInstance().addStyle(new AssStyle("TestStyle"));
			Timeline.getInstance().addSegment(block, 1, false);
			StyleDialog dialog = new StyleDialog();
			dialog.loadSubtitles(new ArrayList<Segment>(Arrays.asList(block)));
			dialog.manualRadio.setSelected(true);
			dialog.styleCombo.setSelectedItem("TestStyle");
			// The default button confirms the dialog and sets mode to OK_OPTION. The block's
			// dialogue JSON then holds TestStyle under V4S, with CS set to true.
			dialog.getRootPane().getDefaultButton().doClick();
			assertEquals(javax.swing.JOptionPane.OK_OPTION, dialog.mode);
		});
		assertEquals("TestStyle", block.getDialogue().toJson().get("V4S").getAsString());
		assertEquals(true, block.getDialogue().toJson().get("CS").getAsBoolean());
	}

	@Test
	void findReplaceAndRegexReplaceOverTheTextPanel() throws Exception {
		onEdt(() -> {
			SubtitleInputPanel textPanel = SubtitleStore.getInstance().textPanel;
			textPanel.setText("cat sat\ncat 12 mat 345");
			FindReplaceDialog dialog = new FindReplaceDialog(textPanel.textArea);
			dialog.findField.setText("cat");
			dialog.replaceField.setText("dog");
			// The plain replace turns both occurrences of cat into dog. The regex [0-9]+ then
			// replaces each digit run, 12 and 345, with a single #. The result is read back after
			// 保存修改 is clicked.
			dialog.replaceButton.doClick();
			dialog.findField.setText("[0-9]+");
			dialog.replaceField.setText("#");
			dialog.regexReplaceButton.doClick();
			saveButton(dialog).doClick();
			assertEquals("dog sat\ndog # mat #", textPanel.getText());
		});
	}

	@Test
	void f1TimeDialogKeepsTheBlockOnCancelAndAppliesTheNewStartOnOk() throws Exception {
		Segment block = new Segment("timed", false);
		block.startTime = 1000;
		block.endTime = 3000;
		onEdt(() -> Timeline.getInstance().addSegment(block, 1, false));
		// MouseEvent's class set-up takes the toolkit lock; done here, it can't meet the toolkit
		// making the pointer's first event over the dialog that F1 opens
		MouseEvent.getMouseModifiersText(0);
		// the dialog's button row is 取消, 重设, 确定
		assertEquals(1000, editInTimeDialog(block, 500, 0));
		// Button 0, 取消, leaves the start at 1000 despite the 500 typed in. Button 2, 确定, applies
		// 1500, and the end stays at 3000.
		assertEquals(1500, editInTimeDialog(block, 1500, 2));
		assertEquals(3000, block.endTime);
	}

	/** F1 on the block, a new start in the dialog that opens, then a click on the given button of its row */
	private long editInTimeDialog(Segment block, long start, int button) throws Exception {
		// invokeLater keeps the test thread free while F1 opens the dialog, which showing then
		// waits for.
		SwingUtilities.invokeLater(() -> {
			panel.selectOnly(block);
			key(panel, KeyEvent.VK_F1);
		});
		TimeAdjustDialog shown = showing(TimeAdjustDialog.class);
		onEdt(() -> {
			shown.startField.setTime(start);
			ArrayList<ToolButton> row = components(shown.getContentPane(), ToolButton.class);
			// The last three ToolButtons in the content pane form the button row, so button 0, 1
			// or 2 is at index size − 3 + button.
			ToolButton b = row.get(row.size() - 3 + button);
			// The click is sent to the ToolButton as a MOUSE_CLICKED event.
			b.dispatchEvent(new MouseEvent(b, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 1, 1, 1, false));
		});
		flushEdt();
		return block.startTime;
	}

	@Test
	void f6KaraokeEditorSplitsTheTextWhereItIsClickedAndNotAtItsLeftEdge() throws Exception {
		Segment block = new Segment("abcdef", false);
		block.endTime = 2000;
		// As in the F1 test, MouseEvent's class set-up is done on the test thread before the
		// dialog opens.
		MouseEvent.getMouseModifiersText(0);
		SwingUtilities.invokeLater(() -> {
			Timeline.getInstance().addSegment(block, 1, false);
			panel.selectOnly(block);
			key(panel, KeyEvent.VK_F6);
		});
		KaraokeEditorDialog dialog = showing(KaraokeEditorDialog.class);
		onEdt(() -> {
			SplitField field = components(dialog.getContentPane(), SplitField.class).get(0);
			// A click at x 0, the field's left edge, leaves abcdef whole; a click at half the
			// width splits it into abc and def.
			mouse(field, MouseEvent.MOUSE_CLICKED, 0, 5);
			assertEquals(Arrays.asList("abcdef"), texts(dialog));
			mouse(field, MouseEvent.MOUSE_CLICKED, field.getWidth() / 2, 5);
			assertEquals(Arrays.asList("abc", "def"), texts(dialog));
			dialog.dispose();
		});
	}

	private static java.util.List<String> texts(KaraokeEditorDialog dialog) {
		java.util.List<String> out = new ArrayList<>();
		for (LyricSegment s : dialog.segments) out.add(s.text);
		return out;
	}

	/** the first showing window of this type, waited for */
	private static <T extends java.awt.Window> T showing(Class<T> type) throws InterruptedException {
		// Sleeps 50 ms before each of up to 100 scans, about 5 s in all, and then fails.
		for (int i = 0; i < 100; i++) {
			Thread.sleep(50);
			for (java.awt.Window w : java.awt.Window.getWindows()) {
				if (type.isInstance(w) && w.isShowing()) return type.cast(w);
			}
		}
		throw new AssertionError("no " + type.getSimpleName());
	}

	private static javax.swing.JButton saveButton(FindReplaceDialog dialog) {
		for (javax.swing.AbstractButton b : components(dialog.getContentPane(), javax.swing.AbstractButton.class)) {
			if ("保存修改".equals(b.getText())) return (javax.swing.JButton) b;
		}
		throw new AssertionError("no save button");
	}

	/** every component of the given type inside c, in layout order */
	private static <T extends Component> ArrayList<T> components(java.awt.Container c, Class<T> type) {
		ArrayList<T> out = new ArrayList<>();
		for (Component child : c.getComponents()) {
			if (type.isInstance(child)) out.add(type.cast(child));
			// A match is added before the components inside it, so the list is in depth-first
			// order.
			if (child instanceof java.awt.Container) out.addAll(components((java.awt.Container) child, type));
		}
		return out;
	}
	private static void mouse(Component c, int id, int x, int y) {
		// Press and drag carry BUTTON1_DOWN_MASK, as while the button is held; move and release
		// carry no modifier. Every event names BUTTON1.
		int mods = id == MouseEvent.MOUSE_MOVED ? 0 : InputEvent.BUTTON1_DOWN_MASK;
		if (id == MouseEvent.MOUSE_RELEASED) mods = 0;
		c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), mods, x, y, 1, false, MouseEvent.BUTTON1));
	}

	// key events go to the focus owner, so the canvas's own key listeners are called directly
	private static void key(Component c, int code) {
		// Only keyPressed is called; no typed or released event follows.
		KeyEvent e = new KeyEvent(c, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, code, KeyEvent.CHAR_UNDEFINED);
		for (java.awt.event.KeyListener l : c.getKeyListeners()) l.keyPressed(e);
	}

	private static void onEdt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	/**
	 * An empty task queued behind everything already posted returns only after all of those events
	 * have run.
	 */
	private static void flushEdt() throws Exception {
		SwingUtilities.invokeAndWait(() -> { });
	}
}
