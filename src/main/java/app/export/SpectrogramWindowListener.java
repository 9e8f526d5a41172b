/*
 * Cancels a SpectrogramThread when its dialog starts closing, and logs an interruption message
 * only if conversion had not yet completed.
 */
package app.export;

import app.log.LogBuffer;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class SpectrogramWindowListener extends WindowAdapter {

	private SpectrogramThread owner;

	SpectrogramWindowListener(SpectrogramThread owner) {
		this.owner = owner;
	}

	@Override
	public final void windowClosing(WindowEvent e) {
		if (!this.owner.converted) {
			LogBuffer.appendLog("频谱图生成中断");
		}
		// Setting cancelled stops the read loop at its next check, and destroying the process ends
		// ffmpeg's output so the blocking readLine returns.
		this.owner.cancelled = true;
		this.owner.interrupt();
		this.owner.process.destroy();
		try {
			finalize();
		} catch (Throwable e1) {
		}
	}
}
