/*
 * Renders text with an AssStyle by building two full-size ARGB layers. The shadow layer holds the
 * offset silhouette or box in the back colour; the text layer holds the outline or box in the
 * outline colour and the glyphs in the primary colour. The font is sized to fit the request,
 * scaled, rotated and placed by the style's numpad alignment and margins. The shadow layer is then
 * composited at the back colour's alpha, blurred when isLockAspect is set, and the text layer
 * drawn on top. Both overloads run the same pipeline.
 */
package textoverlay;

import static java.lang.Math.cos;
import static java.lang.Math.sin;

import app.ass.AssStyle;
import app.ffmpeg.FfmpegLocator;

import com.jhlabs.image.GaussianFilter;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.font.TextAttribute;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public final class StyledTextRenderer extends TextRenderer {

    /**
     * Created on first use and reused by later calls on this instance; its radius is set again
     * before every use.
     */
    private GaussianFilter gauss;
    private boolean cacheEnabled = false;

	@Override
	public final BufferedImage render(int outputWidth, int outputHeight, String text, AssStyle style) {
		
        // Null or empty text becomes "-" because TextLayout rejects empty strings.
        if(StringUtils.isEmpty(text)) text = "-";

        // fall back in case the v4 style was null
        if(style == null) {
            // Without a style the plain shadow renderer is used, so no style value affects the
            // output.
            ShadowTextRenderer str = new ShadowTextRenderer();
            return str.render(outputWidth, outputHeight, text, null);
        }

        final long startTime = System.currentTimeMillis();
        BufferedImage image = null;

        // g paints the result. The other two images are separate layers so that the back colour's
        // alpha and the blur act on the shadow alone.
        Graphics2D g = (image = new BufferedImage(outputWidth, outputHeight, BufferedImage.TYPE_INT_ARGB)).createGraphics();
        BufferedImage shadowImage = new BufferedImage(outputWidth, outputHeight, BufferedImage.TYPE_INT_ARGB);
        BufferedImage textImage = new BufferedImage(outputWidth, outputHeight, BufferedImage.TYPE_INT_ARGB);

        Graphics2D shadowGraphics = shadowImage.createGraphics();
        Graphics2D textGraphics = textImage.createGraphics();
        shadowGraphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        textGraphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        textGraphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        textGraphics.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
        // The style flags map onto Font.BOLD (1) and Font.ITALIC (2), and both together give 3.
        int flags = 0;
        if(style.isBold()) ++flags;
        if(style.isItalic()) flags += 2;
        Font font = new Font(style.getFontName(), flags, style.getFontSize());

        System.out.println("-------------");
        // Find the font size whose ascent plus descent reaches the requested size.
        FontMetrics outlineMetrics;
        // The search runs only if the starting font reports positive ascent and descent. It starts
        // at two thirds of the requested size and grows by 0.25 up to 200 times, 50 points in all,
        // keeping the original font if no size qualifies. For a font whose ascent plus descent is
        // 1.2 times its size, a request of 30 starts at 20 and stops at 25.
        if((outlineMetrics = g.getFontMetrics(font)).getMaxAscent() > 0 && outlineMetrics.getMaxDescent() > 0) {
            float downscale = (float)style.getFontSize() / 1.5F;
            for(int i = 0; i < 200; ++i) {
                Font resizedFont = font.deriveFont(downscale);
                FontMetrics heightCheckMetrics;
                if((heightCheckMetrics = g.getFontMetrics(resizedFont)).getMaxAscent() + heightCheckMetrics.getMaxDescent() >= style.getFontSize()) {
                    font = resizedFont;
                    break;
                }
                downscale += 0.25F;
            }
        }

        Map<TextAttribute, Object> attributes = new HashMap();

        // Tracking is relative to the font size, so the spacing is divided by it.
        attributes.put(TextAttribute.TRACKING, style.getSpacing() / font.getSize());
        // -1 is the value of TextAttribute.UNDERLINE that means no underline; strikethrough takes
        // the boolean directly.
        attributes.put(TextAttribute.UNDERLINE, style.isUnderline() ? TextAttribute.UNDERLINE_LOW_ONE_PIXEL : -1);
        attributes.put(TextAttribute.STRIKETHROUGH, style.isStrikeOut());

        // Font scaling
        AffineTransform scale = shadowGraphics.getTransform();
        scale.scale(style.getScaleX() / 100.0F, style.getScaleY() / 100.0F);
        font = font.deriveFont(attributes).deriveFont(scale);

        FontMetrics fontHeightFix = g.getFontMetrics(font);

        FontRenderContext fontRenderContext = shadowGraphics.getFontRenderContext();
        // The outline is in glyph space, with the baseline start at the origin; placement is done
        // later by transforming the graphics, not the shape.
        TextLayout textLayout = new TextLayout(text, font, fontRenderContext);
        Shape shape = textLayout.getOutline(null);
        Rectangle bounds = shape.getBounds();

        // Use the font's full ascent and descent as the box height.
        bounds.y = 0 - fontHeightFix.getMaxAscent();
        bounds.height = fontHeightFix.getMaxAscent() + fontHeightFix.getMaxDescent();

        // Create outlined shape.
        BasicStroke outlineStroke = new BasicStroke(2.0F * style.getOutline(), BasicStroke.CAP_ROUND, 1);
        Shape outlinedShape = outlineStroke.createStrokedShape(shape);

        // Text rotation.
        final double radianAngle = toRadians(-style.getAngle());
        // Rotation about the anchor is applied before the translation, so the text turns around
        // its anchor rather than around its own origin.
        AffineTransform at = shadowGraphics.getTransform();

        // Positioning
        if(style.getAlignment() == 5) {
            // middle (centered)
            at.rotate(radianAngle, outputWidth / 2, outputHeight / 2);
            at.translate(outputWidth / 2 - bounds.width/2, outputHeight / 2 + style.getFontSize() / 2);
        } else if(style.getAlignment() == 3) {
            // bottom right
            at.rotate(radianAngle, outputWidth - style.getMarginR(), outputHeight - style.getMarginV());
            at.translate(outputWidth - bounds.width - style.getMarginR(), outputHeight - style.getMarginV() - fontHeightFix.getMaxDescent());
        } else if(style.getAlignment() == 1) {
            // bottom left
            at.rotate(radianAngle, style.getMarginL(), outputHeight - style.getMarginV());
            at.translate(style.getMarginL(), outputHeight - style.getMarginV() - fontHeightFix.getMaxDescent());
        } else if(style.getAlignment() == 4) {
            // middle left
            at.rotate(radianAngle, style.getMarginL(), outputHeight / 2);
            at.translate(style.getMarginL(), outputHeight / 2 + style.getFontSize() / 2);
        } else if(style.getAlignment() == 6) {
            // middle right
            at.rotate(radianAngle, outputWidth - style.getMarginR(), outputHeight / 2);
            at.translate(outputWidth - bounds.width - style.getMarginR(), outputHeight / 2 + style.getFontSize() / 2);
        } else if(style.getAlignment() == 7) {
            // top left
            at.rotate(radianAngle, style.getMarginL(), style.getMarginV());
            at.translate(style.getMarginL(), style.getMarginV() + fontHeightFix.getMaxAscent());
        } else if(style.getAlignment() == 9) {
            // top right
            at.rotate(radianAngle, outputWidth - style.getMarginR(), style.getMarginV());
            at.translate(outputWidth - bounds.width - style.getMarginR(), style.getMarginV() + fontHeightFix.getMaxAscent());
        } else if(style.getAlignment() == 8) {
            // top center
            at.rotate(radianAngle, outputWidth / 2, style.getMarginV());
            at.translate(outputWidth / 2 - bounds.width/2, style.getMarginV() + fontHeightFix.getMaxAscent());
        } else {
            // default (bottom center)
            at.rotate(radianAngle, outputWidth / 2, outputHeight - style.getMarginV());
            // Example: at 1280x720 with marginV 20, bounds width 400 and max descent 8, the origin
            // is (440, 692) and rotation is about (640, 700).
            at.translate(outputWidth / 2 - bounds.width/2, outputHeight - style.getMarginV() - fontHeightFix.getMaxDescent());
        }
        // Both layers get the same transform, so shadow and text line up until the shadow offset
        // is added.
        shadowGraphics.transform(at);
        textGraphics.transform(at);

        // Draw text.
        if(style.getBorderStyle() == 1) {
            // border style 1: outline around the glyphs
            shadowGraphics.translate(sin(radianAngle + toRadians(style.getShadowAngle())) * style.getShadow(), cos(radianAngle + toRadians(style.getShadowAngle())) * style.getShadow());
            // The offset just applied has length getShadow in the already rotated space. With no
            // rotation, a shadowAngle of 0 gives (0, shadow), straight down, and 90 gives (shadow,
            // 0). Src with an RGB-only colour writes opaque pixels; the back colour's alpha is
            // applied once at compositing.
            shadowGraphics.setComposite(AlphaComposite.Src);
            shadowGraphics.setColor(new Color(FfmpegLocator.parseAssColour(style.getBackColour()).getRed(),
                                  FfmpegLocator.parseAssColour(style.getBackColour()).getGreen(),
                                  FfmpegLocator.parseAssColour(style.getBackColour()).getBlue()));

            // Filling both the stroked outline and the glyphs gives one solid silhouette the size
            // of the outlined text.
            shadowGraphics.fill(outlinedShape);
            shadowGraphics.fill(shape);

        } else {
            // all other border styles draw a box behind the text
            shadowGraphics.translate(sin(radianAngle + toRadians(style.getShadowAngle())) * style.getShadow(), cos(radianAngle + toRadians(style.getShadowAngle())) * style.getShadow());
            shadowGraphics.setComposite(AlphaComposite.Src);
            shadowGraphics.setColor(new Color(FfmpegLocator.parseAssColour(style.getBackColour()).getRed(),
                                  FfmpegLocator.parseAssColour(style.getBackColour()).getGreen(),
                                  FfmpegLocator.parseAssColour(style.getBackColour()).getBlue()));
            // The box grows by the outline, truncated to int, on every side: 400x40 with outline 2
            // becomes 404x44.
            bounds.grow((int)style.getOutline(), (int)style.getOutline());
            shadowGraphics.fill(bounds);
        }

        // The outline colour goes down first, as the silhouette or the box, so the glyphs can be
        // cut out of it.
        textGraphics.setColor(FfmpegLocator.parseAssColour(style.getOutlineColour()));
        if(style.getBorderStyle() == 1) textGraphics.fill(outlinedShape);
        else textGraphics.fill(bounds);
        // Clear resets the glyph area to transparent, so a translucent primary colour shows what
        // lies beneath instead of mixing with the outline colour.
        textGraphics.setComposite(AlphaComposite.Clear);
        textGraphics.fill(shape);


        textGraphics.setComposite(AlphaComposite.SrcOver);
        textGraphics.setColor(FfmpegLocator.parseAssColour(style.getPrimaryColour()));
        textGraphics.fill(shape);

        // Rasterize.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, FfmpegLocator.parseAssColour(style.getBackColour()).getAlpha() / 255.0F));

        // The shadow layer is drawn at the opacity of the back colour's alpha over 255. With
        // isLockAspect it is first blurred into a new image, with getFontScale as the radius.
        if(style.isLockAspect()) {
            if(gauss == null) gauss = new GaussianFilter();
            gauss.setRadius(style.getFontScale());
            g.drawImage(gauss.filter(shadowImage, null), 0, 0, null);
        } else {
            g.drawImage(shadowImage, 0, 0, null);
        }
        // The composite is reset to full opacity so the text layer is not faded by the back
        // colour's alpha.
        g.setComposite(AlphaComposite.SrcOver);
        g.drawImage(textImage, 0, 0, null);
        g.dispose();
        textGraphics.dispose();
        shadowGraphics.dispose();

        final long endTime = System.currentTimeMillis();
        // The elapsed time covers font sizing, drawing and compositing, but not the null-style
        // fallback, which returns earlier.
        System.out.println("V4StyleRenderTime=" + (endTime - startTime) + "ms");
        return image;
	}
	
	/**
	 * Runs the same pipeline as the overload above, but takes its size from the caller's image and
	 * composites onto it. Existing pixels stay under the subtitle, and the same object is
	 * returned.
	 */
	@Override
	public final BufferedImage render(BufferedImage image, String text, AssStyle style) {
		
        if(StringUtils.isEmpty(text)) text = "-";

        final long startTime = System.currentTimeMillis();
        // g draws on the caller's image; the two layers are fresh images of its size.
        Graphics2D g = image.createGraphics();
        final int outputWidth = image.getWidth();
        final int outputHeight = image.getHeight();

        BufferedImage shadowImage = new BufferedImage(outputWidth, outputHeight, BufferedImage.TYPE_INT_ARGB);
        BufferedImage textImage = new BufferedImage(outputWidth, outputHeight, BufferedImage.TYPE_INT_ARGB);

        Graphics2D shadowGraphics = shadowImage.createGraphics();
        Graphics2D textGraphics = textImage.createGraphics();
        shadowGraphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        textGraphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        textGraphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        textGraphics.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
        int flags = 0;
        if(style.isBold()) ++flags;
        if(style.isItalic()) flags += 2;
        Font font = new Font(style.getFontName(), flags, style.getFontSize());

        System.out.println("-------------");
        // Find the font size whose ascent plus descent reaches the requested size.
        FontMetrics outlineMetrics;
        // The same size search as above: from two thirds of the request upward in 0.25 steps,
        // keeping the requested font if nothing qualifies.
        if((outlineMetrics = g.getFontMetrics(font)).getMaxAscent() > 0 && outlineMetrics.getMaxDescent() > 0) {
            float downscale = (float)style.getFontSize() / 1.5F;
            for(int i = 0; i < 200; ++i) {
                Font resizedFont = font.deriveFont(downscale);
                FontMetrics heightCheckMetrics;
                if((heightCheckMetrics = g.getFontMetrics(resizedFont)).getMaxAscent() + heightCheckMetrics.getMaxDescent() >= style.getFontSize()) {
                    font = resizedFont;
                    break;
                }
                downscale += 0.25F;
            }
        }

        Map<TextAttribute, Object> attributes = new HashMap();

        // Tracking is relative to the font size, so the spacing is divided by it.
        attributes.put(TextAttribute.TRACKING, style.getSpacing() / font.getSize());
        attributes.put(TextAttribute.UNDERLINE, style.isUnderline() ? TextAttribute.UNDERLINE_LOW_ONE_PIXEL : -1);
        attributes.put(TextAttribute.STRIKETHROUGH, style.isStrikeOut());

        // Font scaling
        AffineTransform scale = shadowGraphics.getTransform();
        scale.scale(style.getScaleX() / 100.0F, style.getScaleY() / 100.0F);
        // The font carries the attributes and the percent scale, so the outline and metrics below
        // are already scaled.
        font = font.deriveFont(attributes).deriveFont(scale);

        FontMetrics fontHeightFix = g.getFontMetrics(font);

        FontRenderContext fontRenderContext = shadowGraphics.getFontRenderContext();
        TextLayout textLayout = new TextLayout(text, font, fontRenderContext);
        Shape shape = textLayout.getOutline(null);
        Rectangle bounds = shape.getBounds();

        // Use the font's full ascent and descent as the box height.
        bounds.y = 0 - fontHeightFix.getMaxAscent();
        // The box height is the font's full ascent plus descent, measured from its top at minus
        // the max ascent.
        bounds.height = fontHeightFix.getMaxAscent() + fontHeightFix.getMaxDescent();

        // Create outlined shape.
        BasicStroke outlineStroke = new BasicStroke(2.0F * style.getOutline(), BasicStroke.CAP_ROUND, 1);
        Shape outlinedShape = outlineStroke.createStrokedShape(shape);

        // Text rotation.
        final double radianAngle = toRadians(-style.getAngle());
        // The transform rotates about the alignment anchor and then moves the origin to the
        // baseline start, using this image's width and height.
        AffineTransform at = shadowGraphics.getTransform();

        // Positioning
        if(style.getAlignment() == 5) {
            // middle (centered)
            at.rotate(radianAngle, outputWidth / 2, outputHeight / 2);
            at.translate(outputWidth / 2 - bounds.width/2, outputHeight / 2 + style.getFontSize() / 2);
        } else if(style.getAlignment() == 3) {
            // bottom right
            at.rotate(radianAngle, outputWidth - style.getMarginR(), outputHeight - style.getMarginV());
            at.translate(outputWidth - bounds.width - style.getMarginR(), outputHeight - style.getMarginV() - fontHeightFix.getMaxDescent());
        } else if(style.getAlignment() == 1) {
            // bottom left
            at.rotate(radianAngle, style.getMarginL(), outputHeight - style.getMarginV());
            at.translate(style.getMarginL(), outputHeight - style.getMarginV() - fontHeightFix.getMaxDescent());
        } else if(style.getAlignment() == 4) {
            // middle left
            at.rotate(radianAngle, style.getMarginL(), outputHeight / 2);
            at.translate(style.getMarginL(), outputHeight / 2 + style.getFontSize() / 2);
        } else if(style.getAlignment() == 6) {
            // middle right
            at.rotate(radianAngle, outputWidth - style.getMarginR(), outputHeight / 2);
            at.translate(outputWidth - bounds.width - style.getMarginR(), outputHeight / 2 + style.getFontSize() / 2);
        } else if(style.getAlignment() == 7) {
            // top left
            at.rotate(radianAngle, style.getMarginL(), style.getMarginV());
            at.translate(style.getMarginL(), style.getMarginV() + fontHeightFix.getMaxAscent());
        } else if(style.getAlignment() == 9) {
            // top right
            at.rotate(radianAngle, outputWidth - style.getMarginR(), style.getMarginV());
            at.translate(outputWidth - bounds.width - style.getMarginR(), style.getMarginV() + fontHeightFix.getMaxAscent());
        } else if(style.getAlignment() == 8) {
            // top center
            at.rotate(radianAngle, outputWidth / 2, style.getMarginV());
            at.translate(outputWidth / 2 - bounds.width/2, style.getMarginV() + fontHeightFix.getMaxAscent());
        } else {
            // default (bottom center)
            at.rotate(radianAngle, outputWidth / 2, outputHeight - style.getMarginV());
            at.translate(outputWidth / 2 - bounds.width/2, outputHeight - style.getMarginV() - fontHeightFix.getMaxDescent());
        }
        shadowGraphics.transform(at);
        textGraphics.transform(at);

        // Draw text.
        if(style.getBorderStyle() == 1) {
            // border style 1: outline around the glyphs
            shadowGraphics.translate(sin(radianAngle + toRadians(style.getShadowAngle())) * style.getShadow(), cos(radianAngle + toRadians(style.getShadowAngle())) * style.getShadow());
            shadowGraphics.setComposite(AlphaComposite.Src);
            shadowGraphics.setColor(new Color(FfmpegLocator.parseAssColour(style.getBackColour()).getRed(),
                                  FfmpegLocator.parseAssColour(style.getBackColour()).getGreen(),
                                  FfmpegLocator.parseAssColour(style.getBackColour()).getBlue()));

            // Stroked outline plus glyphs form the shadow silhouette, in opaque back colour RGB.
            shadowGraphics.fill(outlinedShape);
            shadowGraphics.fill(shape);

        } else {
            // all other border styles draw a box behind the text
            shadowGraphics.translate(sin(radianAngle + toRadians(style.getShadowAngle())) * style.getShadow(), cos(radianAngle + toRadians(style.getShadowAngle())) * style.getShadow());
            shadowGraphics.setComposite(AlphaComposite.Src);
            shadowGraphics.setColor(new Color(FfmpegLocator.parseAssColour(style.getBackColour()).getRed(),
                                  FfmpegLocator.parseAssColour(style.getBackColour()).getGreen(),
                                  FfmpegLocator.parseAssColour(style.getBackColour()).getBlue()));
            // Grown by the truncated outline on each side, so the box matches the outline band of
            // border style 1.
            bounds.grow((int)style.getOutline(), (int)style.getOutline());
            shadowGraphics.fill(bounds);
        }

        textGraphics.setColor(FfmpegLocator.parseAssColour(style.getOutlineColour()));
        if(style.getBorderStyle() == 1) textGraphics.fill(outlinedShape);
        else textGraphics.fill(bounds);
        // The glyphs are cleared out of the outline layer before the primary colour fill, keeping
        // the two colours from blending.
        textGraphics.setComposite(AlphaComposite.Clear);
        textGraphics.fill(shape);


        textGraphics.setComposite(AlphaComposite.SrcOver);
        textGraphics.setColor(FfmpegLocator.parseAssColour(style.getPrimaryColour()));
        textGraphics.fill(shape);

        // Rasterize.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, FfmpegLocator.parseAssColour(style.getBackColour()).getAlpha() / 255.0F));

        // Blur and the back colour's alpha act on the shadow layer only, before it lands on the
        // caller's pixels.
        if(style.isLockAspect()) {
            if(gauss == null) gauss = new GaussianFilter();
            gauss.setRadius(style.getFontScale());
            g.drawImage(gauss.filter(shadowImage, null), 0, 0, null);
        } else {
            g.drawImage(shadowImage, 0, 0, null);
        }
        // The text layer goes on at full opacity, over the shadow and the existing image content.
        g.setComposite(AlphaComposite.SrcOver);
        g.drawImage(textImage, 0, 0, null);
        g.dispose();
        textGraphics.dispose();
        shadowGraphics.dispose();

        final long endTime = System.currentTimeMillis();
        System.out.println("V4StyleRenderTime=" + (endTime - startTime) + "ms");
        return image;
	}
	
    /**
     * Same as Math.toRadians except float parameter.
     */
    private static double toRadians(float degree)
    {
        // The division is done in float before widening: 90 gives 0.5 times PI, about 1.5708.
        return degree / 180.0F * Math.PI;
    }

}
