package app.speech;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Test helper: speaks an English text with espeak-ng into a 16 kHz mono 16-bit WAV, the form the
 * recognisers read. The filter, when given, is passed to ffmpeg's -af.
 */
public final class SpokenClip {

	private SpokenClip() {
	}

	public static void write(File wav, int wordsPerMinute, String text, String filter) throws Exception {
		// Every call in the same folder overwrites raw.wav.
		File raw = new File(wav.getParentFile(), "raw.wav");
		// espeak-ng must exit with 0, or the test fails here.
		assertEquals(0, new ProcessBuilder("espeak-ng", "-v", "en-us", "-s", String.valueOf(wordsPerMinute), "-w",
				raw.getPath(), text).inheritIO().start().waitFor());
		List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-loglevel", "error", "-y", "-i", raw.getPath()));
		if (filter != null)
			cmd.addAll(Arrays.asList("-af", filter));
		// Output options follow any filter: mono, 16 kHz, signed 16-bit little-endian PCM.
		cmd.addAll(Arrays.asList("-ac", "1", "-ar", "16000", "-acodec", "pcm_s16le", wav.getPath()));
		assertEquals(0, new ProcessBuilder(cmd).inheritIO().start().waitFor());
	}
}
