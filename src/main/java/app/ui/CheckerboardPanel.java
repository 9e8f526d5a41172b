/*
 * Paints the watermark preview: a checkerboard backdrop, then the owner dialog's canvas fitted and
 * centred in the panel over its snapshot, then the logo scaled into that area at the position and
 * opacity read from the dialog's sliders. All sizes come from the owner's fields, and the logo's
 * pixel size is read from owner.offsetX and owner.offsetY.
 */
package app.ui;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;

final class CheckerboardPanel extends javax.swing.JPanel {
    private int cellSize = 12;
    private app.ui.WatermarkDialog owner;

    CheckerboardPanel(app.ui.WatermarkDialog dialog) {
        owner = dialog;
    }

    @Override
    protected final void paintComponent(java.awt.Graphics g) {
        int cols;
        g.setColor(java.awt.Color.DARK_GRAY);
        int w = getWidth();
        int h = getHeight();
        g.fillRect(0, 0, w, h);
        int rows = 0;
        g.setColor(app.ui.ColorPalette.gray60);
        // Fills every other cell: even rows start at column 0 and odd rows at column 1, so with
        // 12-pixel cells row 0 fills x = 0, 24, 48 and row 1 fills x = 12, 36, 60. Both loops use
        // <=, so partial cells cover the right and bottom edges.
        while (rows * cellSize <= getHeight()) {
            cols = 0;
            while (cols * cellSize <= getWidth()) {
                if (rows % 2 == 0) {
                    g.fillRect(cols * cellSize, rows * cellSize, cellSize, cellSize);
                } else {
                    g.fillRect((cols + 1) * cellSize, rows * cellSize, cellSize, cellSize);
                }
                cols += 2;
            }
            rows++;
        }
        int offsetX = 0;
        int offsetY = 0;
        g.setColor(app.ui.ColorPalette.shadowMedium);
        int targetH;
        int targetW;
        // Fit the canvas into the panel, keeping its aspect ratio and centring it
        if ((float) getWidth() / owner.canvasWidth * owner.canvasHeight > getHeight()) {
            // Canvas is relatively taller than the panel, so the height fills it: a 400x200 panel
            // with a 1920x1080 canvas gives targetW 355, targetH 200 and offsetX 22.
            targetW = (int) ((float) getHeight() / owner.canvasHeight * owner.canvasWidth);
            targetH = getHeight();
            offsetX = (getWidth() - targetW) / 2;
            if (owner.snapshot != null) {
                g.drawImage(owner.snapshot, offsetX, 0, targetW, targetH, null);
            }
            // This fill comes after the snapshot, so shadowMedium is painted on top of it.
            g.fillRect(offsetX, 0, targetW, targetH);
        } else {
            // Width fills instead: a 400x300 panel with a 1920x1080 canvas gives targetH 225 and
            // offsetY 37.
            targetW = getWidth();
            targetH = (int) ((float) getWidth() / owner.canvasWidth * owner.canvasHeight);
            offsetY = (getHeight() - targetH) / 2;
            if (owner.snapshot != null) {
                g.drawImage(owner.snapshot, 0, offsetY, targetW, targetH, null);
            }
            g.fillRect(0, offsetY, targetW, targetH);
        }
        if (owner.logoImage != null) {
            // Scales the logo by the same factor as the canvas, e.g. a 192-wide logo on a 1920
            // canvas shown 400 wide becomes 40 pixels.
            int imgW = (int) (owner.offsetX * ((float) targetW / owner.canvasWidth));
            int imgH = (int) (owner.offsetY * ((float) targetH / owner.canvasHeight));
            // Position is the space left beside the logo times the slider value divided by its
            // maximum; offsetX and offsetY are added below to land on the fitted canvas.
            int px = (int) ((targetW - imgW) * (owner.horizontalSlider.getValue() / owner.horizontalSlider.getMaxValue()));
            int py = (int) ((targetH - imgH) * (owner.verticalSlider.getValue() / owner.verticalSlider.getMaxValue()));
            Graphics2D g2d = (Graphics2D) g;
            float alpha = owner.opacitySlider.getValue() / owner.opacitySlider.getMaxValue();
            // Rule 3 is AlphaComposite.SRC_OVER, so the logo blends over what is already painted.
            g2d.setComposite(AlphaComposite.getInstance(3, alpha));
            g2d.drawImage(owner.logoImage, px + offsetX, py + offsetY, imgW, imgH, null);
        }
    }
}
