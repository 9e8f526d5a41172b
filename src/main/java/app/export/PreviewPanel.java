/*
 * Paints the dialog's currentFrame stretched to the panel's full size over a checkerboard of
 * 20-pixel squares, or a "no image" note when there is no frame.
 */
package app.export;

import app.ui.ColorPalette;

import java.awt.Graphics;

import javax.swing.JPanel;

/**
 * 渲染框
 */
final class PreviewPanel extends JPanel {

    private PreviewDialog dialog;

    PreviewPanel(PreviewDialog dialog) {
	this.dialog = dialog;
    }

    /**
     * 渲染
     */
    @Override
    protected final void paintComponent(Graphics g) {
	// 背景
	g.setColor(ColorPalette.bgDark);
	g.fillRect(0, 0, getWidth(), getHeight());

	// 棋盘格
	g.setColor(ColorPalette.gray60);
	for (int y = 0; (y * 20) <= this.getHeight(); y++) {
	    // x advances by two and odd rows shift one cell right: row 0 fills columns 0, 2, 4 and row
	    // 1 fills 1, 3, 5; the <= bound adds a cell past the edge so partial squares are covered.
	    for (int x = 0; (x * 20) <= this.getWidth(); x = x + 2) {
		if (y % 2 == 0) {
		    g.fillRect((x) * 20, y * 20, 20, 20);
		} else {
		    g.fillRect((x + 1) * 20, y * 20, 20, 20);
		}
	    }
	}

	if (dialog.currentFrame != null) {
	    // The image is scaled to the panel's width and height without keeping its aspect ratio.
	    g.drawImage(dialog.currentFrame, 0, 0, getWidth(), getHeight(), null);
	    return;
	}

	// 如果图像为null
	g.setColor(ColorPalette.textMedium);
	g.drawString("no image", 10, 20);
    }

}
