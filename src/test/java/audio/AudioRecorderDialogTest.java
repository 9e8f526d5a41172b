package audio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.SourceDataLine;

import org.junit.jupiter.api.Test;

import app.daltanix.DaltanixFiles;

/**
 * Needs the capture device of the README: PulseAudio with a null sink (its monitor is the default
 * source) reached through the ALSA pulse plugin. The test plays a 440 Hz tone into the sink.
 */
class AudioRecorderDialogTest {

	/** Plays a 440 Hz tone to the default output for the given time. */
	private static Thread tone(int millis) {
		Thread t = new Thread(() -> {
			try {
				// 16 kHz, 16-bit, mono, signed, little-endian is 32 bytes per millisecond, so 3000
				// ms is 96000 bytes.
				AudioFormat f = new AudioFormat(16000f, 16, 1, true, false);
				SourceDataLine line = AudioSystem.getSourceDataLine(f);
				line.open(f);
				line.start();
				byte[] b = new byte[millis * 32];
				for (int i = 0; i < b.length / 2; i++) {
					short v = (short) (12000 * Math.sin(2 * Math.PI * 440 * i / 16000.0));
					// Little-endian: the low byte comes first.
					b[2 * i] = (byte) v;
					b[2 * i + 1] = (byte) (v >> 8);
				}
				line.write(b, 0, b.length);
				line.drain();
				line.close();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		t.start();
		return t;
	}

	private static double rms(byte[] b, int from) {
		double s = 0;
		int n = 0;
		for (int i = from; i + 1 < b.length; i += 2, n++) {
			// The low byte is masked so its sign doesn't spread, while the high byte keeps the
			// sign. A 12000-amplitude sine gives an RMS of about 8485. An empty buffer gives NaN,
			// which fails the > 1000 check.
			short v = (short) ((b[i] & 0xff) | (b[i + 1] << 8));
			s += (double) v * v;
		}
		return Math.sqrt(s / n);
	}

	@Test
	void pushToTalkRecordsTheToneAndTheWriteButtonSavesAWav() throws Exception {
		AudioRecorderDialog dialog = new AudioRecorderDialog();
		// windowOpened is called directly so the capture line opens without showing the dialog.
		new RecorderOpenListener(dialog).windowOpened(null);
		assertNotNull(dialog.micLine, "no capture device (see README: PulseAudio null sink)");
		Thread tone = tone(3000);
		// Give the tone time to start before recording begins.
		Thread.sleep(300);

		// hold the record button for one second
		PushToTalkListener ptt = new PushToTalkListener(dialog);
		ptt.mousePressed(null);
		Thread.sleep(1000);
		ptt.mouseReleased(null);
		Thread.sleep(300);
		byte[] take = dialog.recordBuffer.toByteArray();
		// One second is 32000 bytes, and the bounds allow for timing slack on both sides.
		assertTrue(take.length > 24000 && take.length < 48000, "about one second at 16 kHz: " + take.length);
		assertTrue(rms(take, 0) > 1000, "the tone is heard");

		// "写入文件" streams the line to output/<millis>.wav until the line is closed
		long before = System.currentTimeMillis();
		// The save thread streams until the line is closed, so the line is stopped and closed
		// after a second and the thread is then joined.
		dialog.micLine.start();
		SaveRecordingThread save = new SaveRecordingThread(dialog);
		save.start();
		Thread.sleep(1000);
		dialog.micLine.stop();
		dialog.micLine.close();
		save.join(5000);
		tone.join();

		File[] saved = DaltanixFiles.getTempFile("output", "x").getParentFile()
				.listFiles((d, n) -> n.matches("\\d+\\.wav") && Long.parseLong(n.substring(0, n.length() - 4)) >= before);
		assertEquals(1, saved.length);
		try (AudioInputStream in = AudioSystem.getAudioInputStream(saved[0])) {
			AudioFormat f = in.getFormat();
			assertEquals(16000f, f.getSampleRate());
			assertEquals(16, f.getSampleSizeInBits());
			assertEquals(1, f.getChannels());
			byte[] data = in.readAllBytes();
			// 16000 bytes is half a second at 32000 bytes per second.
			assertTrue(data.length > 16000, "at least half a second: " + data.length);
			assertTrue(rms(data, 0) > 1000, "the tone is in the file");
		}
		saved[0].delete();
		dialog.dispose();
	}
}
