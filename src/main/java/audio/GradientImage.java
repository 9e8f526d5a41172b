/*
 * A static initializer builds, once, a shared 1x80 ARGB image holding a vertical gray alpha
 * gradient. The gradient runs from fully transparent at the top to nearly opaque at the bottom and
 * is used for fading over the waveform.
 */
package audio;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.LinearGradientPaint;
import java.awt.image.BufferedImage;

/**
 * 波形图过渡用的1像素宽竖向透明度渐变图
 */
public final class GradientImage {
	public static BufferedImage gradientImage;
	static {
		gradientImage = new BufferedImage(1, 80, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g2d = gradientImage.createGraphics();
		// Alpha is 0 at y=0, 100 at 20% of the height (16 px), and 240 at the bottom.
		float[] dist = { 0.0f, 0.2f, 1 };
		Color[] colors = { new Color(115, 120, 125, 0), new Color(115, 120, 125, 100), new Color(115, 120, 125, 240) };
		LinearGradientPaint graident = new LinearGradientPaint(0, 0, 0, gradientImage.getHeight(), dist, colors);
		g2d.setPaint(graident);
		g2d.drawLine(0, 0, 0, gradientImage.getHeight());
	}
}
