/*
 * Handles hover, press and release on a timeline handle. Press and release both find the handle's
 * index by counting the SegmentHandle siblings before it, and both add up those siblings' segment
 * durations, starting from 1, to get the start time of this handle's segment. Press turns that
 * span into pixel bounds for dragging; release turns the final pixel position back into durations.
 */
package app.ui;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import icons.ImageResources;
import app.ffmpeg.FfmpegLocator;

final class HandleMouseListener extends MouseAdapter {

    private SegmentHandle handle;

    HandleMouseListener(SegmentHandle handle) {
        this.handle = handle;
    }

    public final void mouseEntered(MouseEvent mouseEvent) {
        this.handle.setCursor(ImageResources.horizontalAdjustCursor);
    }

    public final void mouseExited(MouseEvent mouseEvent) {
        this.handle.setCursor(Cursor.getDefaultCursor());
    }

    /**
     * The drag range covers this handle's segment plus the next one, so a drag only moves time
     * between those two.
     */
    public final void mousePressed(MouseEvent mouseEvent) {
        // 计算当前手柄可拖动的范围
        long startTime = 1L;
        long endTime = this.handle.editor.defaultDuration;
        // With a subtitle loaded, the fallback end is its length; without one it is
        // defaultDuration.
        if (this.handle.editor.getCurrentSubtitle() != null) {
            endTime = this.handle.editor.getCurrentSubtitle().endTime
                    - this.handle.editor.getCurrentSubtitle().startTime;
        }
        int splitIndex = 0;
        for (int i = 0; i < this.handle.getParent().getComponentCount(); ++i) {
            if (!(this.handle.getParent().getComponent(i) instanceof SegmentHandle)) continue;
            SegmentHandle segmentHandle;
            if ((segmentHandle = (SegmentHandle) this.handle.getParent().getComponent(i)) == this.handle) break;
            startTime += segmentHandle.getSegment().duration;
            ++splitIndex;
        }
        // Handles exist for every segment but the last, so this holds for any handle
        // rebuildTimeline placed; with durations 500, 800 and 700, the second handle gets
        // startTime 501 and endTime 501+800+700 = 2001.
        if (splitIndex < this.handle.editor.segments.size() - 1) {
            endTime = startTime + this.handle.editor.segments.get(splitIndex).duration
                    + this.handle.editor.segments.get(splitIndex + 1).duration;
        }
        // The first handle may reach the start pixel, while later ones stay one handle width to
        // the right of it.
        if (splitIndex == 0) {
            this.handle.minX = FfmpegLocator.msToPixel(startTime);
        } else {
            this.handle.minX = FfmpegLocator.msToPixel(startTime) + this.handle.getWidth();
        }
        // The right bound is one handle width left of the end pixel, so the handle never covers
        // the next boundary.
        this.handle.maxX = FfmpegLocator.msToPixel(endTime) - this.handle.getWidth();
    }

    /**
     * Sets this segment's duration from the handle's pixel position minus its start and gives the
     * difference to the next segment, keeping their sum; growing 800 to 900 takes 100 from the
     * next.
     */
    public final void mouseReleased(MouseEvent mouseEvent) {
        long startTime = 1L;
        int splitIndex = 0;
        for (int i = 0; i < this.handle.getParent().getComponentCount(); ++i) {
            if (!(this.handle.getParent().getComponent(i) instanceof SegmentHandle)) continue;
            SegmentHandle segmentHandle;
            if ((segmentHandle = (SegmentHandle) this.handle.getParent().getComponent(i)) == this.handle) {
                long duration = segmentHandle.getSegment().duration;
                segmentHandle.getSegment().duration = FfmpegLocator.pixelToMs(this.handle.getX()) - startTime;
                if (splitIndex < this.handle.editor.segments.size() - 1) {
                    this.handle.editor.segments.get(splitIndex + 1).duration +=
                            duration - segmentHandle.getSegment().duration;
                    break;
                } else break;
            }
            startTime += segmentHandle.getSegment().duration;
            ++splitIndex;
        }
    }
}
