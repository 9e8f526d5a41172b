/*
 * Paints a horizontal scroll bar as a timeline overview. When a project is loaded, the track shows
 * where project content ends, amber ticks for content in/out, accent squares for project in/out, a
 * progress fill up to the current time and a red playhead line. Every marker position is a
 * fraction of the project duration scaled to the content width. Vertical bars get no track or
 * thumb drawing here.
 */
package org.daltanix.views.ui;

import app.subtitle.Timeline;

import app.ui.ColorPalette;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JScrollBar;

import org.daltanix.main.AppContext;

public class TimelineScrollUI extends XScrollUI {
	@Override
    protected void paintTrack(Graphics g, JComponent c, Rectangle trackBounds) {
        g.setColor(ColorPalette.bgDark);
        if (scrollbar.getOrientation() == JScrollBar.HORIZONTAL) {
        	g.fillRect(incrButton.getWidth(), 0, trackBounds.width + 100, trackBounds.height);
        	if (AppContext.getInstance().getProject() != null) {
        		g.setColor(ColorPalette.bgDarkest);
        		// Content width w is project length over timeline length; duration is scaled by
        		// 1000 to match millis. A 60000 ms project on a 120 timeline over a 400-pixel
        		// track gives w = 0.5 * 400 = 200.
        		int w = (int) (((float)AppContext.getInstance().getProject().getDurationMillis() /
        				(Timeline.getInstance().duration * 1000)) * trackBounds.width);
        		g.fillRect(w, 0, trackBounds.width - w, trackBounds.height);
        		g.setColor(ColorPalette.amber);
        		// -1 marks an unset point and is skipped; each tick is 2x6 pixels, centred by the
        		// -1 offset.
        		if (Timeline.getInstance().getContentIn() != -1) {
        			g.fillRect((int)((float)Timeline.getInstance().getContentIn()
        					/(AppContext.getInstance().getProject().getDurationMillis()) * w) - 1, 5, 2, 6);
        		}
        		if (Timeline.getInstance().getContentOut() != -1) {
        			g.fillRect((int)((float)Timeline.getInstance().getContentOut()
        					/(AppContext.getInstance().getProject().getDurationMillis()) * w) - 1 , 5, 2, 6);
        		}
        		g.setColor(ColorPalette.accent);
        		// Project points use 4x4 squares centred by the -2 offset, so they stand apart
        		// from the amber content ticks.
        		if (Timeline.getInstance().getProjectIn() != -1) {
        			g.fillRect((int)((float)Timeline.getInstance().getProjectIn()
        					/(AppContext.getInstance().getProject().getDurationMillis()) * w) - 2, 6, 4, 4);
        		}
        		if (Timeline.getInstance().getProjectOut() != -1) {
        			g.fillRect((int)((float)Timeline.getInstance().getProjectOut()
        					/(AppContext.getInstance().getProject().getDurationMillis()) * w) - 2, 6, 4, 4);
        		}
        		g.setColor(ColorPalette.azureGlow);
        		// w is reused as the playhead pixel: time 15000 ms with w = 200 gives 0.25 * 200 =
        		// 50.
        		w = (int) (((float)Timeline.getInstance().getTime()
        				/ (AppContext.getInstance().getProject().getDurationMillis())) * w);
        		g.fillRect(0, 4, w + 1, trackBounds.height - 8);
        		g.setColor(ColorPalette.hotRed);
        		g.drawLine(w, 3, w, trackBounds.height - 4);
        	}
        }
    }

	@Override
    protected void paintThumb(Graphics g, JComponent c, Rectangle thumbBounds) {
        // Moves the origin to the thumb so the drawing below uses thumb-relative coordinates.
        g.translate(thumbBounds.x, thumbBounds.y);
        if (scrollbar.getOrientation() == JScrollBar.HORIZONTAL) {
            g.setColor(ColorPalette.steelStrong);
            g.fillRect(1, 1, thumbBounds.width - 2, thumbBounds.height - 2);
            g.setColor(ColorPalette.gray60);
            g.drawLine(1, 1, 1, thumbBounds.height - 2);
            g.drawLine(thumbBounds.width - 2, 1, thumbBounds.width - 2, thumbBounds.height - 2);
        }
    }
}
