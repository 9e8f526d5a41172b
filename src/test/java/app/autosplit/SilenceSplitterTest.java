/*
 * Synthesises 3 s of 16 kHz 16-bit audio with 440 Hz bursts and converts it with an external
 * ffmpeg to 8-bit unsigned mono at 6 kHz. It then loads the result through AudioSource and
 * AudioSampler, runs SilenceSplitter on the samples, and checks the markers left in the shared
 * SubtitleTrackList. Each burst should give a type-100 start marker and a type-900 end marker,
 * moved outward by 100 ms and 160 ms. For the burst at 0.2 to 0.7 s, that gives 100 and 860.
 * ffmpeg must be found on the PATH.
 */
package app.autosplit;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Path;
import java.util.Vector;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import app.subtitle.SubtitleTrackList;
import app.subtitle2.ToolButton;
import app.ui.ClipMarker;
import app.wave.AudioSource;
import dsp.AudioSampler;

class SilenceSplitterTest {

	@TempDir
	Path dir;

	@Test
	void threeToneBurstsInThe8BitWaveformAudioGiveThreeStartAndEndMarks() throws Exception {
		// silence, then 0.5 s bursts of 440 Hz at 0.2, 1.2 and 2.2 s, silence to 3 s
		Vector marks = splitMarks(new double[][] { { 0.2, 0.7 }, { 1.2, 1.7 }, { 2.2, 2.7 } });

		// starts move earlier by the lead (100 ms), ends later by the extend (160 ms)
		long[][] expected = { { 100, 100 }, { 860, 900 }, { 1100, 100 }, { 1860, 900 }, { 2100, 100 }, { 2860, 900 } };
		assertEquals(expected.length, marks.size());
		for (int i = 0; i < expected.length; i++) {
			ClipMarker m = (ClipMarker) marks.get(i);
			// Times are compared within 5 ms of the expected values.
			assertEquals(expected[i][0], m.getTime(), 5, "mark " + i);
			assertEquals(expected[i][1], m.getType(), "type of mark " + i);
		}
	}

	@Test
	void speechThatRunsToTheEndOfTheAudioStillGetsItsMarks() throws Exception {
		// The second burst lasts until 3.0 s, the end of the audio, so its end is found only when
		// the samples run out.
		Vector marks = splitMarks(new double[][] { { 0.2, 0.7 }, { 1.2, 3.0 } });

		assertEquals(4, marks.size());
		assertEquals(1100, ((ClipMarker) marks.get(2)).getTime(), 5);
		// the last run ends with the audio, 3 s, plus the extend
		assertEquals(3160, ((ClipMarker) marks.get(3)).getTime(), 5);
		assertEquals(900, ((ClipMarker) marks.get(3)).getType());
	}

	/** 3 s of 16 kHz audio with 440 Hz bursts at the given seconds, split in the 8-bit 6 kHz form WaveformLoader writes */
	private Vector splitMarks(double[][] bursts) throws Exception {
		// 2 bytes per sample, 16000 samples per second, 3 seconds: 96,000 bytes.
		byte[] pcm = new byte[2 * 16000 * 3];
		for (int i = 0; i < pcm.length / 2; i++) {
			double t = i / 16000.0;
			boolean on = false;
			for (double[] b : bursts) on |= t >= b[0] && t < b[1];
			// An amplitude of 16000 is just under half of 16-bit full scale; silence is exact
			// zeros.
			short v = on ? (short) (16000 * Math.sin(2 * Math.PI * 440 * t)) : 0;
			// Little-endian, low byte first, to match the signed little-endian AudioFormat below.
			pcm[2 * i] = (byte) v;
			pcm[2 * i + 1] = (byte) (v >> 8);
		}
		File tone = new File(dir.toFile(), "bursts16.wav");
		AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(pcm), new AudioFormat(16000f, 16, 1, true, false),
				pcm.length / 2), AudioFileFormat.Type.WAVE, tone);
		File wav = new File(dir.toFile(), "tempaudio.wav");
		// ffmpeg must exit with 0. -vn, -sn and -dn drop non-audio streams, and -y overwrites any
		// earlier output.
		assertEquals(0, new ProcessBuilder("ffmpeg", "-loglevel", "error", "-i", tone.getPath(), "-vn", "-sn", "-dn",
				"-acodec", "pcm_u8", "-ac", "1", "-ar", "6000", "-y", wav.getPath()).inheritIO().start().waitFor());

		// Clears markers left by earlier tests, since the track list is a shared singleton.
		SubtitleTrackList.getInstance().clearItems();
		AudioSource source = new AudioSource(wav.getPath());
		new SilenceSplitter(new ToolButton("自动分轴")).splitOnSilence(new AudioSampler(source).readSamples(),
				source.getFormat().getSampleRate());
		return SubtitleTrackList.getInstance().getSortedItems();
	}
}
