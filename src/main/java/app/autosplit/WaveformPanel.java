/*
 * Paints the split window's preview. It draws a dark background with a centre line, then either a
 * placeholder sine wave when WaveformLoader has no result, or per-pixel min/max bars of the loaded
 * samples starting at the Timeline position. It finishes with a translucent band and a label
 * showing the current threshold. Every repaint reads shared state fresh from Settings, Timeline
 * and WaveformLoader.
 */
package app.autosplit;

import app.export.WaveformLoader;
import app.subtitle.Timeline;
import app.ui.ColorPalette;
import app.wave.AudioSource;
import audio.GradientImage;
import app.ffmpeg.FfmpegLocator;
import ui.font.FontManager;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.text.DecimalFormat;

import javax.swing.JPanel;

public final class WaveformPanel extends JPanel {
    private double sineFrequency = 0.02;
    private Color fillColor = new Color(0, 140, 250, 160);
    private DecimalFormat gateFormat = new DecimalFormat("0.000000");

    public WaveformPanel() {
        addMouseListener(new PanelClickListener(this));
    }

    @Override
    protected final void paintComponent(Graphics graphics) {
        // The sample bars are drawn on the passed graphics, not on this copy, which is why teal is
        // set on it separately below.
        Graphics2D g = (Graphics2D) graphics.create();
        g.setColor(ColorPalette.bgDarkest);
        g.fillRect(0, 0, getWidth(), getHeight());

        //零线
        g.setColor(ColorPalette.steelFaint);
        g.drawLine(0, getHeight() / 2, getWidth(), getHeight() / 2);

        if (WaveformLoader.result == null) {
            //没有音频时画示意正弦波
            g.setColor(Color.CYAN);
            for (int x = 1; x < getWidth(); x++) {
                // At 0.02 radians per pixel, one sine cycle spans about 314 pixels.
                int y = (int) (Math.sin(x * sineFrequency) * getHeight() / 2.0);
                g.drawImage(GradientImage.gradientImage, x, getHeight() / 2 - y, 1, y, null);
            }
        } else {
            AudioSource sample = WaveformLoader.result;

            if (sample.getSamples() != null) {
                graphics.setColor(ColorPalette.teal);
                //计算视窗内有多少个采样
                int startWindow = (int) (Timeline.getInstance().getTime() * sample.getFormat()
                        .getSampleRate() / 1000);
                // The number of samples covered by two pixels, minus one, sets how many samples
                // each column scans.
                int endWindow = (int) (((FfmpegLocator.pixelToMs(2))
                        * sample.getFormat().getSampleRate() / 1000)) - 1;//视窗左右的边距都是3
                // Nothing is drawn once the timeline time lies beyond the last sample.
                if (startWindow < sample.getSamples().length) {

                    int height = getHeight();
                    for (int x = 3; x < getWidth() - 3; x++) {
                        short max = 0;
                        short min = 0;

                        int start = (int) ((Timeline.getInstance().getTime() + (FfmpegLocator.pixelToMs(x))) * sample.getFormat()
                                .getSampleRate() / 1000);
                        for (int i = 0; i < endWindow; i++) {
                            // Indices past the end are skipped, so columns beyond the audio keep
                            // max and min at 0 and get zero height.
                            if ((start + i) >= sample.getSamples().length) continue;
                            short val = sample.getSamples()[start + i];
                            if (val > 0) {
                                if (val > max) max = val;
                            } else {
                                if (val < min) min = val;
                            }
                        }
                        // Peaks are scaled over -128 to 127, the range of the 8-bit samples that
                        // WaveformLoader extracts.
                        int y = (int) ((128 - max) / 256f * height);
                        int w = 1;
                        // With height 256, max 64 and min -64 give y 64 and h 128, a bar centred
                        // on the zero line.
                        int h = (int) ((max - min) / 256f * height);
                        graphics.fillRect(x, y, w, h);
                    }
                }
            }
        }


        //门限
        g.setColor(fillColor);
        // The band is threshold times panel height, centred on the zero line: 0.1 at 400 px gives
        // a 40 px band from 180 to 220.
        int gatePixel = (int) (Settings.getInstance().getThreshold() * getHeight());
        g.fillRect(0, (getHeight() - gatePixel) / 2, getWidth(), gatePixel);

        //门限值
        g.setColor(Color.WHITE);
        g.setFont(FontManager.roboto14);
        // The label's baseline sits 14 px below the band's top edge.
        g.drawString("Gate:" + gateFormat.format(Settings.getInstance().getThreshold()), 5, (getHeight() - gatePixel) / 2 + 2 + 12);

        g.dispose();
    }
}
