/*
 * Base renderer whose defaults do nothing: the size-based render returns null, and the image-based
 * one returns its image unchanged.
 */
package textoverlay;

import app.ass.AssStyle;

import java.awt.image.BufferedImage;

public abstract class TextRenderer {

	 public BufferedImage render(int outputWidth, int outputHeight, String text, AssStyle style) {
	        return null;
	 }
	 public BufferedImage render(BufferedImage image, String text, AssStyle style) {
	        return image;
	    }
}
