/*
 * Speaks three sentences into a 16 kHz WAV, puts three text lines in the shared text panel, and
 * runs the align task on the file named in its JSON. Each text line should become a block whose
 * start is later than the previous block's start and whose end is after its own start.
 */
package app.speech;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.google.gson.JsonObject;

import app.subtitle.Timeline;
import app.ui.Segment;
import app.ui.SubtitleStore;

class SpeechAlignTaskTest {

	@TempDir
	Path dir;

	@Test
	void autoTimingGivesTheTextLinesIncreasingStarts() throws Exception {
		File wav = new File(dir.toFile(), "tempaudio4u.wav");
		SpokenClip.write(wav, 130, "hello world. good morning. thank you very much.", null);

		Timeline.getInstance().reset();
		// The blank line between "hello world" and "good morning" is expected to produce no block,
		// so three text lines give three blocks.
		SubtitleStore.getInstance().textPanel.setText("hello world\n\ngood morning\nthank you very much\n");
		// what AudioExtractor hands over after extracting the project audio at 16 kHz
		SpeechAlignTask task = new SpeechAlignTask();
		JsonObject json = new JsonObject();
		json.addProperty("file", wav.getPath());
		task.setJson(json);
		task.run();

		assertEquals(3, Timeline.getInstance().getSegments().size());
		// Starting at -1 lets a first block at 0 ms pass the increasing-start check.
		long previous = -1;
		for (Segment s : Timeline.getInstance().getSegments()) {
			assertTrue(s.startTime > previous && s.endTime > s.startTime, s.startTime + "-" + s.endTime);
			previous = s.startTime;
		}
	}
}
