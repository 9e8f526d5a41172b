/*
 * Rebuilds the row filter when a key press in the search field has key code 10, the value of
 * KeyEvent.VK_ENTER.
 */
package app.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class SearchEnterKeyListener extends KeyAdapter {
	
	private SubtitleEditorDialog owner;
	
	SearchEnterKeyListener(SubtitleEditorDialog frame) {
		this.owner = frame;
	}
	
	@Override
	public void keyPressed(KeyEvent e) {
		// 回车时更新过滤
		if (e.getKeyCode() == 10) {
			owner.applyFilters();
		}
	}
}
