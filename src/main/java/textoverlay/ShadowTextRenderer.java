/*
 * Draws text in the fixed 32-point sans font, centered across the width, white over a black copy 2
 * pixels right and down. The baseline is 10% of the height plus one pixel above the bottom. One
 * overload makes a new transparent image of the given size; the other draws onto the caller's
 * image and returns it. Neither reads the style.
 */
package textoverlay;

import app.ass.AssStyle;
import ui.font.FontManager;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.font.TextLayout;
import java.awt.image.BufferedImage;

import org.apache.commons.lang3.StringUtils;

public final class ShadowTextRenderer extends TextRenderer {

	@Override
	public final BufferedImage render(int outputWidth, int outputHeight, String text, AssStyle style) {
		BufferedImage image = null;
        // Null or empty text becomes "-", since TextLayout rejects empty strings.
        if(StringUtils.isEmpty(text)) text = "-";
        Graphics2D g = (image = new BufferedImage(outputWidth, outputHeight, BufferedImage.TYPE_INT_ARGB)).createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        g.setFont(FontManager.sans32);
        TextLayout layout = new TextLayout(text, FontManager.sans32, g.getFontRenderContext());

        g.setColor(Color.BLACK);
        // Example: at 640x100 the padding is 11, so the white baseline is at 89 and the black one
        // at 91; text 200 pixels wide starts at x 220.
        int pad = (int)(outputHeight * 0.1) + 1;
        g.drawString(text, (int)(outputWidth - layout.getBounds().getWidth()) / 2 + 2, outputHeight - pad + 2);

        g.setColor(Color.WHITE);
        g.drawString(text, (int)(outputWidth - layout.getBounds().getWidth()) / 2, outputHeight - pad);

        g.dispose();

        return image;
	}
	@Override
	public final BufferedImage render(BufferedImage image, String text, AssStyle style) {
		
        if(StringUtils.isEmpty(text)) text = "-";
        // Draws over whatever the caller's image already holds; no new image is made.
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        g.setFont(FontManager.sans32);
        TextLayout layout = new TextLayout(text, FontManager.sans32, g.getFontRenderContext());

        g.setColor(Color.BLACK);
        int pad = (int)(image.getHeight() * 0.1) + 1;
        g.drawString(text, (int)(image.getWidth() - layout.getBounds().getWidth()) / 2 + 2, image.getHeight() - pad + 2);

        g.setColor(Color.WHITE);
        g.drawString(text, (int)(image.getWidth() - layout.getBounds().getWidth()) / 2, image.getHeight() - pad);

        g.dispose();

        return image;
	}

}
