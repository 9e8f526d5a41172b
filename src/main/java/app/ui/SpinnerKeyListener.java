/*
 * Key listener on the duration spinner's text field; Escape or Enter moves focus to the
 * FocusTarget singleton, out of the field.
 */
package app.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class SpinnerKeyListener extends KeyAdapter {

	private SubtitleSettingsPanel parent;

	SpinnerKeyListener(SubtitleSettingsPanel parent) {
		super();
		this.parent = parent;
	}
	
	@Override
	public final void keyPressed(KeyEvent keyEvent) {
		int keyCode = keyEvent.getKeyCode();
		if (keyCode == KeyEvent.VK_ESCAPE || keyCode == KeyEvent.VK_ENTER) {
			FocusTarget.getInstance().requestFocusInWindow();
		}
	}

}
