/*
 * Table that paints an icon glyph and a placeholder message over its centre whenever it has no
 * visible rows, which includes a filter hiding every row.
 */
package app.ui;

import java.awt.Graphics;

import org.jdesktop.swingx.JXTable;

import ui.font.FontManager;

final class EmptyStateTable extends JXTable {
	
	private SubtitleEditorDialog owner;
	
	EmptyStateTable(SubtitleEditorDialog frame) {
		this.owner = frame;
	}
	
	@Override
	protected void paintBorder(Graphics g) {
		super.paintBorder(g);

		if (owner.table.getRowCount() == 0) {
			g.setColor(ColorPalette.gray120);
			g.setFont(FontManager.awesome32);
			// Both strings use the vertical centre as baseline; the fixed 165 and 125 pixel shifts
			// left of centre place the icon and the text side by side.
			g.drawString("\uf259", owner.table.getWidth() / 2 - 165, owner.table.getHeight() / 2);
			g.setFont(FontManager.sans32);
			g.drawString("喔哟哟，啥也木有啊", owner.table.getWidth() / 2 - 125, owner.table.getHeight() / 2);
		}
	}
}
