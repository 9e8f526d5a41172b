/*
 * Scroll pane that paints a waveform, a track grid and a time ruler behind its view, reading
 * layout from the TrackLayout singleton and samples from WaveformLoader.result. paintComponent
 * turns the horizontal scroll value into a start time with FfmpegLocator, then draws track
 * separators, the current-track highlight, one peak column per pixel, an optional level meter, and
 * last the ruler band. The vertical scroll value moves all of this through scrollOffset, which is
 * recomputed at the start of each paint. As an Observer it repaints by queueing a RepaintTask on
 * the Swing event thread.
 */
package app.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

import app.wave.AudioSource;
import app.export.WaveformLoader;
import ui.font.FontManager;
import audio.GradientImage;
import app.ffmpeg.FfmpegLocator;
import Settings.TrackLayout;
import app.subtitle.Timeline;
import app.subtitle.Timecode;
import org.daltanix.main.PlayerState;
import org.daltanix.views.ui.TimelineScrollUI;
import org.daltanix.views.ui.XScrollUI;

public final class WaveformScrollPane extends JScrollPane implements Observer {
	/**
	 * Vertical shift for everything painted here, set to 1 minus the vertical scroll value on each
	 * paint; a value of 40 gives -39, moving the grid up 39 pixels past the 1-pixel border.
	 */
	private int scrollOffset = 1;

	@Override
	public final void setVerticalScrollBar(JScrollBar scrollBar) {
		// Gives any scrollbar passed in the XScrollUI look, so a replacement matches the one
		// styled in the constructor.
		scrollBar.setUI(new XScrollUI());
		super.setVerticalScrollBar(scrollBar);
	}

	public WaveformScrollPane(Component component) {
		super(component);
		// A non-opaque viewport lets the waveform and grid painted by this pane show behind the
		// view.
		this.getViewport().setOpaque(false);
		this.setBackground(ColorPalette.bgDark);
		this.getHorizontalScrollBar().setUI(new TimelineScrollUI());
		this.getVerticalScrollBar().setUI(new XScrollUI());

		// The 1-pixel empty border leaves room for the rectangle drawn in paintBorder.
		this.setBorder(new EmptyBorder(1, 1, 1, 1));
		this.getHorizontalScrollBar().setUnitIncrement(5);
		this.addMouseWheelListener(new WheelScrollListener(this));
	}

	@Override
	protected final void paintComponent(Graphics graphics) {
		final long startTime = System.currentTimeMillis();
		super.paintComponent(graphics);
		// Recomputed before any drawing, because every y position below adds scrollOffset.
		scrollOffset = 1 - this.getVerticalScrollBar().getValue();
		final long startMs = FfmpegLocator.pixelToMs(this.getHorizontalScrollBar().getValue());
		graphics.setColor(ColorPalette.bgDarkest);
		// Separator i sits at scrollStep + thumbnailHeight * i + scrollOffset; with scrollStep 20,
		// height 50 and offset 1, the first line is at y 71.
		for (int i = 1; i <= TrackLayout.getInstance().getMaxTracks(); i++) {
			graphics.drawLine(0, TrackLayout.getInstance().getScrollStep()
					+ TrackLayout.getInstance().getThumbnailHeight() * i + this.scrollOffset, this.getWidth(),
					TrackLayout.getInstance().getScrollStep()
							+ TrackLayout.getInstance().getThumbnailHeight() * i + this.scrollOffset);
		}
		graphics.setColor(ColorPalette.accentFaint);
		// Fills the band between two separators: for track 2 with the numbers above it starts at
		// 50 + 20 + 1 + 1 = 72 and is 49 pixels tall, ending just above the line at 121.
		graphics.fillRect(0,
				(FocusTarget.getInstance().currentTrack - 1) * TrackLayout.getInstance().getThumbnailHeight()
						+ TrackLayout.getInstance().getScrollStep() + 1 + this.scrollOffset,
				this.getWidth(), TrackLayout.getInstance().getThumbnailHeight() - 1);
		AudioSource clip = WaveformLoader.result;
		if (clip != null && clip.getSamples() != null) {
			// Height left for the waveform once the ruler band, the horizontal scrollbar and 2
			// pixels are removed.
			final int waveHeight = this.getHeight() - TrackLayout.getInstance().getScrollStep()
					- this.getHorizontalScrollBar().getHeight() - 2;

			if (!TrackLayout.getInstance().isWaveformBars()) {
				graphics.setColor(ColorPalette.steelFaint);
				graphics.fillRect(0, waveHeight / 2 + TrackLayout.getInstance().getScrollStep(), this.getWidth(), 2);
			}

			graphics.setColor(ColorPalette.teal);

			int j = 0;
			int maxVal = 0;
			int minVal = 0;
			short currentSample;
			// Sample index of the first visible millisecond; at 44100 Hz a start of 2000 ms gives
			// 88200, and if that is past the end nothing is drawn.
			final int frameOffset = (int) (startMs * clip.getFormat().getSampleRate() / 1000.0F);
			// Number of samples scanned per column: those spanning two pixels of time, minus one.
			final int scanWidth = (int) (FfmpegLocator.pixelToMs(2) * clip.getFormat().getSampleRate() / 1000.0F) - 1;
			if (frameOffset < clip.getSamples().length) {
				// Columns start at 3 and stop 3 pixels before the right edge.
				for (int x = 3; x < this.getWidth() - 3; x++) {
					// peak values of the samples covered by this pixel column
					maxVal = 0;
					// Both peaks start at 0, so a silent column gives amplitude 0; positive
					// samples can only raise maxVal, zero or negative ones only lower minVal.
					minVal = 0;
					j = (int) (FfmpegLocator.pixelToMs(this.getHorizontalScrollBar().getValue()
							+ x) * clip.getFormat().getSampleRate() / 1000.0F);
					// The length check stops the scan at the last sample when a column runs past
					// the end of the clip.
					for (int p = 0; p < scanWidth && j + p < clip.getSamples().length; p++) {
						currentSample = clip.getSamples()[j + p];
						if (currentSample > 0) {
							if (currentSample > maxVal) {
								maxVal = currentSample;
							}
						} else {
							if (currentSample < minVal) {
								minVal = currentSample;
							}
						}
					}
					maxVal = (short) (maxVal * TrackLayout.getInstance().getWaveformVolumeScale());
					minVal = (short) (minVal * TrackLayout.getInstance().getWaveformVolumeScale());
					// Amplitudes are laid out on a 256-unit scale: amplitude 128 with waveHeight
					// 200 gives a 100-pixel column.
					final int amplitude = (maxVal - minVal);
					if (TrackLayout.getInstance().isWaveformRaw()) {
						// Bar mode grows each column up from the bottom; otherwise the column
						// starts at (128 - maxVal) / 256 of the height, so it hangs around the
						// midline drawn earlier.
						if (TrackLayout.getInstance().isWaveformBars())
							graphics.fillRect(x,
									(int) ((256 - amplitude) / 256.0F * waveHeight)
											+ TrackLayout.getInstance().getScrollStep() + 2,
									1, (int) (amplitude / 256.0F * waveHeight));
						else
							graphics.fillRect(x,
									(int) ((128 - maxVal) / 256.0F * waveHeight)
											+ TrackLayout.getInstance().getScrollStep() + 2,
									1, (int) (amplitude / 256.0F * waveHeight));
					} else {
						// Without raw mode the same geometry is drawn by stretching
						// GradientImage.gradientImage instead of filling with a flat colour.
						if (TrackLayout.getInstance().isWaveformBars()) {
							graphics.drawImage(GradientImage.gradientImage, x,
									(int) ((256 - amplitude) / 256.0F * waveHeight)
											+ TrackLayout.getInstance().getScrollStep() + 2,
									1, (int) (amplitude / 256.0F * waveHeight), null);
						} else {
							graphics.drawImage(GradientImage.gradientImage, x,
									(int) ((128 - maxVal) / 256.0F * waveHeight)
											+ TrackLayout.getInstance().getScrollStep() + 2,
									1, (int) (maxVal / 256.0F * waveHeight), null);
							graphics.drawImage(GradientImage.gradientImage, x,
									(int) ((128 - minVal) / 256.0F * waveHeight)
											+ TrackLayout.getInstance().getScrollStep() + 1,
									1, (int) (minVal / 256.0F * waveHeight), null);
						}

					}
				}
				if (TrackLayout.getInstance().isShowSamples()) {
					maxVal = 0;
					minVal = 0;
					int scanWidth2 = scanWidth;
					// While playing, the meter scans the 64 ms leading up to the current time
					// instead of the per-column sample count.
					if ((PlayerState.getInstance().isPlaying()))
						scanWidth2 = (int) (64 * clip.getFormat().getSampleRate() / 1000.0F) - 1;

					int scanStart = 0;
					if (PlayerState.getInstance().isPlaying())
						scanStart = (int) ((Timeline.getInstance().getTime() - 64)
								* clip.getFormat().getSampleRate() / 1000.0F);
					else
						scanStart = (int) (Timeline.getInstance().getTime()
								* clip.getFormat().getSampleRate() / 1000.0F);
					// Clamps the start to the first sample when the time is under 64 ms into the
					// clip.
					if (scanStart < 0)
						scanStart = 0;
					for (int p = 0; p < scanWidth2 && scanStart + p < clip.getSamples().length; p++) {
						currentSample = clip.getSamples()[scanStart + p];
						if (currentSample > 0) {
							if (currentSample > maxVal) {
								maxVal = currentSample;
							}
						} else {
							if (currentSample < minVal) {
								minVal = currentSample;
							}
						}
					}
					graphics.setColor(ColorPalette.accent);
					// Meter height uses the same 256-unit scale and volume scale as the waveform
					// columns.
					final int levelSize = (int) ((maxVal - minVal) / 256.0F * waveHeight
							* TrackLayout.getInstance().getWaveformVolumeScale());
					// Shifts the meter left by the scrollbar width when the vertical scrollbar is
					// showing, so the bar stays visible.
					if (this.getVerticalScrollBar().isVisible()) {
						graphics.fillRect(this.getWidth() - this.getVerticalScrollBar().getWidth() - 4,
								this.getHeight() - levelSize - 17, 2, levelSize);
					} else {
						graphics.fillRect(this.getWidth() - 4, this.getHeight() - levelSize - 17, 2, levelSize);
					}

					/* tint the whole pane by the current level while playing */
					if (TrackLayout.getInstance().isHiddenMode() && PlayerState.getInstance().isPlaying()) {
						// Alpha follows the meter height, capped at 255 because Color rejects
						// larger alpha values.
						graphics.setColor(
								new Color(12, 220, 255, (levelSize > 255 ? 255 : levelSize)));
						graphics.fillRect(0, 0, this.getWidth(), this.getHeight());
					}
				}
			}
		}

		graphics.setColor(ColorPalette.charcoal);
		// Painted after the waveform, so the ruler band covers anything drawn in its area; ticks
		// and labels are drawn on top of it.
		graphics.fillRect(0, this.scrollOffset, this.getWidth(), TrackLayout.getInstance().getScrollStep());
		graphics.setFont(FontManager.roboto12);
		Graphics2D g2d = (Graphics2D) graphics;
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		// Ruler ticks are 100 ms apart; tickCount covers the visible width plus one, starting at
		// the tick at or before startMs.
		final int tickCount = (int) (FfmpegLocator.pixelToMs(this.getWidth()) / 100L) + 1;
		final int firstTick = (int) (startMs / 100L);
		boolean peaks = false;
		// Intervals count ticks: by default a label every 100 ticks (10 s) and a minor tick every
		// 10 (1 s).
		int majInterval = 100;
		int minInterval = 10;
		// At 12 or more pixels per 100 ms, labels come every second and minor ticks every 100 ms;
		// at 6 or more, labels every 5 s.
		if (FfmpegLocator.msToPixel(100) >= 12) {
			majInterval = 10;
			minInterval = 1;
			peaks = true;
		} else if (FfmpegLocator.msToPixel(100) >= 6) {
			majInterval = 50;
			minInterval = 10;
		} else if (FfmpegLocator.msToPixel(100) <= 2) {
			peaks = true;
		}
		for (int ft = firstTick; ft <= firstTick + tickCount; ft++) {
			if ((ft % majInterval) == 0) {
				graphics.setColor(ColorPalette.gray150);
				graphics.fillRect(FfmpegLocator.msToPixel(ft * 100) - this.getHorizontalScrollBar().getValue() + 1,
						TrackLayout.getInstance().getScrollStep() - 4 + this.scrollOffset, 1, 5);
				graphics.setColor(ColorPalette.gray150);
				g2d.drawString(Timecode.format((ft * 100), 401, 0.0F),
						FfmpegLocator.msToPixel((ft) * 100) - this.getHorizontalScrollBar().getValue() - 10,
						TrackLayout.getInstance().getScrollStep() - 9 + this.scrollOffset);
			} else if ((ft % minInterval) == 0) {
				// The peaks flag only picks the darker colour for minor ticks.
				if (peaks)
					graphics.setColor(ColorPalette.darkGray);
				else
					graphics.setColor(ColorPalette.gray100);
				graphics.fillRect(FfmpegLocator.msToPixel(ft * 100) - this.getHorizontalScrollBar().getValue() + 1,
						TrackLayout.getInstance().getScrollStep() - 4 + this.scrollOffset, 1, 3);
			}

		}
		graphics.setColor(ColorPalette.gray60);
		graphics.drawLine(0, TrackLayout.getInstance().getScrollStep() + this.scrollOffset, this.getWidth(),
				TrackLayout.getInstance().getScrollStep() + this.scrollOffset);
		final long endTime = System.currentTimeMillis();
		graphics.setColor(ColorPalette.accentFaint);
		// Shows the time this paint took, in milliseconds, near the bottom-left corner.
		graphics.drawString("RTS:" + (endTime - startTime), 5, this.getHeight() - 22);
	}

	@Override
	protected final void paintBorder(Graphics graphics) {
		graphics.setColor(ColorPalette.gray60);
		// The outline turns to the accent colour while the viewport's first child has keyboard
		// focus.
		if (this.getViewport().getComponent(0).hasFocus()) {
			graphics.setColor(ColorPalette.accent);
		}
		graphics.drawRect(0, 0, this.getWidth() - 1, this.getHeight() - 1);
	}

	@Override
	public final void revalidate() {
		super.revalidate();
	}

	@Override
	public final void update(Observable arg0, Object arg1) {
		// Observer callbacks may arrive on any thread, so the repaint is handed to the Swing event
		// thread.
		SwingUtilities.invokeLater(new RepaintTask(this));
	}
}
