/*
 * Observable holder for a long playback position, read and written through synchronized methods so
 * that threads share it.
 */
package app.subtitle;

import java.util.Observable;

/*
 * Observable playback position; observers are notified whenever it changes.
 */

public final class PlaybackPosition extends Observable {
	private long position = 0;

	public PlaybackPosition(long startms) {
		
	}

	public synchronized final long getPosition() {
		return position;
	}

	public synchronized final void setPosition(long position) {
		// Observers are notified only when the value actually changes, and setChanged must come
		// first or notifyObservers does nothing.
		if (this.position != position) {
			this.position = position;
			setChanged();
	    notifyObservers();
		}
	}
	
}
