/*
 * Renders text cells with a grey badge at the right edge showing the text's character count, drawn
 * in red once the count reaches TrackLayout's max length.
 */
package app.ui;

import java.awt.Graphics;

import javax.swing.table.DefaultTableCellRenderer;

import ui.font.FontManager;
import Settings.TrackLayout;

final class RowCountRenderer extends DefaultTableCellRenderer {

	private int padding = 3;
	private int badgeWidth = 30;
	
	private SubtitleEditorDialog owner;
	
	public RowCountRenderer(SubtitleEditorDialog frame) {
		this.owner = frame;
	}
	
	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		
		// 背景
		g.setColor(ColorPalette.gray120);
		g.fillRect(getWidth() - badgeWidth - padding, padding, badgeWidth, getHeight() - (padding << 1));
		
		// 文字
		if (getText().length() >= TrackLayout.getInstance().getMaxLength()) {
			// The comparison is inclusive: with a max of 20, a text of exactly 20 characters is
			// already red.
			g.setColor(ColorPalette.alertRed);
		} else {
			g.setColor(ColorPalette.gray150);
		}
		
		g.setFont(FontManager.roboto14);
		g.drawString(getText().length() + "", getWidth() - badgeWidth, (getHeight() / 2) + 6);
	}
}
