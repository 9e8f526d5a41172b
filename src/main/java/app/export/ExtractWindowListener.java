/*
 * Interrupts the AudioExtractor thread it was built with when the window this listener is attached
 * to begins closing.
 */
package app.export;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class ExtractWindowListener extends WindowAdapter {

	private AudioExtractor thread;

	ExtractWindowListener(AudioExtractor thread) {
		this.thread = thread;
	}

	@Override
	public final void windowClosing(WindowEvent e) {
		this.thread.interrupt();
	}
}
