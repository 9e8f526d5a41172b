/*
 * Loads a test WAV file from the temp input folder into a Clip and starts it; failures are only
 * printed as stack traces.
 */
package audio;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineUnavailableException;

import app.daltanix.DaltanixFiles;

final class TestClipThread extends Thread {
	private AudioRecorderDialog recorder;

	TestClipThread(AudioRecorderDialog recorder) {
		this.recorder = recorder;
	}

	@Override
	public final void run() {
		try {
			// The file bytes are read as 16 kHz, 16-bit signed mono little-endian with a length of
			// 50000 frames. At 2 bytes per frame that is 100000 bytes, or 3.125 seconds of sound.
			AudioFormat format = new AudioFormat(16000.0f, 16, 1, true, false);
			DataLine.Info datalineinfo;
			Clip clip;
			(clip = (Clip) AudioSystem.getLine(datalineinfo = new DataLine.Info(Clip.class, format)))
					.open(new AudioInputStream(new FileInputStream(DaltanixFiles.getTempFile("input", "tts-bd.wav")),
							format, 50000L));
			// start returns at once, and the clip keeps playing after this thread ends.
			clip.start();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (LineUnavailableException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
