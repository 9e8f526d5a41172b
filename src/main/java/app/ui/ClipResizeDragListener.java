/*
 * Handles pointer motion over one clip. Moves set the cursor for the zone under the pointer and,
 * with tool 100, preview the split. Drags resize or move the clip in pixels, measured against the
 * press point in mode and the width and right edge saved at the press in wrapCount and rowCount.
 * stackIndex, set by ClipMouseListener at the press, picks the path: 2 trims the right edge, 1
 * trims the left edge, and anything else moves the clip across time and layers. Snapping pulls an
 * edge to other segments or the playhead, sets muted and stores the exact time in baseOffset for
 * the release to commit.
 */
package app.ui;

import app.ffmpeg.FfmpegLocator;
import app.subtitle.Timeline;
import icons.ImageResources;
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import org.daltanix.main.AppState;
import org.daltanix.main.CanvasHost;
import org.daltanix.main.PlayerState;

final class ClipResizeDragListener implements MouseMotionListener {

    private Segment clip;

    ClipResizeDragListener(Segment clip) {
        this.clip = clip;
    }

    @Override
    public final void mouseMoved(MouseEvent e) {
        // Stored so that mousePressed can tell which zone the press fell in.
        clip.rowHint = e.getX();
        // Tool 100 cuts the text at the same proportional index a release would use and reports
        // both parts, each in its own colour.
        if (AppState.getInstance().getTool() == 100) {
            if (clip.getFormattedText(false, "").length() > 0) {
                float proportional = (float) clip.rowHint / clip.getWidth();
                int index = (int) (clip.getFormattedText(false, "").length() * proportional);
                if (index > 0) {
                    clip.styleName = clip.getFormattedText(false, "").substring(0, index);
                    clip.comment = clip.getFormattedText(false, "").substring(index);
                    CanvasHost.getInstance().report(
                            "<font color=\"#00FFFF\">" + clip.styleName + "</font>/"
                            + "<font color=\"#FF9F00\">" + clip.comment + "</font>");
                }
            }
        }
        // Child clips never get trim cursors, just as mouseDragged never trims them.
        if (!clip.child) {
            // This left strip is handleWidth+1 pixels wide, the same bounds mousePressed uses for
            // zone 1.
            if ((clip.rowHint >= 0) && (clip.rowHint <= (Segment.handleWidth + 1))) {
                // The cursor is only replaced while it is the default, so a cursor that is already
                // set stays in place.
                if (clip.getCursor().equals(Cursor.getDefaultCursor())) {
                    if (AppState.getInstance().isRipple()) {
                        clip.setCursor(ImageResources.rippleTrimCursor);
                    } else {
                        clip.setCursor(ImageResources.trimInCursor);
                    }
                }
            } else if ((clip.rowHint >= (clip.getWidth() - (Segment.handleWidth + 1))) && (clip.rowHint <= clip.getWidth())) {
                if (clip.getCursor().equals(Cursor.getDefaultCursor())) {
                    if (AppState.getInstance().isRipple()) {
                        clip.setCursor(ImageResources.rippleTrimCursor);
                    } else {
                        clip.setCursor(ImageResources.trimOutCursor);
                    }
                }
            } else {
                // Over the body, any cursor other than the default is reset.
                if (!clip.getCursor().equals(Cursor.getDefaultCursor())) {
                    clip.setCursor(Cursor.getDefaultCursor());
                }
            }
        }
    }

    @Override
    public final void mouseDragged(MouseEvent e) {
        // Tools 10 and 11 only move the end of FocusTarget's line to the pointer in parent
        // coordinates; the clip itself stays put.
        if (AppState.getInstance().getTool() == 10 || AppState.getInstance().getTool() == 11) {
            FocusTarget.getInstance().dragLine[2] = clip.getX() + e.getX();
            FocusTarget.getInstance().dragLine[3] = clip.getY() + e.getY();
            FocusTarget.getInstance().repaint();
            return;
        }
        // Marks that a real drag happened, which makes mouseReleased commit new times.
        clip.disabled = true;
        // Playhead position in pixels, used as the last snap target.
        int playheadX = FfmpegLocator.msToPixel(Timeline.getInstance().getTime());
        // The clip's x does not change while its right edge is trimmed, so the new width is the
        // width at the press plus the pointer's travel. E.g. width 120, pressed at x 118 and
        // dragged to x 140, gives 142.
        if (clip.stackIndex == 2 && !clip.child) {
            // Widths under 2*handleWidth+3 are refused and the clip keeps its last size; e.g.
            // handleWidth 5 gives a minimum of 13.
            if ((clip.wrapCount + (e.getX() - clip.mode)) < ((2 * Segment.handleWidth) + 3)) {
                return;
            }
            boolean snapped = false;
            // holding Alt suspends snapping
            if (AppState.getInstance().isSnap() && (e.getModifiersEx() & MouseEvent.ALT_DOWN_MASK) == 0) {
                // Only segments other than this clip and its children are checked. The first one
                // whose start or end lies within getTrackSpacing pixels of the dragged edge ends
                // the scan, even if that snap is refused for being too narrow.
                for (int i = 0; i < Timeline.getInstance().getSegments().size(); i++) {
                    Segment neighbor = Timeline.getInstance().getSegments().get(i);
                    if (!neighbor.equals(clip) && !clip.hasChild(neighbor)) {
                        int snapB = neighbor.getX() + neighbor.getWidth();
                        if (Math.abs((clip.getX() + clip.wrapCount + (e.getX() - clip.mode)) - neighbor.getX()) < Settings.TrackLayout.getInstance().getTrackSpacing()) {
                            if ((neighbor.getX() - clip.getX()) >= ((2 * Segment.handleWidth) + 3)) {
                                clip.setSize(neighbor.getX() - clip.getX(), clip.getHeight());
                                snapped = true;
                                clip.muted = true;
                                // baseOffset keeps the neighbour's exact time, so the release uses
                                // it instead of converting the pixel edge back.
                                clip.baseOffset = neighbor.startTime;
                            }
                            break;
                        } else if (Math.abs((clip.getX() + clip.wrapCount + (e.getX() - clip.mode)) - snapB) < Settings.TrackLayout.getInstance().getTrackSpacing()) {
                            if ((snapB - clip.getX()) >= ((2 * Segment.handleWidth) + 3)) {
                                clip.setSize(snapB - clip.getX(), clip.getHeight());
                                snapped = true;
                                clip.muted = true;
                                clip.baseOffset = neighbor.endTime;
                            }
                            break;
                        }
                    }
                }
                // The playhead is tried only when no segment matched and playback is stopped.
                if (!snapped && !PlayerState.getInstance().isPlaying()) {
                    if (Math.abs((clip.getX() + clip.wrapCount + (e.getX() - clip.mode)) - playheadX) < Settings.TrackLayout.getInstance().getTrackSpacing()) {
                        if ((playheadX - clip.getX()) >= ((2 * Segment.handleWidth) + 3)) {
                            clip.setSize(playheadX - clip.getX(), clip.getHeight());
                            snapped = true;
                            clip.muted = true;
                            clip.baseOffset = Timeline.getInstance().getTime();
                        }
                    }
                }
            }
            if (snapped) {
                return;
            }
            // With no snap, the right edge follows the pointer.
            clip.setSize(clip.wrapCount + (e.getX() - clip.mode), clip.getHeight());
        } else if (clip.stackIndex == 1 && !clip.child) {
            // The left edge may not reach x 0 or beyond.
            if ((clip.getX() + (e.getX() - clip.mode)) <= 0) {
                return;
            }
            if ((clip.getWidth() - (e.getX() - clip.mode)) < ((2 * Segment.handleWidth) + 3)) {
                return;
            }
            boolean snapped = false;
            if (AppState.getInstance().isSnap() && (e.getModifiersEx() & MouseEvent.ALT_DOWN_MASK) == 0) {
                for (int i = 0; i < Timeline.getInstance().getSegments().size(); i++) {
                    Segment neighbor = Timeline.getInstance().getSegments().get(i);
                    if (!neighbor.equals(clip) && !clip.hasChild(neighbor)) {
                        int snapB = neighbor.getX() + neighbor.getWidth();
                        if (Math.abs((clip.getX() + (e.getX() - clip.mode)) - snapB) < Settings.TrackLayout.getInstance().getTrackSpacing()) {
                            // The width is measured back from rowCount, the right edge at the
                            // press, so the snapped clip still ends where it did.
                            if ((clip.rowCount - (neighbor.getX() + neighbor.getWidth())) >= ((2 * Segment.handleWidth) + 3)) {
                                clip.setSize(clip.rowCount - (neighbor.getX() + neighbor.getWidth()), clip.getHeight());
                                clip.setLocation(neighbor.getX() + neighbor.getWidth(), clip.getY());
                                snapped = true;
                                clip.muted = true;
                                clip.baseOffset = neighbor.endTime;
                            }
                            break;
                        } else if (Math.abs((clip.getX() + (e.getX() - clip.mode)) - neighbor.getX()) < Settings.TrackLayout.getInstance().getTrackSpacing()) {
                            if ((clip.rowCount - neighbor.getX()) >= ((2 * Segment.handleWidth) + 3)) {
                                clip.setSize(clip.rowCount - neighbor.getX(), clip.getHeight());
                                clip.setLocation(neighbor.getX(), clip.getY());
                                snapped = true;
                                clip.muted = true;
                                clip.baseOffset = neighbor.startTime;
                            }
                            break;
                        }
                    }
                }
                if (!snapped && !PlayerState.getInstance().isPlaying()) {
                    if (Math.abs((clip.getX() + (e.getX() - clip.mode)) - playheadX) < Settings.TrackLayout.getInstance().getTrackSpacing()) {
                        // The playhead snap obeys the same minimum width, again measured from
                        // rowCount.
                        if ((clip.rowCount - playheadX) >= ((2 * Segment.handleWidth) + 3)) {
                            clip.setSize(clip.rowCount - playheadX, clip.getHeight());
                            clip.setLocation(playheadX, clip.getY());
                            snapped = true;
                            clip.muted = true;
                            clip.baseOffset = Timeline.getInstance().getTime();
                        }
                    }
                }
            }
            if (snapped) {
                return;
            }
            // Width and x change by the same offset, which keeps the right edge fixed.
            clip.setSize(clip.getWidth() - (e.getX() - clip.mode), clip.getHeight());
            clip.setLocation(clip.getX() + (e.getX() - clip.mode), clip.getY());
        } else {
            if (Math.abs(e.getY() - clip.trackIndex) > clip.getHeight()) { //如果拖动方块到上下方块的上方
                if ((e.getY() - clip.trackIndex) > 0) { //向下
                    // Layers run from 1 to getMaxTracks, so moving down is only allowed below the
                    // maximum.
                    if (clip.layer < Settings.TrackLayout.getInstance().getMaxTracks()) {
                        // A parent moves together with all its children, and only when none of
                        // them is already on the limit layer.
                        if (clip.hasChildren) {
                            boolean suitable = true;
                            for (int i = 0; i < clip.children.size(); i++) {
                                Segment c = clip.children.get(i);
                                if (c.layer == Settings.TrackLayout.getInstance().getMaxTracks()) {
                                    suitable = false;
                                }
                            }
                            if (suitable) {
                                clip.moveToLayer(clip.layer + 1);
                                for (int i = 0; i < clip.children.size(); i++) {
                                    clip.children.get(i).moveToLayer(clip.children.get(i).layer + 1);
                                }
                            }
                        } else if (clip.child) {
                            if (clip.parentBlock.layer != (clip.layer + 1)) {
                                clip.moveToLayer(clip.layer + 1);
                            }
                        } else {
                            clip.moveToLayer(clip.layer + 1);
                        }
                    }
                } else if (clip.layer > 1) {
                    // Moving up follows the same rules, with layer 1 as the limit.
                    if (clip.hasChildren) {
                        boolean suitable = true;
                        for (int i = 0; i < clip.children.size(); i++) {
                            Segment c = clip.children.get(i);
                            if (c.layer == 1) {
                                suitable = false;
                            }
                        }
                        if (suitable) {
                            clip.moveToLayer(clip.layer - 1);
                            for (int i = 0; i < clip.children.size(); i++) {
                                clip.children.get(i).moveToLayer(clip.children.get(i).layer - 1);
                            }
                        }
                    } else if (clip.child) {
                        if (clip.parentBlock.layer != (clip.layer - 1)) {
                            clip.moveToLayer(clip.layer - 1);
                        }
                    } else {
                        clip.moveToLayer(clip.layer - 1);
                    }
                }
            }
            // With followPlayback set, only the layer change above applies.
            if (FocusTarget.getInstance().followPlayback) {
                return; //不响应拖动
            }
            
            // Children can change layer but are never moved in time on their own.
            if (clip.child) {
                return; //不响应拖动
            }
            
            if (clip.getX() + (e.getX() - clip.mode) <= 0) {
                return; //不响应拖动
            }
            // Within getTrackSpacing pixels of the timeline start, the clip is pinned to x 1 and
            // left unsnapped, so the release converts x 1 to a time.
            if (Math.abs(clip.getX() + (e.getX() - clip.mode)) < Settings.TrackLayout.getInstance().getTrackSpacing()) {
                clip.setLocation(1, clip.getY());
                clip.muted = false;
                return;
            }
            
            boolean snapped = false;
            
            // The first loop snaps the clip's left edge to another segment's end or start. The
            // second loop runs even after a first-loop match and snaps the right edge, taken as
            // the new left edge plus wrapCount; if it matches too, its location and baseOffset
            // replace those of the first loop.
            if (AppState.getInstance().isSnap() && (e.getModifiersEx() & MouseEvent.ALT_DOWN_MASK) == 0) {
                for (int i = 0; i < Timeline.getInstance().getSegments().size(); i++) {
                    Segment neighbor = Timeline.getInstance().getSegments().get(i);
                    if (!neighbor.equals(clip) && !clip.hasChild(neighbor)) {
                        int snapB = neighbor.getX() + neighbor.getWidth();
                        if (Math.abs((clip.getX() + (e.getX() - clip.mode)) - snapB) < Settings.TrackLayout.getInstance().getTrackSpacing()) {
                            clip.setLocation(neighbor.getX() + neighbor.getWidth(), clip.getY());
                            snapped = true;
                            clip.muted = true;
                            clip.baseOffset = neighbor.endTime;
                            break;
                        } else if (Math.abs((clip.getX() + (e.getX() - clip.mode)) - neighbor.getX()) < Settings.TrackLayout.getInstance().getTrackSpacing()) {
                            clip.setLocation(neighbor.getX(), clip.getY());
                            snapped = true;
                            clip.muted = true;
                            clip.baseOffset = neighbor.startTime;
                            break;
                        }
                    }
                }
                for (int i = 0; i < Timeline.getInstance().getSegments().size(); i++) {
                    Segment neighbor = Timeline.getInstance().getSegments().get(i);
                    // This loop identifies segments by getName and hasChildNamed rather than by
                    // equals and hasChild.
                    if (!neighbor.getName().equals(clip.getName()) && !clip.hasChildNamed(neighbor.getName())) {
                        int snapB = neighbor.getX() + neighbor.getWidth();
                        if (Math.abs((clip.getX() + clip.wrapCount + (e.getX() - clip.mode)) - snapB) < Settings.TrackLayout.getInstance().getTrackSpacing()) {
                            clip.setLocation(neighbor.getX() + neighbor.getWidth() - clip.wrapCount, clip.getY());
                            snapped = true;
                            clip.muted = true;
                            // baseOffset is the start that puts the clip's end on the neighbour's
                            // end. E.g. neighbour end 8000 and duration 2000 give start 6000.
                            clip.baseOffset = neighbor.endTime - (clip.endTime - clip.startTime);
                            break;
                        } else if (Math.abs((clip.getX() + clip.wrapCount + (e.getX() - clip.mode)) - neighbor.getX()) < Settings.TrackLayout.getInstance().getTrackSpacing()) {
                            clip.setLocation(neighbor.getX() - clip.wrapCount, clip.getY());
                            snapped = true;
                            clip.muted = true;
                            clip.baseOffset = neighbor.startTime - (clip.endTime - clip.startTime);
                            break;
                        }
                    }
                }
                // The playhead only snaps the left edge, and only when stopped with no segment
                // match.
                if (!snapped && !PlayerState.getInstance().isPlaying()) {
                    if (Math.abs((clip.getX() + (e.getX() - clip.mode)) - playheadX) < Settings.TrackLayout.getInstance().getTrackSpacing()) {
                        clip.setLocation(playheadX, clip.getY());
                        snapped = true;
                        clip.muted = true;
                        clip.baseOffset = Timeline.getInstance().getTime();
                    }
                }
            }
            if (snapped) {
                return;
            }
            // In ripple mode the clip moves only if the neighbours found at the press can take up
            // the shift. neighbors[0] must still start before the new start and neighbors[1] must
            // still end after the new end, and their touching edges follow the clip.
            if (AppState.getInstance().isRipple()) {
                boolean pass1 = false;
                boolean pass2 = false;
                if (clip.neighbors[0] != null) {
                    if (FfmpegLocator.pixelToMs(clip.getX() + (e.getX() - clip.mode)) > clip.neighbors[0].startTime) {
                        pass1 = true;
                    }
                }
                if (clip.neighbors[1] != null) {
                    if (FfmpegLocator.pixelToMs(clip.getX() + (e.getX() - clip.mode) + clip.getWidth()) < clip.neighbors[1].endTime) {
                        pass2 = true;
                    }
                }
                // With both neighbours present both tests must pass, with one only its own test
                // counts, and with none the clip moves freely.
                if (clip.neighbors[0] != null) {
                    if (clip.neighbors[1] != null) {
                        if (pass1 && pass2) {
                            clip.neighbors[0].setEndTime(FfmpegLocator.pixelToMs(clip.getX() + (e.getX() - clip.mode)));
                            clip.neighbors[1].setStartTime(FfmpegLocator.pixelToMs(clip.getX() + (e.getX() - clip.mode) + clip.getWidth()));
                            clip.setLocation(clip.getX() + (e.getX() - clip.mode), clip.getY());
                        }
                    } else {
                        if (pass1) {
                            clip.neighbors[0].setEndTime(FfmpegLocator.pixelToMs(clip.getX() + (e.getX() - clip.mode)));
                            clip.setLocation(clip.getX() + (e.getX() - clip.mode), clip.getY());
                        }
                    }
                } else {
                    if (clip.neighbors[1] != null) {
                        if (pass2) {
                            clip.neighbors[1].setStartTime(FfmpegLocator.pixelToMs(clip.getX() + (e.getX() - clip.mode) + clip.getWidth()));
                            clip.setLocation(clip.getX() + (e.getX() - clip.mode), clip.getY());
                        }
                    } else {
                        clip.setLocation(clip.getX() + (e.getX() - clip.mode), clip.getY());
                    }
                }
            } else {
                // Without ripple the clip simply follows the pointer in time.
                clip.setLocation(clip.getX() + (e.getX() - clip.mode), clip.getY());
            }
        }
        // This is reached only when no snap happened, so muted reflects just the latest event. A
        // snapping event returns earlier and leaves muted true for the release.
        clip.muted = false;
    }
}
