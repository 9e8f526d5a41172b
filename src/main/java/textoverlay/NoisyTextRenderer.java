/*
 * Renders text centered near the bottom of a new transparent image in the 32-point sans font,
 * white or coloured over a black copy shifted 2 pixels. The text colour and an extra translucent
 * bar depend on the text's hash code and on random values. The style argument is not read.
 */
package textoverlay;

import app.ass.AssStyle;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.font.TextLayout;
import java.awt.image.BufferedImage;

import ui.font.FontManager;

public final class NoisyTextRenderer extends TextRenderer {

	@Override
	public final BufferedImage render(int outputWidth, int outputHeight, String text, AssStyle style) {
		BufferedImage image;
		Graphics2D g = (image = new BufferedImage(outputWidth, outputHeight, BufferedImage.TYPE_INT_ARGB)).createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        g.setFont(FontManager.sans32);
        TextLayout layout = new TextLayout(text, FontManager.sans32, g.getFontRenderContext());

        g.setColor(Color.BLACK);
        // Padding is 10% of the height plus one: a height of 720 gives 73, putting the baseline at
        // 647.
        int pad = (int)(outputHeight * 0.1) + 1;
        g.drawString(text, (int)(outputWidth - layout.getBounds().getWidth()) / 2 + 2, outputHeight - pad + 2);


        // Even hash codes, negative ones included, get a random colour: Color(int) reads the low
        // 24 bits of a value up to 16581375. Other texts are drawn in white.
        if(text.hashCode() % 2 == 0) g.setColor(new Color((int)(Math.random()*255*255*255)));
        else g.setColor(Color.WHITE);
        g.drawString(text, (int)(outputWidth - layout.getBounds().getWidth()) / 2, outputHeight - pad);

        // When the hash code is a multiple of 4, a bar of random colour with alpha below 200 is
        // added. It starts at a random x in the left half, is between half and the full width
        // wide, 10 to 41 pixels tall, and its top is 32 pixels above the baseline.
        if(text.hashCode() % 4 == 0) {
            g.setColor(new Color((int)(Math.random()*255),(int)(Math.random()*255),(int)(Math.random()*255),(int)(Math.random()*200)));
            g.fillRect((int)(Math.random()*outputWidth/2), outputHeight - pad - 32, (int)(Math.random()*outputWidth/2) + outputWidth/2, (int)(Math.random()*32) + 10);
        }
        g.dispose();

        return image;
	}
}
