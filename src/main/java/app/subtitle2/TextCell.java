/*
 * Paints one font entry in a font list: the font's name, a boxed sample drawn in that font, and
 * coloured dots for the scripts it can fully show. setName sets both the name and a 16-point plain
 * Font, and painting draws from those two fields. setHighlighted adds a grey background and a
 * glyph count.
 */
package app.subtitle2;

import app.ui.ColorPalette;
import ui.font.FontManager;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;

import javax.swing.JComponent;

public class TextCell extends JComponent {
    private String fontName = "Arial";
    private Font font = null;

    private boolean highlighted = false;

    private static final Dimension PREVIEW_SIZE = new Dimension(200, 45);

    public TextCell() {
        super();
        setPreferredSize(PREVIEW_SIZE);
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        Graphics2D g2;

        g2 = (Graphics2D)g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        Rectangle clip = g2.getClipBounds();

        // 设置文字
        if (fontName == null) {
            fontName = "No name";
        } else {
            fontName = FontManager.localize(fontName);
        }
        
        // At the default 45-pixel height the full layout is drawn, but at 35 pixels or less only
        // the vertically centred name is drawn, without background, preview or dots.
        if (getHeight() <= 35) {
            g2.setFont(FontManager.sans14);
            g2.setColor(ColorPalette.textStrong);
            g2.drawString(fontName, 5, getHeight() / 2 + 7);
            return;
        }

        // 画背景
        if (highlighted) {
            g2.setColor(ColorPalette.gray50);
            g2.fillRect(1, 1, getWidth() - 2, getHeight() - 2);
            if (font != null) {
                g2.setFont(FontManager.sans12);
                g2.setColor(ColorPalette.gray120);
                g2.drawString(font.getNumGlyphs() + "字形", 85, getHeight() - 2);
            }
        }

        // 画文字
        g2.setFont(FontManager.sans14);
        g2.setColor(ColorPalette.textStrong);
        g2.drawString(fontName, 85, getHeight() / 2 + 5);

        // 画预览
        g2.setColor(ColorPalette.silverFaint);
        g2.fillRect(1, 1, 79, getHeight() - 2);
        g2.setColor(ColorPalette.gray100);
        g2.drawRect(1, 1, 78, getHeight() - 3);
        // The clip is narrowed to the preview box so that long sample text cannot spill into the
        // name area, and the original clip is restored right after.
        g2.setClip(clip.createIntersection(new Rectangle(1, 1, 78, getHeight() - 3)));
        if (font != null) {
            g2.setFont(font);
            g2.drawString("AaBb1234", 2, 19);
            g2.drawString("字型の아름답다", 2, 38);
        }
        g2.setClip(clip);
        
        // 画国家字符指示
        if (font != null) {
            // canDisplayUpTo returns -1 when every character can be shown, so each supported
            // script adds a dot and moves the next one 7 pixels right: with all four supported the
            // dots sit at x 85, 92, 99 and 106, and with only the last two supported they sit at
            // 85 and 92.
            int x = 5;
            if (font.canDisplayUpTo("汉语文字") == -1) {
                g2.setColor(ColorPalette.neonCyan);
                g2.fillOval(85, 3, 5, 5);
                x += 7;
            }
            if (font.canDisplayUpTo("繁體字") == -1) {
                g2.setColor(ColorPalette.neonGreen);
                g2.fillOval(x + 80, 3, 5, 5);
                x += 7;
            }
            if (font.canDisplayUpTo("のビスです") == -1) {
                g2.setColor(ColorPalette.gold);
                g2.fillOval(x + 80, 3, 5, 5);
                x += 7;
            }
            if (font.canDisplayUpTo("아름답다") == -1) {
                g2.setColor(ColorPalette.pink);
                g2.fillOval(x + 80, 3, 5, 5);
            }
        }
    }

    @Override
    public String getName() {
        return fontName;
    }

    @Override
    public void setName(String name) {
        fontName = name;
        font = new Font(name, Font.PLAIN, 16);
    }

    public final void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

}
