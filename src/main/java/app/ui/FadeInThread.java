package app.ui;

/**
 * Bener-bener efek muncul pelan-pelan!
 * 
 *
 */
final class FadeInThread extends Thread {
	private Segment target;

	/**
	 * Konstruktor efek.
	 * 
	 * @param subtitle Komponen target efek.
	 */
	public FadeInThread(final Segment subtitle) {
		this.target = subtitle;
		this.setDaemon(true);
	}

	@Override
	public final void run() {
		// Adds 0.1 alpha every 30 ms until it exceeds 0.9. Interrupts are ignored, so the loop
		// always runs to the end.
		while (target.getAlpha() <= 0.9) {
			try {
				target.setAlpha((float) (target.getAlpha() + 0.1));
				Thread.sleep(30);
			} catch (InterruptedException ex) {
			}
		}
		// Sets alpha to exactly 1.0, because the float steps stop short of it.
		target.setAlpha(1.0f);
	}
}
