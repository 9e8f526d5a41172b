/*
 * Draws a guide onto one held ARGB image: two nested frames inset by one and two times a margin
 * fraction of each side, short center ticks on the inner frame and, when enabled, two orange boxes
 * of 4:3 shape. Each frame is drawn white over a black copy. setSize replaces the held image and
 * setSafeAreaEnabled switches the boxes. render paints onto the image held at call time and
 * returns that same object.
 */
package textoverlay;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * Draws guide frames and center marks onto an image.
 */
public final class GuideOverlay {

	/**
	 * Margin as a fraction of width (marginX) or height (marginY): 0.05 on 1280x720 gives 64 and
	 * 36 pixels.
	 */
	private float marginX = 0.05F;
    private float marginY = 0.05F;

    private boolean safeAreaEnabled = false;
    /**
     * Half-length in pixels of each center tick.
     */
    private int crossSize = 6;
    private BufferedImage image;


    public GuideOverlay(int width, int height) {
        image = new BufferedImage(1280, 720, BufferedImage.TYPE_INT_ARGB);
    }

    public final BufferedImage render() {
        if(image == null) return null;
        // Casts truncate, so the margins are whole pixels and the inner frame, at twice the
        // margin, stays exactly aligned with them.
        int marginPxX = (int)((float)image.getWidth() * marginX);
        int marginPxY = (int)((float)image.getHeight() * marginY);

        Graphics2D g = image.createGraphics();

        // Integer division limits the boxes to images at least about 4:3 wide; 1280x720 gives 320
        // >= 240, so they are drawn.
        if(safeAreaEnabled && image.getWidth() / 4 >= image.getHeight() / 3) {
            g.setColor(Color.ORANGE);
            // The box height is the image height minus both vertical margins, and its width is
            // that times 4/3. At 1280x720 that is 648 high and 864 wide at x 208; the second box,
            // inset by two margins, is 576 high and 768 wide at x 256.
            int safeWidth = (int)((float)(image.getHeight() - (marginPxY << 1)) / 3.0F * 4.0F);
            g.drawRect((image.getWidth() - safeWidth) / 2, marginPxY, safeWidth, image.getHeight() - (marginPxY << 1));
            safeWidth = (int)((float)(image.getHeight() - (marginPxY << 2)) / 3.0F * 4.0F);
            g.drawRect((image.getWidth() - safeWidth) / 2, marginPxY << 1, safeWidth, image.getHeight() - (marginPxY << 2));
        }

        g.setColor(Color.BLACK);
        // The black copies sit one pixel right and down so each white line drawn after them keeps
        // a dark edge on light images.
        g.drawRect(marginPxX + 1, marginPxY + 1, image.getWidth() - (marginPxX << 1), image.getHeight() - (marginPxY << 1));
        g.drawRect((marginPxX << 1) + 1, (marginPxY << 1) + 1, image.getWidth() - (marginPxX << 2), image.getHeight() - (marginPxY << 2));
        g.setColor(Color.WHITE);
        g.drawRect(marginPxX, marginPxY, image.getWidth() - (marginPxX << 1), image.getHeight() - (marginPxY << 1));
        g.drawRect(marginPxX << 1, marginPxY << 1, image.getWidth() - (marginPxX << 2), image.getHeight() - (marginPxY << 2));
        // Each tick runs crossSize pixels either side of the inner frame at the middle of a side:
        // left and right here, top and bottom in the next two lines.
        g.drawLine((marginPxX << 1) - crossSize, image.getHeight() / 2, (marginPxX << 1) + crossSize, image.getHeight() / 2);
        g.drawLine(image.getWidth() - (marginPxX << 1) - crossSize, image.getHeight() / 2, image.getWidth() - (marginPxX << 1) + crossSize, image.getHeight() / 2);
        g.drawLine(image.getWidth() / 2, (marginPxY << 1) - crossSize, image.getWidth() / 2, (marginPxY << 1) + crossSize);
        g.drawLine(image.getWidth() / 2, image.getHeight() - (marginPxY << 1) - crossSize, image.getWidth() / 2, image.getHeight() - (marginPxY << 1) + crossSize);
        g.dispose();
        return image;
    }

    public final void setSize(int width, int height) {
        // Non-positive sizes are ignored and the current image is kept, since BufferedImage
        // rejects them.
        if(width <= 0 || height <= 0) return;
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
    }


    public final void setSafeAreaEnabled(boolean enable) {
        safeAreaEnabled = enable;
    }
}
