/*
 * Draws orange connector lines over the karaoke editor, one from each timeline handle to the
 * divider it belongs to in the segment row. It is installed as the dialog's content pane, so its
 * Graphics is already in contentPanel coordinates. It reads the dialog's timelinePanel,
 * segmentPanel and contentPanel on every paint.
 */
package app.ui;

import java.awt.Graphics;
import java.awt.Point;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

final class ConnectorPanel extends JPanel {

    private KaraokeEditorDialog dialog;

    ConnectorPanel(KaraokeEditorDialog dialog) {
        this.dialog = dialog;
    }

    protected final void paintChildren(Graphics graphics) {
        // Children are painted first so the lines land on top of the panels rather than beneath
        // them.
        super.paintChildren(graphics);
        graphics.setColor(ColorPalette.orangeGlow);
        for (int i = 0; i < this.dialog.timelinePanel.getComponentCount(); ++i) {
            if (!(this.dialog.timelinePanel.getComponent(i) instanceof SegmentHandle)) continue;
            SegmentHandle segmentHandle = (SegmentHandle) this.dialog.timelinePanel.getComponent(i);
            // The handle's location is relative to timelinePanel and the divider's to
            // segmentPanel, so both are converted into contentPanel coordinates before one line
            // can join them.
            Point segmentPoint = SwingUtilities
                    .convertPoint(this.dialog.timelinePanel, segmentHandle.getLocation(), this.dialog.contentPanel);
            Point splitPoint = SwingUtilities.convertPoint(this.dialog.segmentPanel,
                    segmentHandle.getDivider().getLocation(), this.dialog.contentPanel);
            // The line starts at the handle's horizontal centre, shifted down by the timeline
            // panel's height, and ends at the divider's top-left corner.
            graphics.drawLine(segmentPoint.x + segmentHandle.getWidth() / 2,
                    segmentPoint.y + this.dialog.timelinePanel.getHeight(), splitPoint.x, splitPoint.y);
        }
    }
}
