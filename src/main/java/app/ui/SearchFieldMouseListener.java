/*
 * Rebuilds the row filter only on clicks within 22 pixels of the search field's left edge or 20 of
 * its right edge; on a 200 pixel field that is x < 22 or x > 180.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class SearchFieldMouseListener extends MouseAdapter {
	
	private SubtitleEditorDialog owner;
	
	SearchFieldMouseListener(SubtitleEditorDialog frame) {
		this.owner = frame;
	}
	
	@Override
	public void mouseClicked(MouseEvent e) {
		// 点击搜索框两端的图标区域时触发过滤
		if (e.getX() < 22) {
			owner.applyFilters();
		} else if (e.getX() > owner.searchField.getWidth() - 20) {
			owner.applyFilters();
		}
	}
}
