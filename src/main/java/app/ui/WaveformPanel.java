/*
 * Draws the audio under the subtitle being edited in a KaraokeEditorDialog, with x measured in
 * pixels from that subtitle's startTime through FfmpegLocator.msToPixel and pixelToMs.
 * paintComponent fills the background and midline, shades the subtitle's span in a colour chosen
 * by its group, and draws one waveform column per pixel from the samples in WaveformLoader.result.
 * It also draws a playhead when the Timeline time falls inside the subtitle. relayout moves the
 * SegmentHandle children to the ends of their segments, and ResizeListener reruns it whenever the
 * panel changes size.
 */
package app.ui;

import app.ffmpeg.FfmpegLocator;
import java.awt.Graphics;
import java.util.ArrayList;

import javax.swing.JPanel;

import app.subtitle.Timeline;
import ui.font.FontManager;

final class WaveformPanel extends JPanel {

    private KaraokeEditorDialog editDialog;

    public WaveformPanel(KaraokeEditorDialog editTextEditDialog) {
        super();
        editDialog = editTextEditDialog;
        addComponentListener(new ResizeListener(this));
    }

    @Override
    protected final void paintComponent(Graphics g) {
        g.setColor(ColorPalette.bgDark);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(ColorPalette.steelFaint);
        g.drawLine(0, getHeight() / 2, getWidth(), getHeight() / 2);

        // With no loaded audio or no current subtitle, only the background and midline are drawn.
        if (app.export.WaveformLoader.result == null || editDialog.getCurrentSubtitle() == null) {
            return;
        }

        if (editDialog.getCurrentSubtitle() != null) {
            g.setColor(ColorPalette.accentFill(editDialog.getCurrentSubtitle().group));
            // The shaded block starts at x = 0 and is as wide as the subtitle's duration in
            // pixels.
            g.fillRect(0, 0, FfmpegLocator.msToPixel(editDialog.getCurrentSubtitle().endTime - editDialog.getCurrentSubtitle().startTime), getHeight());
            g.setColor(ColorPalette.accentColor(editDialog.getCurrentSubtitle().group));
        } else {
            g.setColor(ColorPalette.teal);
        }

        app.wave.AudioSource _temp;
        if ((_temp = app.export.WaveformLoader.result).getSamples() != null) {
            // This is the sample index of the subtitle's start; for example, 2000 ms at 44100 Hz
            // gives 88200. When the start lies beyond the loaded samples, no columns are drawn.
            int _start = (int) (editDialog.getCurrentSubtitle().startTime * _temp.getFormat().getSampleRate() / 1000.0F);
            // This is the number of samples each column scans: the samples covered by two pixels'
            // worth of milliseconds, minus one. The loop below leaves a 3-pixel margin at each
            // side.
            int _step = (int) (FfmpegLocator.pixelToMs(2) * _temp.getFormat().getSampleRate() / 1000.0F) - 1;
            if (_start < _temp.getSamples().length) {
                int _height = getHeight();
                // one column per pixel, spanning the highest and lowest sample it covers
                for (int i = 3; i < getWidth() - 3; i++) {
                    int _position = (int) ((editDialog.getCurrentSubtitle().startTime + FfmpegLocator.pixelToMs(i)) * _temp.getFormat().getSampleRate() / 1000.0F);
                    // Both extremes start at zero, so every column reaches at least to the
                    // midline.
                    short _max = 0, _min = 0;
                    for (int j = 0; j < _step && _position + j < _temp.getSamples().length; j++) {
                        short _wave = _temp.getSamples()[_position + j];
                        if (_wave > 0) {
                            if (_wave > _max) {
                                _max = _wave;
                            }
                        } else if (_wave < _min) {
                            _min = _wave;
                        }
                    }
                    // The value 0 maps to the middle, 128 to the top and -128 to the bottom. For
                    // example, with a height of 200, max 64 and min -32 give y = 50 and a height
                    // of 75.
                    g.fillRect(i, (int) ((128 - _max) / 256.0F * _height), 1, (int) ((_max - _min) / 256.0F * _height));
                }
            }
        }
        // The playhead appears only when the time is strictly between the start and the end. Its x
        // is the elapsed time since startTime, in pixels.
        if (Timeline.getInstance().getTime() > editDialog.getCurrentSubtitle().startTime && Timeline.getInstance().getTime() < editDialog.getCurrentSubtitle().endTime) {
            g.setColor(ColorPalette.vermilion);
            g.fillRect(FfmpegLocator.msToPixel(Timeline.getInstance().getTime() - editDialog.getCurrentSubtitle().startTime), 19, 1, getHeight());

            g.setFont(FontManager.awesome24);
            // The 7-pixel-wide image is drawn from x - 3, so it sits centred on the 1-pixel line.
            g.drawImage(icons.ImageResources.playheadImage, FfmpegLocator.msToPixel(Timeline.getInstance().getTime() - editDialog.getCurrentSubtitle().startTime) - 3, -6, 7, 26, null);
        }
    }

    /**
     * Places each SegmentHandle at the summed duration of the segments up to and including its own.
     */
    public final void relayout() {
        // For example, with durations of 300, 500 and 200 ms, the three handles land at
        // msToPixel(300), msToPixel(800) and msToPixel(1000).
        for (int i = 0; i < getComponentCount(); i++) {
            if (getComponent(i) instanceof SegmentHandle) {
                SegmentHandle segmentView = (SegmentHandle) getComponent(i);
                long offset = 0;
                for (LyricSegment segment : editDialog.segments) {
                    offset += segment.duration;
                    if (segment == segmentView.getSegment()) {
                        break;
                    }
                }
                segmentView.setBounds(FfmpegLocator.msToPixel(offset), 0, getComponent(i).getPreferredSize().width, getHeight());
            }
        }
        updateUI();
    }
}
