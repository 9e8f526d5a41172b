package app.export;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.daltanix.main.MediaInfo;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import app.wave.AudioSource;

class MediaToolsTest {

	@TempDir
	static File dir;
	static File clip;

	@BeforeAll
	static void makeClip() throws Exception {
		clip = TestMedia.clip(dir, "clip.mp4", 2);
	}

	@Test
	void ffprobeGivesDurationSizeAndStreams() {
		MediaInfo info = new MediaInfo(clip);
		info.setProbeJson(MediaInfoReader.probeMedia(clip, false));
		assertEquals(2000, info.getDurationMillis(), 100);
		assertEquals(320, info.getWidth());
		assertEquals(240, info.getHeight());
		assertTrue(info.hasVideo() && info.hasAudio());
	}

	@Test
	void waveformLoaderGivesTheSamplesOfTheTone() {
		new WaveformLoader(clip).run();
		AudioSource wave = WaveformLoader.result;
		// 6000 samples/s for 2 s gives about 12000 samples.
		assertEquals(6000, wave.getFormat().getSampleRate());
		short[] s = wave.getSamples();
		assertEquals(12000, s.length, 300);
		// 500 Hz for 2 s crosses zero about 2000 times
		int crossings = 0, last = 0;
		// Zero samples are skipped, and each sign is compared with the last non-zero sample.
		for (short v : s) {
			if (v != 0 && last != 0 && (v > 0) != (last > 0)) {
				crossings++;
			}
			if (v != 0) {
				last = v;
			}
		}
		assertEquals(2000, crossings, 100);
		// ffmpeg's sine is 1/8 of full scale (16 of 128); a sine's mean magnitude is 2/pi of its peak
		double sum = 0;
		// Only the middle 6000 samples (0.5-1.5 s) are used, away from both ends. Expected mean
		// about 10.2.
		for (int i = 3000; i < 9000; i++) {
			sum += Math.abs(s[i]);
		}
		assertEquals(16 * 2 / Math.PI, sum / 6000, 1.5);
	}
}
