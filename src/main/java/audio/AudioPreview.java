/*
 * Plays short scrubbing snippets of the loaded waveform audio through one shared output line. The
 * constructor opens and starts that line. Each playAt call then starts a thread that writes one
 * chunk taken from the given time.
 */
package audio;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;

import app.export.WaveformLoader;
import app.log.LogBuffer;

/**
 * 音频实时预览组件
 */
public final class AudioPreview {
	/** 每次实时预览写入的采样字节数(8-bit PCM 音频) */
	static int chunkSize = 150;

	/** 音频播放器 */
	static SourceDataLine previewLine;

	/**
	 * Set only when the line opened and started; after a failure a log entry is written and playAt
	 * does nothing.
	 */
	private boolean ready = false;

	public AudioPreview() {
		// Uses 6000 Hz, 8-bit, mono, unsigned, little-endian audio, so a 150-byte chunk lasts 150
		// / 6000 = 25 ms.
		AudioFormat format = new AudioFormat(6000.0f, 8, 1, false, false);
		DataLine.Info info = new DataLine.Info(SourceDataLine.class, format);
		try {
			previewLine = (SourceDataLine) AudioSystem.getLine(info);
			previewLine.open(format);
			previewLine.start();
			ready = true;
		} catch (LineUnavailableException e2) {
			LogBuffer.appendLog("系统资源无法进行音频实时预览");
		} catch (SecurityException e2) {
			LogBuffer.appendLog("由于系统安全限制无法进行音频实时预览");
		}
	}

	public final void playAt(long millis) {
		if (ready)
			if (WaveformLoader.result != null) {
				new PreviewChunkThread(this, millis).start();
			}
	}
}
