/*
 * Paints lyric lines into a timeline component on a separate thread. After asking FocusTarget to
 * refresh and waiting 100 ms, it walks consecutive pairs of the sorted subtitle markers. Each pair
 * not skipped by its types takes the next non-blank lyric line. If the pair lies in the visible
 * scroll range, a tinted band with that line is painted between the two markers' pixel positions.
 * The lyrics field is consumed from the front as pairs are processed.
 */
package textoverlay;

import org.apache.commons.lang3.StringUtils;
import app.ui.ClipMarker;
import app.ui.ColorPalette;
import app.ui.FocusTarget;
import app.subtitle.SubtitleTrackList;
import app.ffmpeg.FfmpegLocator;
import ui.font.FontManager;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.Vector;

/**
 * Used to asynchronously draw lyrics in the timeline.
 */
public final class LyricsPainter extends Thread
{
    /**
     * Lyric text still unassigned; run shortens it each time a pair takes a line.
     */
    private String lyrics;

    public LyricsPainter(String lyrics)
    {
        this.lyrics = lyrics;
    }

    @Override
    public final void run()
    {
        FocusTarget.getInstance().refresh(false);
        // Drawing starts only after this 100 ms pause that follows the refresh request.
        try { sleep(100); } catch(InterruptedException e) { e.printStackTrace(); }

        Vector<ClipMarker> markers;
        // With fewer than two markers there is no pair, so nothing is drawn.
        if((markers = SubtitleTrackList.getInstance().getSortedItems()).size() > 1) {
            Graphics g = FocusTarget.getInstance().getGraphics();
            Graphics2D g2d = (Graphics2D)g;
            g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2d.setFont(FontManager.sans14);
            // The loop stops one short of the end because each step reads marker i and marker i +
            // 1.
            for(int i = 0; i < markers.size() - 1; ++i) {

                // certain marker type pairs get no lyrics line
                if(((ClipMarker)markers.get(i)).getType() == 500 && ((ClipMarker)markers.get(i + 1)).getType() == 100 ||
                   ((ClipMarker)markers.get(i)).getType() == 900 && ((ClipMarker)markers.get(i + 1)).getType() == 100 ||
                   ((ClipMarker)markers.get(i)).getType() == 900 && ((ClipMarker)markers.get(i + 1)).getType() == 500) continue;

                // Marker times are converted to timeline x positions; the band spans from startX
                // to endX.
                int startX = FfmpegLocator.msToPixel(((ClipMarker)markers.get(i)).getTime());
                int endX = FfmpegLocator.msToPixel(((ClipMarker)markers.get(i + 1)).getTime());

                // take the next line that isn't ignored and keep the following lines for the next markers
                String[] lines = this.lyrics.split("\n");
                // A line is taken for every pair that passes the type check, visible or not, so
                // lines stay matched to pairs whatever the scroll position. Example: "a\n\nb"
                // gives "a" and leaves "\nb\n"; the next pair skips the blank and gets "b".
                int lineIndex = 0;
                String line;
                while(true)
                {
                    if(!StringUtils.isBlank(lines[lineIndex]))
                    {
                        StringBuilder rest = new StringBuilder();
                        for(int j = lineIndex + 1; j < lines.length; ++j)
                        {
                            rest.append(lines[j]).append("\n");
                        }
                        this.lyrics = rest.toString();
                        line = lines[lineIndex];
                        break;
                    }
                    // When every remaining line is blank the pair gets an empty string.
                    if(++lineIndex == lines.length)
                    {
                        line = "";
                        break;
                    }
                }

                // A band is drawn only if it overlaps the viewport: it must end at or after the
                // scroll value and start at or before the scroll value plus the pane width.
                if(endX >= FocusTarget.getInstance().getScrollPane().getHorizontalScrollBar().getValue()
                    && startX <= FocusTarget.getInstance().getScrollPane().getHorizontalScrollBar().getValue() + FocusTarget.getInstance().getScrollPane().getWidth())
                {
                    // The clip is cleared for the fill and the marker line. It is then narrowed to
                    // the band less 5 pixels, so a long line is cut off before the next marker.
                    g2d.setClip(null);
                    g2d.setColor(ColorPalette.accentFaint);
                    g2d.fillRect(startX + 1, Settings.TrackLayout.getInstance().getTop() + 1, endX - startX - 1, Settings.TrackLayout.getInstance().getHeight() - 1);
                    g2d.setColor(ColorPalette.amber);
                    g2d.drawLine(startX, Settings.TrackLayout.getInstance().getTop() + 1, startX, Settings.TrackLayout.getInstance().getTop() + Settings.TrackLayout.getInstance().getHeight() - 1);
                    g2d.setColor(ColorPalette.white);
                    g2d.setClip(startX, Settings.TrackLayout.getInstance().getTop(), endX - startX - 5, Settings.TrackLayout.getInstance().getHeight() - 1);
                    // The text baseline sits 18 pixels below the track top, 3 pixels right of the
                    // marker line.
                    g2d.drawString(line, startX + 3, Settings.TrackLayout.getInstance().getTop() + 18);

                    // Bands are drawn one at a time, with 40 ms between them.
                    try { sleep(40); } catch(InterruptedException e) { e.printStackTrace(); }
                }
            }
        }
    }
}
