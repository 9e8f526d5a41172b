/*
 * Speaks four words with 0.3 s of silence added before the speech (adelay=300) and padded after
 * it, then runs the recognition task directly with the file given in its JSON. The whole utterance
 * should become a single block containing four recognised words.
 */
package app.speech;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.google.gson.JsonObject;

import app.subtitle.Timeline;
import app.ui.Segment;

class SpeechRecognitionTaskTest {

	@TempDir
	Path dir;

	@Test
	void oneClickSplitMakesABlockOfTheUtterance() throws Exception {
		File wav = new File(dir.toFile(), "tempaudio4u.wav");
		SpokenClip.write(wav, 120, "one two three four", "adelay=300,apad=pad_dur=0.3");

		Timeline.getInstance().reset();
		// what AudioExtractor hands over to the cut task after extracting the project audio
		SpeechRecognitionTask task = new SpeechRecognitionTask();
		JsonObject json = new JsonObject();
		json.addProperty("file", wav.getPath());
		task.setJson(json);
		task.run();
		// The block reaches the timeline through the event thread, so the queue is flushed before
		// the segments are read.
		SwingUtilities.invokeAndWait(() -> { });

		assertEquals(1, Timeline.getInstance().getSegments().size());
		Segment block = Timeline.getInstance().getSegments().get(0);
		// the speech starts after the 0.3 s of silence and lasts about 1.5 s
		assertTrue(block.startTime >= 200 && block.startTime < 600 && block.endTime > 1500, block.startTime + "-" + block.endTime);
		assertEquals(4, block.getFormattedText(false, "").split(" ").length, block.getFormattedText(false, ""));
	}
}
