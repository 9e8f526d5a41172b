/*
 * Key listener for the duration spinner's text field: pressing Enter or Escape hands focus to the
 * shared FocusTarget instance, and every other key is ignored.
 */
package app.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class EnterEscKeyListener extends KeyAdapter {

	private StyleManagerPanel owner;

	EnterEscKeyListener(StyleManagerPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void keyPressed(KeyEvent e) {
		int key = e.getKeyCode();
		if (key == KeyEvent.VK_ESCAPE || key == KeyEvent.VK_ENTER) {
			FocusTarget.getInstance().requestFocusInWindow();
		}
	}
}
