/*
 * Turns key presses on the timeline panel into editing, playback and navigation actions, and key
 * releases into the end of a mark range. Each handler reads and writes shared fields of the
 * FocusTarget it was built with (cursor x, current track, mark start, the hovering and locked
 * flags, followPlayback) and calls the Timeline, AppState and player singletons. keyPressed first
 * passes the event to the panel's handleKey and runs its shortcut chain only when handleKey leaves
 * the event unconsumed. J and K open a range on press, which keyReleased or a press of the other
 * key closes. Scroll corrections are queued on the event thread as small Runnable tasks.
 */
package app.ui;

import app.calledex.DevLogFlag;
import app.daltanix.DaltanixFiles;
import chatserver.Logger;
import app.ffmpeg.FfmpegLocator;
import app.subtitle.StyleGroupRegistry;
import app.subtitle.SubtitleStatsThread;
import app.subtitle.SubtitleTrackList;
import app.subtitle.Timeline;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;

import javax.swing.SwingUtilities;

import org.daltanix.main.AppContext;
import org.daltanix.main.AppState;
import org.daltanix.main.AutoSaveThread;
import org.daltanix.main.PlayerState;
import org.daltanix.main.SectionPlayThread;
import org.daltanix.main.DaltaNix;
import textoverlay.LyricsPainter;

final class TimelineKeyListener implements KeyListener
{
	/**
	 * Package-visible because the scroll tasks read the panel through this listener.
	 */
	FocusTarget panel;
	
	TimelineKeyListener(FocusTarget p)
	{
		this.panel = p;
	}

	@Override
	public final void keyTyped(KeyEvent e)
	{

	}

	@Override
	public final void keyReleased(KeyEvent e)
	{
		panel.followPlayback = false;
		int c;
		if ((c = e.getKeyCode()) != '\040' && c != 73) {
			if (c == KeyEvent.VK_J) {
				if (panel.hovering) {
					Timeline.getInstance().finishMark(panel.selectionStartTime);
					panel.selectionStartTime = -1L;
					panel.hovering = false;
				}
				return;
			} else if (c == KeyEvent.VK_K) {
				if (panel.locked) {
					Timeline.getInstance().finishMark(panel.selectionStartTime);
					panel.selectionStartTime = -1L;
					panel.locked = false;
				}
				return;
			} else if (c != 79) {
				// Restores the wheel scrolling that the Alt press turned off.
				if (c == KeyEvent.VK_ALT) {
					panel.getScrollPane().setWheelScrollingEnabled(true);
				} else if (c == 16) {
					panel.followPlayback = false;
				}
			}
		}
	}

	@Override
	public final void keyPressed(KeyEvent e)
	{
		int keyCode;
		// Shift turns followPlayback on before handleKey runs; every key release turns it back
		// off.
		if ((keyCode = e.getKeyCode()) == 16) // VK_SHIFT
		{
			panel.followPlayback = true;
		}
		// handleKey runs first; if it consumes the event, only a refresh follows and none of the
		// shortcuts below run.
		panel.handleKey(e);
		if (e.isConsumed())
		{
			panel.refresh(false);
		} else
		{
			if (DevLogFlag.isDetailLogEnabled())
			{
				System.out.println("getKeyCode()=" + keyCode);
			}
			if (e.isShiftDown())
			{
				panel.followPlayback = true;
			}

			// Space toggles playback; keyReleased skips this key.
			if (keyCode == '\040')
			{
				DaltaNix.getInstance();
				DaltaNix.togglePlayback();
			} else if (keyCode == KeyEvent.VK_ENTER) // VK_ENTER
			{
				// Shift+Enter inserts at the cursor; plain Enter adds an empty segment with the
				// default style group at layer 0.
				if (e.isShiftDown())
				{
					Timeline.getInstance().insertAtCursor();
				} else
				{
					Segment seg;
					(seg = new Segment("", true)).group = StyleGroupRegistry.getInstance().getDefaultGroup();
					Timeline.getInstance().addSegment(seg, 0, true);
				}
			} else if (keyCode == KeyEvent.VK_ESCAPE) // VK_ESCAPE
			{
				// Escape cancels a drag selection by setting the start and end x slots of
				// savedRange to -1, and drops any pending mark start.
				panel.savedRange[0] = panel.savedRange[2] = -1;
				panel.selectionStartTime = -1L;
				panel.cursorLowered = true;
			} 
			/* -------- Arrows -------- */
			else if (keyCode == KeyEvent.VK_LEFT) // VK_LEFT
			{
				// While stopped and right of pixel 1, Left moves the cursor one pixel, or ten with
				// Shift but not below 1 (cursorX 5 goes to 1), then syncs the timeline time from
				// the pixel. While playing, or at pixel 1, it scrolls left by a 0.25 step instead.
				if (!PlayerState.getInstance().isPlaying() && panel.cursorX > 1)
				{
					if (e.isShiftDown())
					{
						panel.cursorX = Math.max(1, panel.cursorX - 10);
					} else
					{
						--panel.cursorX;
					}
					Timeline.getInstance().setTime(FfmpegLocator.pixelToMs(panel.cursorX));
				} else
				{
					panel.scrollBy(false, true, 0.25F);
				}
			} else if (keyCode == KeyEvent.VK_RIGHT) // VK_RIGHT
			{
				// While stopped and left of the panel width, Right moves the cursor two pixels, or
				// ten with Shift, and syncs the time; otherwise it scrolls right.
				if (!PlayerState.getInstance().isPlaying() && panel.cursorX < panel.getWidth())
				{
					if (e.isShiftDown())
					{
						panel.cursorX += 10;
					} else
					{
						panel.cursorX += 2;
					}
					Timeline.getInstance().setTime(FfmpegLocator.pixelToMs(panel.cursorX));
				} else
				{
					panel.scrollBy(true, true, 0.25F);
				}
			} else if (keyCode == KeyEvent.VK_UP) // VK_UP
			{
				// Up and Down keep currentTrack between 1 and getMaxTracks().
				if (panel.currentTrack > 1)
				{
					panel.currentTrack--;
					panel.refresh(true);
				}
			} else if (keyCode == KeyEvent.VK_DOWN) // VK_DOWN
			{
				if (panel.currentTrack < Settings.TrackLayout.getInstance().getMaxTracks())
				{
					panel.currentTrack++;
					panel.refresh(true);
				}
			} /* -------- End Arrows -------- */
			else if (keyCode == 45)
			{
				// The minus and equals keys scroll left and right by the larger 0.75 step.
				panel.scrollBy(false, true, 0.75F);
			} else if (keyCode == 61)
			{
				panel.scrollBy(true, true, 0.75F);
			} else if (keyCode == KeyEvent.VK_1) // VK_1
			{
				// Keys 1, 2, E, M, comma, semicolon and quote each add or update a marker at the
				// current time; the second argument is 100, 500 or 900 depending on the key.
				SubtitleTrackList.getInstance().addOrUpdate(Timeline.getInstance().getTime(), 100);
			} else if (keyCode == KeyEvent.VK_2) // VK_2
			{
				SubtitleTrackList.getInstance().addOrUpdate(Timeline.getInstance().getTime(), 500);
			} else if (keyCode == KeyEvent.VK_3) // VK_3
			{
				Timeline.getInstance().applyShortcut(1);
			} else if (keyCode == KeyEvent.VK_4) // VK_4
			{
				Timeline.getInstance().applyShortcut(2);
			} else if (keyCode == KeyEvent.VK_A) // VK_A
			{
				// Plain A picks tool 0, as plain V does. Ctrl or Meta+A selects all, or with Shift
				// calls selectLayer(-1), then refreshes.
				if (!e.isControlDown() && !e.isMetaDown())
				{
					AppState.getInstance().setTool(0);
				} else
				{
					if (e.isShiftDown())
						panel.selectLayer(-1);
					else
						panel.selectAll();
					panel.refresh(false);
				}
			} else if (keyCode == KeyEvent.VK_B) // VK_B
			{
				AppState.getInstance().setTool(10);
			} else if (keyCode == KeyEvent.VK_C) // VK_C
			{
				AppState.getInstance().setTool(100);
			} else if (keyCode == KeyEvent.VK_D) // VK_D
			{
				AppState.getInstance().setTool(2000);
			} else if (keyCode == KeyEvent.VK_E) // VK_E
			{
				SubtitleTrackList.getInstance().addOrUpdate(Timeline.getInstance().getTime(), 900);
			} else if (keyCode == KeyEvent.VK_M) // VK_M
			{
				SubtitleTrackList.getInstance().addOrUpdate(Timeline.getInstance().getTime(), 500);
			} else if (keyCode == KeyEvent.VK_COMMA) // VK_COMMA
			{
				SubtitleTrackList.getInstance().addOrUpdate(Timeline.getInstance().getTime(), 100);
			} else if (keyCode == KeyEvent.VK_SEMICOLON) // VK_SEMICOLON
			{
				SubtitleTrackList.getInstance().addOrUpdate(Timeline.getInstance().getTime(), 500);
			} else if (keyCode == KeyEvent.VK_QUOTE) // VK_QUOTE
			{
				SubtitleTrackList.getInstance().addOrUpdate(Timeline.getInstance().getTime(), 900);
			} else if (keyCode == KeyEvent.VK_S) // VK_S
			{
				// Plain S toggles snapping, Shift+S takes a snapshot, and Ctrl or Meta+S starts an
				// AutoSaveThread.
				if (!e.isControlDown() && !e.isMetaDown())
				{
					if (e.isShiftDown())
					{
						DaltaNix.getInstance();
						DaltaNix.takeSnapshot("ONE");
					} else if (AppState.getInstance().isSnap())
					{
						AppState.getInstance().setSnap(false);
					} else
					{
						AppState.getInstance().setSnap(true);
					}
				} else
				{
					(new AutoSaveThread(true, null)).start();
				}
			} else if (keyCode == 84) // VK_T
			{
				Timeline.getInstance().applyShortcut(3);
			} else if (keyCode == 70) // VK_F
			{
				// Plain F toggles follow mode; Ctrl or Meta+F opens the find dialog, which F3 also
				// opens.
				if (!e.isControlDown() && !e.isMetaDown())
				{
					AppState.getInstance().setFollow(!AppState.getInstance().isFollow());
				} else
				{
					Timeline.getInstance();
					Timeline.showFindDialog();
				}
			} else if (keyCode == 73) // VK_I
			{
				if (e.isControlDown() || e.isMetaDown())
				{
					if (AppContext.getInstance().getProject() == null)
					{
						ToastDialog.show("\u5bfc\u5165\u97f3\u89c6\u9891\u6587\u4ef6");
						DaltaNix.getInstance().openMedia((File) null, true);
					} else
					{
						ToastDialog.show("\u66ff\u6362\u97f3\u89c6\u9891\u6587\u4ef6");
						DaltaNix.getInstance().openMedia((File) null, false);
					}
				} else if (e.isShiftDown())
				{
					if (e.isAltDown())
					{
						Timeline.getInstance().setProjectIn(-1L);
						ToastDialog.show("\u5df2\u53d6\u6d88\u5de5\u7a0b\u5165\u70b9");
					} else
					{
						Timeline.getInstance().setProjectIn(Timeline.getInstance().getTime());
						ToastDialog.show("\u5df2\u8bbe\u5b9a\u5de5\u7a0b\u5165\u70b9");
					}
					panel.getScrollPane().updateUI();
				} else
				{
					if (e.isAltDown())
					{
						Timeline.getInstance().setContentIn(-1L);
						ToastDialog.show("\u5df2\u53d6\u6d88\u5185\u5bb9\u5165\u70b9");
					} else
					{
						Timeline.getInstance().setContentIn(Timeline.getInstance().getTime());
						ToastDialog.show("\u5df2\u8bbe\u5b9a\u5185\u5bb9\u5165\u70b9");
					}
					panel.getScrollPane().updateUI();
				}
			} else if (keyCode == KeyEvent.VK_J) // VK_J
			{
				// J first closes an open K range. It then starts a J range at the current time
				// unless one is already open, so auto-repeat presses while J is held keep the
				// first start time.
				if (panel.locked)
				{
					Timeline.getInstance().finishMark(panel.selectionStartTime);
					panel.selectionStartTime = -1L;
					panel.locked = false;
				}
				if (!panel.hovering)
				{
					panel.selectionStartTime = Timeline.getInstance().getTime();
					panel.hovering = true;
				}
			} else if (keyCode == KeyEvent.VK_K) // VK_K
			{
				// K mirrors J, using the locked flag and closing an open J range first.
				if (panel.hovering)
				{
					Timeline.getInstance().finishMark(panel.selectionStartTime);
					panel.selectionStartTime = -1L;
					panel.hovering = false;
				}
				if (!panel.locked)
				{
					panel.selectionStartTime = Timeline.getInstance().getTime();
					panel.locked = true;
				}
			} else if (keyCode == KeyEvent.VK_N) // VK_N
			{
				DaltaNix.getInstance().newProject();
			} else if (keyCode == 79) // VK_O
			{
				if (e.isControlDown() || e.isMetaDown())
				{
					DaltaNix.getInstance().openProject((File) null);
					
				} else if (e.isShiftDown())
				{
					if (e.isAltDown())
					{
						Timeline.getInstance().setProjectOut(-1L);
						ToastDialog.show("\u5df2\u53d6\u6d88\u5de5\u7a0b\u51fa\u70b9");
					} else
					{
						Timeline.getInstance().setProjectOut(Timeline.getInstance().getTime());
						ToastDialog.show("\u5df2\u8bbe\u5b9a\u5de5\u7a0b\u51fa\u70b9");
					}
					panel.getScrollPane().updateUI();
				} else
				{
					if (e.isAltDown())
					{
						Timeline.getInstance().setContentOut(-1L);
						ToastDialog.show("\u5df2\u53d6\u6d88\u5185\u5bb9\u51fa\u70b9");
					} else
					{
						Timeline.getInstance().setContentOut(Timeline.getInstance().getTime());
						ToastDialog.show("\u5df2\u8bbe\u5b9a\u5185\u5bb9\u51fa\u70b9");
					}
					panel.getScrollPane().updateUI();
				}
			} else if (keyCode == KeyEvent.VK_V) // VK_V
			{
				// Ctrl or Meta+V adds a segment holding the clipboard text at layer 0 with the
				// default style group.
				if (!e.isControlDown() && !e.isMetaDown())
				{
					AppState.getInstance().setTool(0);
				} else
				{
					Segment seg;
					(seg = new Segment(DaltanixFiles.pasteFromClipboard(), true)).group = StyleGroupRegistry.getInstance().getDefaultGroup();
					Timeline.getInstance().addSegment(seg, 0, true);
				}
			} else if (keyCode == KeyEvent.VK_X) // VK_X
			{
				AppState.getInstance().setTool(11);
			} else if (keyCode == KeyEvent.VK_Y) // VK_Y
			{
				// With Ctrl or Meta, Y and Z only show a toast.
				if (e.isControlDown() || e.isMetaDown())
				{
					ToastDialog.show("暂不支持重做操作");
				}
			} else if (keyCode == KeyEvent.VK_Z) // VK_Z
			{
				if (e.isControlDown() || e.isMetaDown()) // if ctrl-Z
				{
					ToastDialog.show("暂不支持撤销操作");
				}
			} else if (keyCode == KeyEvent.VK_OPEN_BRACKET) // VK_OPEN_BRACKET
			{
				// While playing, [ restarts section playback 2000 ms before the current time, or
				// 5000 ms with Shift. With Caps Lock on, it also scrolls left by that span
				// converted to pixels. While stopped, it jumps to the neighbor that findNeighbor
				// returns for direction -1; a result of -1L leaves the cursor where it is.
				if (PlayerState.getInstance().isPlaying())
				{
					int val;
					val = 2000;
					if (e.isShiftDown())
					{
						val = 5000;
					}
					(new SectionPlayThread(Timeline.getInstance().getTime() - val, 0)).start();
					if (Toolkit.getDefaultToolkit().getLockingKeyState(20))
					{
						panel.scrollBy(false, false, FfmpegLocator.msToPixel(val));
					}
				} else
				{
					long newPos;
					if ((newPos = Timeline.getInstance().findNeighbor(Timeline.getInstance().getTime(), -1)) != -1L)
					{
						panel.cursorX = FfmpegLocator.msToPixel(newPos);
						Timeline.getInstance().setTime(newPos);
						// The scroll is queued only when the new cursor falls outside the visible
						// span, which runs from the scrollbar value to that value plus the
						// viewport width. With value 400 and width 800, cursors from 400 to 1200
						// cause no scroll.
						if (panel.cursorX < panel.getScrollPane().getHorizontalScrollBar().getValue() || panel.cursorX > panel.getScrollPane().getHorizontalScrollBar().getValue() + panel.getScrollPane().getWidth())
						{
							SwingUtilities.invokeLater(new ScrollToCaretLeftTask(this));
						}
					}
				}
			} else if (keyCode == 93) // VK_CLOSE_BRACKET
			{
				// ] mirrors [ forward in time, with direction 1.
				if (PlayerState.getInstance().isPlaying())
				{
					int val;
					val = 2000;
					if (e.isShiftDown())
					{
						val = 5000;
					}
					(new SectionPlayThread(Timeline.getInstance().getTime() + val, 0)).start();
					if (Toolkit.getDefaultToolkit().getLockingKeyState(20))
					{
						panel.scrollBy(true, false, FfmpegLocator.msToPixel(val));
					}
				} else
				{
					long newPos;
					if ((newPos = Timeline.getInstance().findNeighbor(Timeline.getInstance().getTime(), 1)) != -1L)
					{
						panel.cursorX = FfmpegLocator.msToPixel(newPos);
						Timeline.getInstance().setTime(newPos);
						if (panel.cursorX < panel.getScrollPane().getHorizontalScrollBar().getValue() || panel.cursorX > panel.getScrollPane().getHorizontalScrollBar().getValue() + panel.getScrollPane().getWidth())
						{
							SwingUtilities.invokeLater(new ScrollToCaretRightTask(this));
						}
					}
				}
			} else if (keyCode == 112) // VK_F1
			{
				// Alt+Shift+F1 opens the developers' tools; plain F1 starts the stats thread.
				if ((e.isAltDown()) && e.isShiftDown())
				{
					panel.followPlayback = false;
					SwingUtilities.invokeLater(new OpenTestToolsDialogTask(this));
				} else
				{
					(new SubtitleStatsThread()).start();
				}
			} else if (keyCode == 113) // VK_F2
			{
				DaltaNix.getInstance();
				DaltaNix.toggleMaximize();
			} else if (keyCode == 114) // VK_F3
			{
				Timeline.getInstance();
				Timeline.showFindDialog();
			} else if (keyCode == 115) // VK_F4
			{
				SwingUtilities.invokeLater(new OpenHelpDialogTask(this));
			} else if (keyCode == 116) // VK_F5
			{
				panel.relayout();
			} else if (keyCode == 117) // VK_F6
			{
				Logger.getInstance().broadcast("按下了F6键", 0);
			} else if (keyCode == 118) // VK_F7
			{
				(new LyricsPainter(SubtitleStore.getInstance().textPanel.getText())).start();
			} else if (keyCode == 119) // VK_F8
			{
				// Shift+F8 passes true to createFromMarkers and plain F8 passes false.
				if (e.isShiftDown())
					Timeline.getInstance().createFromMarkers(true);
				else
					Timeline.getInstance().createFromMarkers(false);
			} else if (keyCode != 120 && keyCode != 121)
			{
				// F9 and F10 are ignored. Backspace or Delete polls a line only when tool 2000 is
				// active, and the back-quote key refreshes the main frame's list.
				if (keyCode == 8 || keyCode == 127)
				{
					if (AppState.getInstance().getTool() == 2000)
						Timeline.pollLine(true);
				} else if (keyCode == 192)
					DaltaNix.mainFrame.refreshList();
				else if (keyCode == KeyEvent.VK_ALT) // VK_ALT -> for alt-scroll
				{
					// Wheel scrolling stays off while Alt is held; keyReleased and focus loss turn
					// it back on.
					panel.getScrollPane().setWheelScrollingEnabled(false);
				}
			}
		}
		// The event is consumed on every path, including after handleKey has consumed it.
		e.consume();
	}
}
