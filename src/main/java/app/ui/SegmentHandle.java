/*
 * Narrow vertical bar on the waveform marking where one LyricSegment ends. HandleMouseListener
 * sets its minX and maxX on press, and HandleDragListener reads them to clamp dragging. Its
 * divider link lets ConnectorPanel draw the line to the matching block in the segment row.
 */
package app.ui;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;

final class SegmentHandle extends JComponent {

    private SegmentDivider divider;
    /**
     * The piece whose end this handle marks; releasing the handle rewrites its duration.
     */
    private LyricSegment segment;
    private int dragStart;
    /**
     * Pixel bounds in the parent's coordinates; both stay 0 until the first press.
     */
    int minX;
    int maxX;
    KaraokeEditorDialog editor;

    public SegmentHandle(KaraokeEditorDialog dialog, SegmentDivider segmentDivider, LyricSegment lyricSegment) {
        this.dragStart = 0;
        this.minX = 0;
        this.maxX = 0;
        this.editor = dialog;
        this.divider = segmentDivider;
        this.segment = lyricSegment;
        this.setPreferredSize(new Dimension(7, 100));
        this.addMouseListener(new HandleMouseListener(this));
        this.addMouseMotionListener(new HandleDragListener(this));
    }

    protected final void paintComponent(Graphics graphics) {
        graphics.setColor(ColorPalette.accent);
        graphics.fillRect(0, 0, this.getWidth(), this.getHeight());
        graphics.setColor(ColorPalette.textStrong);
        // One-pixel centre line; ConnectorPanel starts its connector from the same centre x.
        graphics.fillRect(this.getWidth() / 2, 0, 1, this.getHeight());
    }

    public final SegmentDivider getDivider() {
        return this.divider;
    }

    public final LyricSegment getSegment() {
        return this.segment;
    }
}
