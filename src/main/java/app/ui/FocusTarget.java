/*
 * Draws and edits a subtitle timeline as one shared layered pane. Segment components are placed by
 * converting their start and end milliseconds to pixels through FfmpegLocator, one row per track
 * below a top band whose height is the layout's scroll step. paintComponent draws the waveform,
 * highlight and project shading beneath the children. paintChildren then draws overlap warnings,
 * dimmed ranges, the playhead and the rubber-band selection over them. The selected list is shared
 * state that the selection methods, the listeners handed this pane, and handleKey all read and
 * change.
 */
package app.ui;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import javax.swing.JLayeredPane;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import app.core.TimelineWorker;
import app.daltanix.DaltanixFiles;
import app.menu.MenuLabel;
import app.subtitle.SubtitleTrackList;
import app.subtitle.Timeline;
import app.export.GifExporter;
import Settings.Settings;
import Settings.TrackLayout;
import app.login.SubtitleExporter2;
import app.ffmpeg.FfmpegLocator;
import audio.WaveformHolder;
import icons.ImageResources;
import org.daltanix.main.AppContext;
import org.daltanix.main.AppState;
import org.daltanix.main.DaltaNix;
import org.daltanix.main.SectionPlayThread;
import org.daltanix.main.PlayerState;
import ui.font.FontManager;

/**
 * Observes TrackLayout and reacts only to its "TRACK-MAX" notification; everything else here is
 * driven by the listeners registered in the constructor or by direct calls.
 */
public final class FocusTarget extends JLayeredPane implements Observer {
	MenuLabel menu;
	boolean layoutReady;
	/**
	 * Playhead x in pixels, recomputed by relayout and on every paintChildren; insertBlock
	 * compares it with the pane width to decide whether to extend the timeline.
	 */
	int cursorX = 1;
	/**
	 * One-based track row; a segment whose layer is 0 is given this value, and a row's top is
	 * scrollStep + (layer - 1) * thumbnailHeight.
	 */
	public int currentTrack = 1;
	public boolean followPlayback = false;

	private boolean firstPaint = true;
	boolean mouseDown = false;
	boolean cursorLowered = false;
	boolean hovering = false;
	boolean locked = false;
	/**
	 * Start of an in-progress block in milliseconds, -1 when none; while set and behind the
	 * playhead, paintChildren previews the block on currentTrack.
	 */
	long selectionStartTime = -1;
	/**
	 * Endpoints x1, y1, x2, y2 of an overlay line; a first value of -1 turns the line off.
	 */
	public int[] dragLine = { -1, -1, -1, -1 };
	/**
	 * Start and end x in pixels of a shaded band; -1 in the first slot means no band.
	 */
	public int[] highlightRange = { -1, -1 };
	int[] savedRange = { -1, -1, -1, -1 };
	private Stroke thinStroke = new BasicStroke(2.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);
	public Stroke thickStroke = new BasicStroke(3.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);
	/**
	 * An x of -99 marks the rectangle as absent, and paintChildren skips drawing it in that case.
	 */
	Rectangle selectionRect = new Rectangle(-99, -99, 0, 0);

	ArrayList<Segment> selected = new ArrayList<Segment>();

	// Singleton
	private static final FocusTarget instance = new FocusTarget();

	private FocusTarget() {
		layoutReady = false;
		// A null layout means every child is positioned by hand with setBounds or setLocation from
		// its times.
		setLayout(null);

		// Component properties
		setDoubleBuffered(false);
		setOpaque(false);
		enableInputMethods(false);
		// Turning off focus traversal keys lets Tab reach the key listener, which handleKey uses
		// to step to the next segment.
		setFocusTraversalKeysEnabled(false);

		// Listeners
		addMouseListener(new TimelineMouseListener(this) );
		addMouseMotionListener(new TimelineMotionListener(this) );
		addKeyListener(new TimelineKeyListener(this) );
		addFocusListener(new TimelineFocusListener(this) );

		menu = new MenuLabel("MENU");

		// Width is the timeline duration in seconds times 1000, converted to pixels. Height is the
		// top band plus one row per track; for example, a step of 40, 5 tracks and rows of 30 give
		// 190.
		setPreferredSize(new Dimension(FfmpegLocator.msToPixel(
				Timeline.getInstance().duration * 1000), TrackLayout.getInstance().getScrollStep()
				+ TrackLayout.getInstance().getMaxTracks() * TrackLayout.getInstance().getThumbnailHeight()));
	}

	public static FocusTarget getInstance() {
		return instance;
	}

	public ArrayList<Segment> getSelected() {
		return selected;
	}

	// -----------------------------------------------------------------------//

	public void addBlock(Segment seg) {
		// Unlike insertBlock, this sets no bounds, so the segment stays unplaced until relayout
		// runs.
		if (seg.layer == 0) seg.layer = currentTrack;
		add(seg, DEFAULT_LAYER);
	}

	public void insertBlock(Segment block) {
		add(block, DEFAULT_LAYER);
		if (block.layer == 0) {
			block.layer = currentTrack;
		}
		// Bounds come from the times: with layer 2, a step of 40 and a row height of 30, y is 1 +
		// 40 + 30 = 71 and the height is 29, leaving a one-pixel gap between rows.
		int x = FfmpegLocator.msToPixel(block.startTime);
		block.setSize(FfmpegLocator.msToPixel(block.endTime) - x, TrackLayout.getInstance().getThumbnailHeight() - 1);
		block.setLocation(x, 1 + (TrackLayout.getInstance().getScrollStep()) + (block.layer - 1)
				* TrackLayout.getInstance().getThumbnailHeight());
		if (!PlayerState.getInstance().isPlaying() && TrackLayout.getInstance().isLinkChannels()) selectOnly(block);

		// When the block's right edge comes within 100 pixels of the visible right edge, the view
		// pages forward by 85% of its width.
		if (AppState.getInstance().getTool() == 2000) {
			if ((block.getX() + block.getWidth()) > getScrollPane().getHorizontalScrollBar().getValue()
					+ getScrollPane().getWidth() - 100) {
				scrollBy(true, true, 0.85f);
			}
		}
		// Extends the duration to the block end plus 15 seconds; for example, an end of 125400 ms
		// gives 125 + 15 = 140 seconds.
		if (cursorX >= getWidth()) {
			Timeline.getInstance().duration = (int) (block.endTime / 1000) + 15;
			setPreferredSize(new Dimension(FfmpegLocator.msToPixel(Timeline.getInstance().duration * 1000),
					TrackLayout.getInstance().getScrollStep() + TrackLayout.getInstance().getMaxTracks()
							* TrackLayout.getInstance().getThumbnailHeight()));
		}
		// Passing false repaints only this pane, not TrackPanel.
		refresh(false);
	}

	/**
	 * Repositions every timeline segment and track marker, then the playhead and preferred size,
	 * from the current pixel conversion. Call it whenever msToPixel results or TrackLayout sizes
	 * differ from those used when the children were placed.
	 */
	public final void relayout() {
		for (int i = 0; i < Timeline.getInstance().getSegments().size(); i++) {
			Segment seg = (Segment) Timeline.getInstance().getSegments().get(i);
			int x = FfmpegLocator.msToPixel(seg.startTime);
			seg.setBounds(x, 1 + (TrackLayout.getInstance().getScrollStep()) + (seg.layer - 1)
					* TrackLayout.getInstance().getThumbnailHeight(), FfmpegLocator.msToPixel(seg.endTime) - x,
					TrackLayout.getInstance().getThumbnailHeight() - 1);
		}

		// track markers
		for (int i = 0; i < SubtitleTrackList.getInstance().getItems().size(); i++) {
			ClipMarker marker = (ClipMarker) SubtitleTrackList.getInstance().getItems().get(i);
			// Markers sit 4 pixels left of their time and 14 pixels above the bottom of the top
			// band.
			int x = FfmpegLocator.msToPixel(marker.getTime()) - 4;
			marker.setLocation(x, TrackLayout.getInstance().getScrollStep() - 14);
		}

		cursorX = FfmpegLocator.msToPixel(Timeline.getInstance().getTime());

		setPreferredSize(new Dimension(FfmpegLocator.msToPixel(Timeline.getInstance().duration * 1000),
				TrackLayout.getInstance().getScrollStep() + TrackLayout.getInstance().getMaxTracks()
						* TrackLayout.getInstance().getThumbnailHeight()));
		refresh(true);
	}

	/**
	 * Replaces the selection with every segment whose bounds intersect the rectangle and updates
	 * each outline. A zero-width rectangle intersects nothing, so it deselects all segments.
	 */
	final void selectInRect(int x, int y, int width, int height) {
		selectionRect.setBounds(x, y, width, height);
		selected.clear();

		for (Segment seg : (Vector<Segment>) Timeline.getInstance().getSegments()) {
			if (selectionRect.intersects(seg.getBounds())) {
				selected.add(seg);
				seg.setOutlined(true);
			} else {
				seg.setOutlined(false);
			}
		}
	}

	/**
	 * A full reset clears the selection and all outlines; otherwise only the rectangle moves to x
	 * = -99 so it stops being drawn, and the selection is kept.
	 */
	private void resetSelectionRect(boolean fullReset) {
		if (fullReset) {
			selectInRect(-99, -99, 0, 0);
			return;
		}
		selectionRect.setBounds(-99, 99, 0, 0);
	}

	/**
	 * A null argument just clears everything. Requesting focus makes the key shortcuts in
	 * handleKey apply to this pane.
	 */
	public final void selectOnly(Segment block) {
		selected.clear();
		for (Segment seg : (Vector<Segment>) Timeline.getInstance().getSegments()) {
			seg.setOutlined(false);
		}
		if (block != null) {
			selected.add(block);
			block.setOutlined(true);
		}
		requestFocusInWindow();
	}

	/**
	 * Returns the segment's new selected state: true if it was added, false if it was removed.
	 */
	public final boolean toggleSelect(Segment seg) {
		if (selected.contains(seg)) {
			selected.remove(seg);
			seg.setOutlined(false);
			return false;
		}
		selected.add(seg);
		seg.setOutlined(true);
		return true;
	}

	public final void selectAll() {
		selected.clear();
		for (Segment seg : (Vector<Segment>) Timeline.getInstance().getSegments()) {
			selected.add(seg);
			seg.setOutlined(true);
		}
	}

	/**
	 * Clears the selection through resetSelectionRect(true), then selects the segments whose layer
	 * equals currentTrack as read on entry.
	 */
	public final void selectLayer(int newLayer) {
		int oldLayer = currentTrack;
		resetSelectionRect(true);
		for (Segment seg : (Vector<Segment>) Timeline.getInstance().getSegments()) {
			if (seg.layer == oldLayer) {
				selected.add(seg);
				seg.setOutlined(true);
			}
		}
	}

	// -----------------------------------------------------------------------//

	@Override
	protected final void paintComponent(final Graphics g) {
		// The first paint also repaints TrackPanel through refresh(true).
		if (firstPaint) {
			refresh(true);
			firstPaint = false;
		}

		// draw audio fill
		if (WaveformHolder.getInstance().isLoaded()) {
			// The waveform starts at the pixel for 40 ms and is stretched vertically to fill
			// everything below the top band.
			BufferedImage wave = WaveformHolder.getInstance().getImage();
			int x = FfmpegLocator.msToPixel(40L);
			int height = TrackLayout.getInstance().getScrollStep() + 1;
			int width = WaveformHolder.getInstance().getLength();
			g.drawImage(wave, x, height, width, getHeight() - TrackLayout.getInstance().getScrollStep(), null);
		}

		// highlight fill
		if (highlightRange[0] != -1) {
			g.setColor(ColorPalette.steelFaint);
			g.fillRect(highlightRange[0], TrackLayout.getInstance().getScrollStep() + 1, highlightRange[1]
					- highlightRange[0], getHeight());
		}

		// project overlay
		g.setFont(FontManager.awesome14);
		// Baseline for the icon-font glyphs, placed near the vertical middle of the track area.
		int y = getHeight() / 2 + TrackLayout.getInstance().getScrollStep() - 7;

		if (AppContext.getInstance().getProject() != null) {
			g.setColor(ColorPalette.shadowLight);
			// Shades the area past the project's duration and marks its start with an icon glyph.
			int x = FfmpegLocator.msToPixel(AppContext.getInstance().getProject().getDurationMillis());
			g.fillRect(x, TrackLayout.getInstance().getScrollStep() + 1, getWidth() - x, getHeight());

			// marker icon
			g.setColor(ColorPalette.white);
			g.drawString("\uf04c", x + 5, y);
		}

		// selection lines
		g.setColor(ColorPalette.darkGray);
		// A value of -1 means unset; a zero-width drawRect still draws a one-pixel vertical line.
		if (Timeline.getInstance().getContentIn() != -1) {
			int x = FfmpegLocator.msToPixel(Timeline.getInstance().getContentIn());
			g.drawRect(x, TrackLayout.getInstance().getScrollStep() + 1, 0, getHeight());
			g.drawString("\uf104", x - 6, y);
		}

		if (Timeline.getInstance().getContentOut() != -1) {
			int x = FfmpegLocator.msToPixel(Timeline.getInstance().getContentOut());
			g.fillRect(x, TrackLayout.getInstance().getScrollStep() + 1, 1, getHeight());
			g.drawString("\uf105", x + 2, y);
		}
	}

	@Override
	protected final void paintChildren(final Graphics g) {
		// The elapsed time from here to t2 is shown as the "RTP" label at the lower left of the
		// visible area.
		long t = System.currentTimeMillis();
		super.paintChildren(g);
		final Graphics2D g2d = (Graphics2D) g;
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2d.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_SPEED);
		Stroke defaultStroke = g2d.getStroke();
		g2d.setColor(ColorPalette.textStrong);
		g2d.setFont(FontManager.roboto12);

		// draw collision lines
		ArrayList<Segment> drawList = new ArrayList();
		for (Component c : getComponents()) {
			if (c instanceof Segment) {
				// Keeps only segments that overlap the visible horizontal range; for example, with
				// scroll value 1000 and width 800, a segment needs x < 1800 and a right edge >
				// 1000.
				if (c.getX() < getScrollPane().getHorizontalScrollBar().getValue() + getScrollPane().getWidth()
						&& (c.getX() + c.getWidth()) > getScrollPane().getHorizontalScrollBar().getValue()) {
					drawList.add((Segment) c);
				}
			}
		}

		if (drawList.size() >= 2) {
			for (Segment seg : drawList) {
				for (int i = 0; i < drawList.size(); i++) {
					if (seg.equals(drawList.get(i))) continue;
					Segment seg2 = drawList.get(i);
					// Flags a segment whose start falls inside another segment on the same layer.
					// It draws a vertical tick down to the segment, a bar above it as wide as the
					// overlapping milliseconds, and a "!". For example, a segment at 2500 inside
					// 1000–3000 gives a bar of 500 ms worth of pixels.
					if (seg.layer == seg2.layer && seg.startTime >= seg2.startTime && seg.startTime < seg2.endTime) {
						g.fillRect(seg.getX(), 0, 1, seg.getY());
						g.fillRect(seg.getX(), seg.getY() - 2, FfmpegLocator.msToPixel(seg2.endTime - seg.startTime), 2);
						g.drawString("!", seg.getX() + 2, 10);
					}
				}
			}
		}

		// dimmed ranges
		g2d.setColor(ColorPalette.shadowMedium);
		if (Timeline.getInstance().getProjectIn() != -1) {
			g2d.fillRect(0, 0, FfmpegLocator.msToPixel(Timeline.getInstance().getProjectIn()), getHeight());
		}

		if (Timeline.getInstance().getProjectOut() != -1) {
			int x = FfmpegLocator.msToPixel(Timeline.getInstance().getProjectOut());
			g2d.fillRect(x, 0, getWidth() - x, getHeight());
		}

		// playhead drawing
		cursorX = FfmpegLocator.msToPixel(Timeline.getInstance().getTime());

		g2d.drawImage(ImageResources.playheadImage, cursorX - 3, TrackLayout.getInstance().getScrollStep() - 26, 7,
				26, null);
		g2d.setColor(ColorPalette.vermilion);
		// The lowered playhead line starts 5 pixels higher, into the top band.
		if (cursorLowered) {
			g2d.fillRect(cursorX, TrackLayout.getInstance().getScrollStep() - 5, 1, getHeight());
		} else {
			g2d.fillRect(cursorX, TrackLayout.getInstance().getScrollStep(), 1, getHeight());
		}

		// During playback, two tinted one-pixel lines trail to the left of the playhead.
		if (PlayerState.getInstance().isPlaying()) {
			g2d.setColor(ColorPalette.redTint);
			g2d.fillRect(cursorX - 1, TrackLayout.getInstance().getScrollStep(), 1, getHeight());
			g2d.setColor(ColorPalette.redFaint);
			g2d.fillRect(cursorX - 2, TrackLayout.getInstance().getScrollStep(), 1, getHeight());
		}

		// selection rect drawing
		g2d.setFont(FontManager.roboto12);
		if (selectionRect.x != -99 && selectionRect.width != 0) {
			g2d.setColor(ColorPalette.accentFaint);
			// This tool value draws a full-height band with edge lines instead of the literal
			// rectangle. Either way, the width is labelled in milliseconds beside it.
			if (AppState.getInstance().getTool() == 2000) {
				g2d.fillRect(selectionRect.x, TrackLayout.getInstance().getScrollStep() + 1, selectionRect.width,
						getHeight());
				g2d.fillRect(selectionRect.x, TrackLayout.getInstance().getScrollStep(), 1, getHeight());
				g2d.fillRect(
						selectionRect.x + selectionRect.width - 1,
						TrackLayout.getInstance().getScrollStep(),
						1,
						getHeight());
			} else {
				g2d.fill(selectionRect);
				g2d.drawRect(selectionRect.x, selectionRect.y, selectionRect.width - 1, selectionRect.height - 1);
			}
			g2d.setColor(ColorPalette.textMedium);
			g2d.drawString(FfmpegLocator.pixelToMs(selectionRect.width) + "ms", selectionRect.x
					+ selectionRect.width + 3, selectionRect.y);
		}

		// block draw
		if (selectionStartTime != -1 && Timeline.getInstance().getTime() > selectionStartTime) {
			g2d.setColor(ColorPalette.accentFaint);
			g2d.fillRect(FfmpegLocator.msToPixel(selectionStartTime), TrackLayout.getInstance().getScrollStep()
					+ (TrackLayout.getInstance().getThumbnailHeight() * (currentTrack - 1)) + 1, FfmpegLocator.msToPixel(Timeline.getInstance().getTime()
					- selectionStartTime) - 1, TrackLayout.getInstance().getThumbnailHeight() - 1);
		}

		if (this.dragLine[0] != -1) {
			g2d.setColor(Color.WHITE);
			g2d.setStroke(thinStroke);
			g2d.drawLine(this.dragLine[0], this.dragLine[1], this.dragLine[2], this.dragLine[3]);
			g2d.setStroke(defaultStroke);
		}

		long t2 = System.currentTimeMillis();
		g2d.setColor(ColorPalette.teal);
		g2d.drawString("RTP:" + (t2 - t), getScrollPane().getHorizontalScrollBar().getValue() + 4, getHeight() - 22);

		g2d.dispose();
	}

	public final void refresh(boolean paintAll) {
		if (paintAll) TrackPanel.getInstance().repaint();
		repaint();
	}

	@Override
	public final void setPreferredSize(Dimension size) {
		super.setPreferredSize(size);

		if (layoutReady) {
			revalidate();
			getScrollPane().revalidate();
			getScrollPane().getHorizontalScrollBar().setValue(cursorX - (getScrollPane().getWidth() / 2));
		}
	}

	public final void scrollBy(final boolean right, boolean page, float amount) {
		// With page set, amount is a fraction of the viewport width (0.85 of 1000 scrolls 850);
		// otherwise it is a pixel count. left negates it.
		int newValue = (int) amount;
		if (page) newValue = (int) (getScrollPane().getWidth() * amount);
		if (!right) newValue = -newValue;
		getScrollPane().getHorizontalScrollBar().setValue(getScrollPane().getHorizontalScrollBar().getValue()
				+ newValue);
	}

	public final JScrollPane getScrollPane() {
		// Assumes this pane's parent is a viewport inside a JScrollPane; any other nesting fails
		// the cast.
		return (JScrollPane) getParent().getParent();
	}

	@Override
	public final void update(Observable o, Object arg) {
		if (o instanceof TrackLayout && "TRACK-MAX".equals(arg)) {
			// The refresh is queued onto the event dispatch thread instead of running inside the
			// notification call.
			SwingUtilities.invokeLater(new RefreshTimelineTask(this));
		}
	}

	// -----------------------------------------------------------------------//

	// Keyboard shortcuts acting on the selected segments
	final KeyEvent handleKey(KeyEvent event) {
		// Returns the event, consumed when a shortcut handled it, so the caller can tell whether
		// to process it further; with nothing selected it is returned untouched.
		if (selected.size() == 0) {
			return event;
		}
		int keyCode = event.getKeyCode();

		if (keyCode == KeyEvent.VK_BACK_SPACE || keyCode == KeyEvent.VK_DELETE) {
			// Alt clears only the tooltip text; otherwise the segments are removed from the
			// timeline, after a confirmation dialog when the setting asks for one.
			if (event.isAltDown()) {
				// clear the text only
				for (Segment seg : (ArrayList<Segment>) selected) {
					seg.setToolTipText("");
				}
			} else {
				boolean confirmed = false;
				// Short-circuit evaluation means the dialog is shown only when confirmation is
				// enabled.
				if (!Settings.getInstance().isConfirmDelete() || JOptionPane.showConfirmDialog(null,
						"\u8981\u5220\u9664\u9009\u4e2d\u5b57\u5e55\u5757\u5417\uff1f\n\u64cd\u4f5c\u540e\u4e0d\u53ef\u64a4\u9500\uff0c\u8bf7\u8c28\u614e\u64cd\u4f5c",
						"\u786e\u8ba4\u64cd\u4f5c", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
					confirmed = true;
				}
				if (confirmed) {
					for (Segment seg : (ArrayList<Segment>) selected) {
						Timeline.getInstance().removeSegment(seg);
					}
					selected.clear();
				}
			}
			event.consume();
			return event;
		}

		if (keyCode == KeyEvent.VK_TAB) {
			// With one selection, the timeline's own segment list is sorted in place and the
			// segment after the selected one becomes the selection; the last segment has no
			// successor, so nothing changes. Several selections collapse to the first.
			if (selected.size() == 1) {
				// move the selection to the following segment
				Collections.sort(Timeline.getInstance().getSegments());
				boolean found = false;
				for (Segment seg : (Vector<Segment>) Timeline.getInstance().getSegments()) {
					if (found) {
						selectOnly(seg);
						break;
					}
					if (seg.equals(selected.get(0))) {
						found = true;
					}
				}
			} else {
				selectOnly((Segment) selected.get(0));
			}
		} else if (keyCode == KeyEvent.VK_ENTER) {
			if (selected.size() == 1) {
				((Segment) selected.get(0)).scheduleRepaint();
			}
		} else if (keyCode == KeyEvent.VK_ESCAPE) {
			// Escape clears the selection and all outlines.
			resetSelectionRect(true);
		} else if (keyCode == KeyEvent.VK_LEFT) {
			// Each press moves unlocked segments by the milliseconds of two pixels, ten times that
			// with Shift; for example, a 20 ms step becomes 200 ms.
			long step = FfmpegLocator.pixelToMs(2);
			for (Segment seg : (ArrayList<Segment>) selected) {
				if (!seg.locked) {
					seg.shiftTime(seg.startTime - step * (event.isShiftDown() ? 10 : 1));
				}
			}
		} else if (keyCode == KeyEvent.VK_UP) {
			return event;
		} else if (keyCode == KeyEvent.VK_RIGHT) {
			long step = FfmpegLocator.pixelToMs(2);
			for (Segment seg : (ArrayList<Segment>) selected) {
				if (!seg.locked) {
					seg.shiftTime(seg.startTime + step * (event.isShiftDown() ? 10 : 1));
				}
			}
		} else if (keyCode == KeyEvent.VK_DOWN) {
			// Only Alt+Down acts; in sorted order, each segment gets the next start time the
			// timeline supplies.
			if (!event.isAltDown()) {
				return event;
			}
			Collections.sort(selected);
			for (Segment seg : (ArrayList<Segment>) selected) {
				seg.setStartTime(Timeline.getInstance().nextStartTime(true));
			}
		} else if (keyCode == KeyEvent.VK_MINUS || keyCode == KeyEvent.VK_EQUALS
				|| keyCode == KeyEvent.VK_F7 || keyCode == KeyEvent.VK_F8) {
			// consumed without any action
		} else if (keyCode >= KeyEvent.VK_1 && keyCode <= KeyEvent.VK_7 && event.isAltDown()) {
			// VK_1 to VK_7 follow VK_0 consecutively, so Alt+3 sets group 3.
			int style = keyCode - KeyEvent.VK_0;
			for (Segment seg : (ArrayList<Segment>) selected) {
				seg.group = style;
			}
		} else if (keyCode == KeyEvent.VK_C) {
			// Copies each selected segment's formatted text, one line each in sorted order, and
			// needs Ctrl or Meta.
			if (!event.isControlDown() && !event.isMetaDown()) {
				return event;
			}
			StringBuilder builder = new StringBuilder();
			Collections.sort(selected);
			for (Segment seg : (ArrayList<Segment>) selected) {
				builder.append(seg.getFormattedText(false, "")).append("\n");
			}
			DaltanixFiles.copyToClipboard(builder.toString());
		} else if (keyCode == KeyEvent.VK_H) {
			// mixed states become hidden, otherwise the common state is toggled
			boolean mixed = false;
			if (selected.size() > 0) {
				boolean hidden = ((Segment) selected.get(0)).isMarked();
				for (int i = 1; i < selected.size(); i++) {
					if (((Segment) selected.get(i)).isMarked() != hidden) {
						mixed = true;
						break;
					}
				}
				if (mixed) {
					for (Segment seg : (ArrayList<Segment>) selected) {
						seg.setMarked(true);
					}
				} else {
					for (Segment seg : (ArrayList<Segment>) selected) {
						seg.setMarked(!hidden);
					}
				}
			}
		} else if (keyCode == KeyEvent.VK_U && (event.isControlDown() || event.isMetaDown())) {
			// The event is returned unconsumed after the timeline processes the selection.
			Timeline.getInstance().applyToSelection(selected);
			return event;
		} else if (keyCode == KeyEvent.VK_V && (event.isControlDown() || event.isMetaDown())) {
			// Pasted lines go to the selected segments in sorted order, one each; surplus lines or
			// segments are left alone. For example, 3 segments and 5 lines use the first 3 lines.
			if (!"".equals(DaltanixFiles.pasteFromClipboard())) {
				Collections.sort(selected);
				String[] lines = DaltanixFiles.pasteFromClipboard().split("\n");
				for (int i = 0; i < selected.size() && i < lines.length; i++) {
					((Segment) selected.get(i)).setToolTipText(lines[i]);
				}
			}
		} else if (keyCode == KeyEvent.VK_OPEN_BRACKET) {
			// Sorting first makes [ set the earliest segment's start, and ] the latest segment's
			// end, to the playhead time.
			Collections.sort(selected);
			((Segment) selected.get(0)).setStartTime(Timeline.getInstance().getTime());
		} else if (keyCode == KeyEvent.VK_CLOSE_BRACKET) {
			Collections.sort(selected);
			((Segment) selected.get(selected.size() - 1)).setEndTime(Timeline.getInstance().getTime());
		} else if (keyCode == KeyEvent.VK_F1) {
			// One selection opens the time dialog for it; several open the settings dialog for the
			// whole list.
			if (selected.size() == 1) {
				TimeAdjustDialog dialog = new TimeAdjustDialog();
				dialog.setRange((Segment) selected.get(0));
				dialog.setVisible(true);
			} else {
				SettingsDialog2 dialog = new SettingsDialog2(selected);
				dialog.setVisible(true);
			}
		} else if (keyCode == KeyEvent.VK_F2) {
			SubtitleEditDialog editor = new SubtitleEditDialog();
			// Uses the first entry of the selection list, which is not sorted here.
			editor.showFor((Segment) selected.get(0));
			editor.setVisible(true);
		} else if (keyCode == KeyEvent.VK_F3) {
			StyleDialog dialog = new StyleDialog();
			dialog.loadSubtitles(selected);
			dialog.setVisible(true);
		} else if (keyCode == KeyEvent.VK_F4) {
			String effect = "";
			// The prompt is prefilled with the first non-empty effect; cancelling returns null and
			// changes nothing, while an empty answer is applied.
			for (Segment seg : (ArrayList<Segment>) selected) {
				if (!"".equals(seg.getDialogue().getV4Effect())) {
					effect = seg.getDialogue().getV4Effect();
					break;
				}
			}
			String input = JOptionPane.showInputDialog(null, "\u8bbe\u7f6eASS\u6548\u679c\u4ee3\u7801", effect);
			if (input != null) {
				for (Segment seg : (ArrayList<Segment>) selected) {
					seg.getDialogue().setV4Effect(input);
				}
			}
		} else if (keyCode == KeyEvent.VK_F5) {
			if (selected.size() != 1) {
				// play the range covering all selected segments
				long rangeStart = 360000000L;
				long rangeEnd = 0L;
				for (Segment seg : (ArrayList<Segment>) selected) {
					if (seg.startTime < rangeStart) {
						rangeStart = seg.startTime;
					}
					if (seg.endTime > rangeEnd) {
						rangeEnd = seg.endTime;
					}
				}
				// Playback starts only when the computed range has positive length.
				if (rangeEnd > rangeStart) {
					PlayerState.getInstance().setRangeStart(rangeStart);
					PlayerState.getInstance().setRangeEnd(rangeEnd);
					new SectionPlayThread(rangeStart, 0).start();
				}
			} else {
				((Segment) selected.get(0)).playPreview();
			}
		} else if (keyCode == KeyEvent.VK_F6) {
			KaraokeEditorDialog dialog = new KaraokeEditorDialog();
			dialog.setCurrentSubtitle((Segment) selected.get(0));
			dialog.setVisible(true);
		} else if (keyCode == KeyEvent.VK_F9) {
			if (selected.size() == 1) {
				new GifExporter((Segment) selected.get(0), null).start();
			}
		} else if (keyCode == KeyEvent.VK_F10) {
			// Runs only when the login check passes and a project is open.
			if (SubtitleExporter2.requireLogin(true) && AppContext.getInstance().getProject() != null) {
				new TimelineWorker(selected).start();
			}
		} else {
			// Unhandled keys go back unconsumed for other handlers.
			return event;
		}
		event.consume();
		return event;
	}
}
