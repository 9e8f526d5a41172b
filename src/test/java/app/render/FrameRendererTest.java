package app.render;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import app.speech.SpokenClip;
import app.ui.Segment;

class FrameRendererTest {

	@TempDir
	Path dir;

	@Test
	void recognisesAnEnglishClipIntoTheBlock() throws Exception {
		// a 16 kHz mono clip like the one SectionAudioExtractor makes for a block
		File wav = new File(dir.toFile(), "tempaudio-section.wav");
		// 120 words per minute, 300 ms of silence before the speech and 0.3 s after.
		SpokenClip.write(wav, 120, "one two three four", "adelay=300,apad=pad_dur=0.3");

		Segment block = new Segment("", false);
		CountDownLatch latch = new CountDownLatch(1);
		new FrameRenderer(wav.getPath(), block, latch).start();
		// Recognition can be slow, so the latch waits up to 3 minutes.
		assertTrue(latch.await(3, TimeUnit.MINUTES));
		// Lets the block text set on the event thread arrive first.
		SwingUtilities.invokeAndWait(() -> { });
		String text = block.getFormattedText(false, "");
		// the en-us model hears the synthetic voice imperfectly: the four words, the middle ones right
		assertEquals(4, text.split(" ").length, text);
		assertTrue(text.contains("two three"), text);
	}
}
