package app.effects;

import com.sun.jna.platform.WindowUtils;

import java.awt.Window;

/**
 * Efek fade out untuk sebuah jendela, lalu jendela ditutup.
 * 
 *
 */
public final class CompletionNotifier extends Thread {
	private Window window;

	/**
	 * Buat efek {@code CompletionNotifier} yang dapat di-{@code run()} begitu saja.
	 * 
	 * @param notifier
	 *            Notifier yang akan dikenakan efek.
	 */
	public CompletionNotifier(final Window notifier) {
		this.window = notifier;
	}

	@Override
	public final void run() {
		try {
			sleep(500);

			if (WindowUtils.isWindowAlphaSupported()) {
				// Takes about 15 steps of 0.07 opacity, 20 ms each, and moves the window down 1 px
				// per step.
				for (float opacity = 1.0f; opacity >= 0; opacity -= 0.07) {
					WindowUtils.setWindowAlpha(window, opacity);
					window.setLocation(window.getX(), window.getY() + 1);
					sleep(20);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs even when alpha is unsupported or an exception was thrown, so the window always
		// closes.
		window.dispose();
	}
}
