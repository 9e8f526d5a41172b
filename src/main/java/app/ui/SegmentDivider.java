/*
 * Orange 10×30 block placed between two segment fields. Clicking it merges those two segments
 * through DividerMouseListener, and ConnectorPanel draws a line from the matching handle to it.
 */
package app.ui;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;

final class SegmentDivider extends JComponent {

    KaraokeEditorDialog editor;

    public SegmentDivider(KaraokeEditorDialog dialog) {
        this.editor = dialog;
        this.setPreferredSize(new Dimension(10, 30));
        this.addMouseListener(new DividerMouseListener(this));
    }

    protected final void paintComponent(Graphics graphics) {
        graphics.setColor(ColorPalette.orangeGlow);
        graphics.fillRect(0, 0, this.getWidth(), this.getHeight());
    }
}
