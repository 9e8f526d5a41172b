/*
 * Renders the watermark logo onto a transparent image the size of the owner dialog's canvas, at
 * the slider position and opacity, and hands it to Watermark.saveImages. When the current
 * project's width differs from the canvas width, a second copy stretched to that width is passed
 * too; otherwise that argument is null. Nothing happens without an open project.
 */
package app.ui;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

final class ExportImageMouseListener extends java.awt.event.MouseAdapter {
    private app.ui.WatermarkDialog owner;

    ExportImageMouseListener(app.ui.WatermarkDialog dialog) {
        owner = dialog;
    }

    @Override
    public final void mouseClicked(java.awt.event.MouseEvent event) {
        BufferedImage scaledImage;
        Graphics2D scaledGfx;
        BufferedImage image2;
        Graphics2D gfx;

        if (org.daltanix.main.AppContext.getInstance().getProject() == null) {
            return;
        }
        // Type 2 is TYPE_INT_ARGB, so the image keeps an alpha channel.
        image2 = new BufferedImage(owner.canvasWidth, owner.canvasHeight, 2);
        gfx = image2.createGraphics();
        gfx.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
        // Clearing with a zero-alpha background leaves every pixel fully transparent, so only the
        // logo shows in the saved image.
        gfx.setBackground(new Color(0, 0, 0, 0));
        gfx.clearRect(0, 0, owner.canvasWidth, owner.canvasHeight);
        float alpha = owner.opacitySlider.getValue() / owner.opacitySlider.getMaxValue();
        // SRC_OVER blends the logo at that opacity.
        gfx.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
        // The logo is drawn at its stored size, owner.offsetX by owner.offsetY; e.g. a 1920-wide
        // canvas and a 192-wide logo leave 1728 pixels of range for the slider factor.
        int posX = (int) ((owner.canvasWidth - owner.offsetX) * (owner.horizontalSlider.getValue() / owner.horizontalSlider.getMaxValue()));
        int posY = (int) ((owner.canvasHeight - owner.offsetY) * (owner.verticalSlider.getValue() / owner.verticalSlider.getMaxValue()));
        gfx.drawImage(owner.logoImage, posX, posY, owner.offsetX, owner.offsetY, null);
        scaledImage = null;
        // Rescale horizontally when the project width differs from the canvas width
        if (org.daltanix.main.AppContext.getInstance().getProject().getWidth() != owner.canvasWidth) {
            // Only the width changes; the height stays owner.canvasHeight, so a 1280-wide project
            // gets a 1280 by canvasHeight copy.
            scaledImage = new BufferedImage(org.daltanix.main.AppContext.getInstance().getProject().getWidth(), owner.canvasHeight, 2);
            scaledGfx = scaledImage.createGraphics();
            scaledGfx.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
            scaledGfx.drawImage(image2, 0, 0, org.daltanix.main.AppContext.getInstance().getProject().getWidth(), owner.canvasHeight, null);
        }
        app.export.Watermark.saveImages(image2, scaledImage);
    }
}
