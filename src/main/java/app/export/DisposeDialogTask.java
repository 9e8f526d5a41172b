/*
 * Disposes the SpectrogramThread's progress dialog; SpectrogramThread queues it on the Swing event
 * thread after rendering.
 */
package app.export;

final class DisposeDialogTask implements Runnable {

	private SpectrogramThread owner;

	DisposeDialogTask(SpectrogramThread owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		this.owner.dialog.dispose();
	}
	
}
