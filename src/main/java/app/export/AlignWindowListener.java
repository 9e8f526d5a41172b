/*
 * Interrupts the owning AlignAudioExtractor thread when the user starts closing the window this
 * listener is attached to.
 */
package app.export;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class AlignWindowListener extends WindowAdapter {

	private AlignAudioExtractor owner;

	AlignWindowListener(AlignAudioExtractor owner) {
		this.owner = owner;
	}

	@Override
	public final void windowClosing(WindowEvent e) {
		this.owner.interrupt();
	}
}
