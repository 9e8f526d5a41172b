/*
 * Handles mouse buttons on one timeline clip. Hover shows its text, and a press records the zone,
 * point and geometry that ClipResizeDragListener drags against. A release turns the flags that
 * listener sets into new start and end times, and a click manages selection and the style menu.
 * With tools 10 and 11 a press starts a line in FocusTarget.dragLine; on release, tool 10 ends the
 * timeline drag and tool 11 swaps text with the hovered clip. With tool 100, a release splits the
 * clip's text and time at the pointer.
 */
package app.ui;

import app.ffmpeg.FfmpegLocator;
import app.calledex.DevLogFlag;
import app.menu.SubtitleStyleMenu;
import app.subtitle.Timeline;
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import org.daltanix.main.AppState;
import org.daltanix.main.CanvasHost;
import org.daltanix.main.PlayerState;

final class ClipMouseListener implements MouseListener {

    private Segment clip;

    ClipMouseListener(Segment clip) {
        this.clip = clip;
    }

    @Override
    public final void mouseEntered(MouseEvent e) {
        clip.markerVisible = true;
        // With tool 10 or 11 the entered clip becomes hoverClip, the partner that a tool-11
        // release swaps text with.
        if (AppState.getInstance().getTool() == 10 || AppState.getInstance().getTool() == 11) {
            clip.special = true;
            Timeline.getInstance().hoverClip = clip;
        }
        if (!PlayerState.getInstance().isPlaying()) {
            CanvasHost.getInstance().report(clip.getFormattedText(true, "HTML"));
            clip.repaint();
        }
        clip.updateSelectionRange();
    }

    @Override
    public final void mouseExited(MouseEvent e) {
        // While the clip is pressed (locked), leaving it keeps the marker and cursor; the release
        // clears them instead.
        if (clip.locked) {
            return;
        }
        if (AppState.getInstance().getTool() == 10 || AppState.getInstance().getTool() == 11) {
            Timeline.getInstance().hoverClip = null;
        }
        clip.markerVisible = false;
        clip.special = false;
        clip.setCursor(Cursor.getDefaultCursor());
        if (!PlayerState.getInstance().isPlaying()) {
            CanvasHost.getInstance().report("");
            clip.repaint();
        }
        clip.updateSelectionRange();
    }

    @Override
    public final void mousePressed(MouseEvent e) {
        // Both line ends are in parent coordinates: the start sits just right of the left handle
        // at mid-height, and the end sits at the pointer. E.g. a clip at (200, 40), 30 high, with
        // handleWidth 5 starts the line at (207, 55).
        if (AppState.getInstance().getTool() == 10 || AppState.getInstance().getTool() == 11) {
            Timeline.getInstance().pressedClip = clip;
            FocusTarget.getInstance().dragLine[0] = clip.getX() + Segment.handleWidth + 2;
            FocusTarget.getInstance().dragLine[1] = clip.getY() + (clip.getHeight() / 2);
            FocusTarget.getInstance().dragLine[2] = clip.getX() + e.getX();
            FocusTarget.getInstance().dragLine[3] = clip.getY() + e.getY();
        }
        // rowHint is the last x from mouseMoved, so the zone is where the pointer sat before the
        // press: 1 for the left handle strip, 2 for the right one, 3 for the body. E.g. with
        // handleWidth 4 and width 100, x 0–5 gives 1 and x 95–100 gives 2.
        if (clip.rowHint >= 0 && clip.rowHint <= (Segment.handleWidth + 1)) {
            clip.stackIndex = 1;
        } else if (clip.rowHint >= (clip.getWidth() - (Segment.handleWidth + 1)) && clip.rowHint <= clip.getWidth()) {
            clip.stackIndex = 2;
        } else {
            clip.stackIndex = 3;
        }
        // disabled and muted are cleared so that only drag events of this press can set them.
        clip.locked = true;
        clip.disabled = false;
        clip.muted = false;
        // These are the fixed references for dragging: mode and trackIndex hold the press point,
        // wrapCount the width and rowCount the right edge, all as they were at the press.
        clip.mode = e.getX();
        clip.trackIndex = e.getY();
        clip.wrapCount = clip.getWidth();
        clip.rowCount = clip.getX() + clip.getWidth();
        clip.updateNeighbors();
        clip.repaint();
    }

    @Override
    public final void mouseReleased(MouseEvent e) {
        // Tool 10 ends the timeline drag, hides the line by setting every dragLine entry to -1,
        // and returns before any time is committed.
        if (AppState.getInstance().getTool() == 10) {
            Timeline.getInstance().endDrag();
            FocusTarget.getInstance().dragLine[0] = -1;
            FocusTarget.getInstance().dragLine[1] = -1;
            FocusTarget.getInstance().dragLine[2] = -1;
            FocusTarget.getInstance().dragLine[3] = -1;
            clip.locked = false;
            clip.special = false;
            // mouseExited skipped its reset while the clip was locked, so a release outside the
            // bounds turns the marker off here.
            if (e.getX() < 0 || e.getX() > clip.getWidth() || e.getY() < 0 || e.getY() > clip.getHeight()) {
                clip.markerVisible = false;
            }
            clip.setCursor(Cursor.getDefaultCursor());
            clip.repaint();
            FocusTarget.getInstance().refresh(false);
            return;
        }
        if (AppState.getInstance().getTool() == 11) {
            Timeline timeline = Timeline.getInstance();
            // hoverClip is null when the release is over no clip, and then nothing is swapped. The
            // hovered clip's text is saved first so that each clip receives the other's original
            // text.
            if (timeline.hoverClip != null) {
                String t1 = timeline.hoverClip.getFormattedText(false, "");
                timeline.hoverClip.updateTextAsync(timeline.pressedClip.getFormattedText(false, ""));
                timeline.pressedClip.updateTextAsync(t1);
            }
            FocusTarget.getInstance().dragLine[0] = -1;
            FocusTarget.getInstance().dragLine[1] = -1;
            FocusTarget.getInstance().dragLine[2] = -1;
            FocusTarget.getInstance().dragLine[3] = -1;
            clip.locked = false;
            clip.special = false;
            if (e.getX() < 0 || e.getX() > clip.getWidth() || e.getY() < 0 || e.getY() > clip.getHeight()) {
                clip.markerVisible = false;
            }
            clip.setCursor(Cursor.getDefaultCursor());
            clip.repaint();
            FocusTarget.getInstance().refresh(false);
            return;
        }
        if (AppState.getInstance().getTool() == 100) {
            // A release outside the clip, or on empty text, falls through to the normal commit
            // below.
            if (e.getX() >= 0 && e.getX() <= clip.getWidth() && e.getY() >= 0 && e.getY() <= clip.getHeight() && clip.getFormattedText(false, "").length() > 0) {
                // The split index follows the x position. E.g. 20 characters, width 200 and x 50
                // give (int)(20 * 0.25) = 5, so styleName takes the first five characters and
                // comment the rest.
                float proportional = (float) e.getX() / clip.getWidth();
                int index = (int) (clip.getFormattedText(false, "").length() * proportional);
                // An index of 0 would leave the first part empty, so no split is made.
                if (index > 0) {
                    clip.styleName = clip.getFormattedText(false, "").substring(0, index);
                    clip.comment = clip.getFormattedText(false, "").substring(index);
                    Segment block1 = new Segment(clip.comment, true);
                    block1.moveToLayer(clip.layer);
                    block1.group = clip.group;
                    // When isShowStatus() is true and the playhead lies strictly inside the clip,
                    // the cut is at the playhead. Otherwise it is at the time under the release
                    // point.
                    if (Settings.TrackLayout.getInstance().isShowStatus() && Timeline.getInstance().getTime() > clip.startTime && Timeline.getInstance().getTime() < clip.endTime) {
                        block1.shiftTime(Timeline.getInstance().getTime());
                        block1.setEndTime(clip.endTime);
                        clip.setEndTime(Timeline.getInstance().getTime());
                    } else {
                        block1.shiftTime(FfmpegLocator.pixelToMs(clip.getX() + e.getX()));
                        block1.setEndTime(clip.endTime);
                        clip.setEndTime(FfmpegLocator.pixelToMs(clip.getX() + e.getX()));
                    }
                    clip.updateTextAsync(clip.styleName);
                    Timeline.getInstance().addSegment(block1, clip.layer, true);
                    clip.locked = false;
                    clip.special = false;
                    AppState.getInstance().setTool(0);
                    clip.repaint();
                    FocusTarget.getInstance().refresh(false);
                    return;
                }
            }
        }
        // disabled is only set by a drag, so a plain click changes no times. muted means the last
        // drag event snapped, and baseOffset then gives the exact snapped time instead of a time
        // converted back from pixels.
        if (clip.disabled) {
            switch (clip.stackIndex) {
            case 1:
                if (clip.muted) {
                    clip.startTime = clip.baseOffset;
                    if (DevLogFlag.isDetailLogEnabled()) {
                        System.out.println("[调整-吸附");
                    }
                } else {
                    clip.startTime = FfmpegLocator.pixelToMs(clip.getX());
                    if (DevLogFlag.isDetailLogEnabled()) {
                        System.out.println("[调整");
                    }
                }
                break;
            case 2:
                if (clip.muted) {
                    clip.endTime = clip.baseOffset;
                    if (DevLogFlag.isDetailLogEnabled()) {
                        System.out.println("]调整-吸附");
                    }
                } else {
                    clip.endTime = FfmpegLocator.pixelToMs(clip.getX() + clip.getWidth());
                    if (DevLogFlag.isDetailLogEnabled()) {
                        System.out.println("]调整");
                    }
                }
                break;
            case 3:
                // A move keeps the duration. E.g. start 1000 and end 3000 moved to start 5000 give
                // end 7000.
                long tl1 = clip.endTime - clip.startTime;
                if (clip.muted) {
                    clip.startTime = clip.baseOffset;
                    if (DevLogFlag.isDetailLogEnabled()) {
                        System.out.println("移动-吸附");
                    }
                } else {
                    clip.startTime = FfmpegLocator.pixelToMs(clip.getX());
                    if (DevLogFlag.isDetailLogEnabled()) {
                        System.out.println("移动");
                    }
                }
                clip.endTime = clip.startTime + tl1;
                break;
            default:
                break;
            }
        }
        clip.locked = false;
        clip.disabled = false;
        clip.muted = false;
        clip.fadeOut = e.getX();
        clip.fadeIn = e.getY();
        clip.special = false;
        if (e.getX() < 0 || e.getX() > clip.getWidth() || e.getY() < 0 || e.getY() > clip.getHeight()) {
            clip.markerVisible = false;
        }
        clip.setCursor(Cursor.getDefaultCursor());
        clip.updateSelectionRange();
        clip.relayoutChildren();
        clip.repaint();
        // The neighbours are cleared here; the next press fills them again through
        // updateNeighbors.
        clip.neighbors[0] = null;
        clip.neighbors[1] = null;
    }

    @Override
    public final void mouseClicked(MouseEvent e) {
        if (e.getButton() == MouseEvent.BUTTON1) {
            // Shift, Control or Meta toggles the clip in the selection; a plain left click makes
            // it the only selected clip.
            if ((e.isShiftDown() || e.isControlDown()) || e.isMetaDown()) {
                FocusTarget.getInstance().toggleSelect(clip);
            } else {
                FocusTarget.getInstance().selectOnly(clip);
            }
            if (FocusTarget.getInstance().currentTrack != clip.layer) {
                FocusTarget.getInstance().currentTrack = clip.layer;
            }
        }
        if (e.getButton() == MouseEvent.BUTTON3) {
            // A right click on an unselected clip selects it alone, while an already selected clip
            // keeps the whole selection for the menu.
            if (!FocusTarget.getInstance().getSelected().contains(clip)) {
                FocusTarget.getInstance().selectOnly(clip);
            }
            // One SubtitleStyleMenu is created on first use and shared by all clips through the
            // static field.
            if (Segment.styleMenu == null) {
                Segment.styleMenu = new SubtitleStyleMenu();
            }
            Segment.styleMenu.show(clip, e.getX(), e.getY());
        }
        // Each click of a double click also passes through the selection steps above.
        if (e.getClickCount() == 2) {
            clip.scheduleRepaint();
        }
    }
}
