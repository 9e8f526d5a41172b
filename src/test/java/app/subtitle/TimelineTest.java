/*
 * Saves, loads, merges and imports projects through the shared Timeline. The timeline, track list,
 * style manager, style-group registry, text panel, note and track limit are all global. newProject
 * resets each of them before every test, and tests call it again mid-test to stand for opening a
 * fresh project. The round-trip test checks that block times, layers, groups, marks and dialogue
 * style survive, along with the named style, group mapping, marker, note and panel text.
 */
package app.subtitle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.SwingUtilities;

import org.apache.commons.io.FileUtils;
import org.daltanix.main.AppContext;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.google.gson.JsonObject;

import Settings.TrackLayout;
import app.ass.AssStyle;
import app.ass.AssStyleManager;
import app.ui.ClipMarker;
import app.ui.Segment;
import app.ui.SubtitleStore;

class TimelineTest {

	private final Timeline timeline = Timeline.getInstance();

	@TempDir
	Path dir;

	@BeforeEach
	void newProject() {
		timeline.reset();
		SubtitleTrackList.getInstance().clearItems();
		AssStyleManager.getInstance().reload();
		StyleGroupRegistry.getInstance().resetDefaults();
		SubtitleStore.getInstance().textPanel.clear();
		AppContext.getInstance().setNote("");
		// Fixing the track limit gives every test the same layout, whatever an earlier test set.
		TrackLayout.getInstance().setMaxTracks(3);
	}

	@Test
	void savedProjectLoadsBackTheSameModel() throws Exception {
		Segment a = Blocks.block(1000, 2500, 1, "first line");
		Segment b = Blocks.block(1500, 3000, 2, "second line");
		b.group = 6;
		b.setMarked(true);
		a.getDialogue().setBold(true);
		a.getDialogue().setColor("FF0000");
		a.getDialogue().setHasColor(true);
		AssStyle style = new AssStyle("Narrator");
		AssStyleManager.getInstance().addStyle(style);
		StyleGroupRegistry.getInstance().setGroupStyle(6, "Narrator");
		SubtitleTrackList.getInstance().addOrUpdate(1200, 500);
		AppContext.getInstance().setNote("project memo");
		SubtitleStore.getInstance().textPanel.setText("next line");
		// The dialogue JSON is captured before saving, so the whole style can be compared after
		// loading.
		String aStyle = a.getDialogue().toJson().toString();
		File f = dir.resolve("p.atpj").toFile();
		assertTrue(timeline.saveProject(f));

		// newProject wipes the model, so everything asserted after this point must come from the
		// file.
		newProject();
		JsonObject result = timeline.loadProject(f);

		assertTrue(result.get("success").getAsBoolean());
		// This test set no media, so the result carries no videofile entry.
		assertFalse(result.has("videofile"));
		assertEquals(2, timeline.getSegments().size());
		// Blocks are looked up by name rather than by position, so the asserts do not depend on
		// the order of loading.
		Segment a2 = timeline.findByName(a.getName());
		Segment b2 = timeline.findByName(b.getName());
		assertEquals(1000, a2.startTime);
		assertEquals(2500, a2.endTime);
		assertEquals(1, a2.getLayer());
		assertEquals("first line", a2.getFormattedText(false, ""));
		assertEquals(aStyle, a2.getDialogue().toJson().toString());
		assertEquals(2, b2.getLayer());
		assertEquals(6, b2.group);
		assertTrue(b2.isMarked());
		assertNotNull(AssStyleManager.getInstance().getStyleByName("Narrator"));
		assertEquals("Narrator", StyleGroupRegistry.getInstance().getGroupStyle(6));
		assertEquals(1, SubtitleTrackList.getInstance().getItems().size());
		ClipMarker m = (ClipMarker) SubtitleTrackList.getInstance().getItems().get(0);
		assertEquals(1200, m.getTime());
		assertEquals(500, m.getType());
		assertEquals("project memo", AppContext.getInstance().getNote());
		assertEquals("next line", SubtitleStore.getInstance().textPanel.getText());
	}

	@Test
	void projectThatIsNotJsonFailsToLoad() throws Exception {
		File f = dir.resolve("broken.atpj").toFile();
		FileUtils.writeStringToFile(f, "this is { not a project", StandardCharsets.UTF_8);

		// Text that is not JSON yields a result with success false, which the test reads without
		// catching an exception.
		assertFalse(timeline.loadProject(f).get("success").getAsBoolean());
	}

	@Test
	void importSegmentsAndMergeTextFromAnotherProject() throws Exception {
		Blocks.block(1000, 2000, 1, "translated");
		Blocks.block(5000, 6000, 2, "extra");
		File other = dir.resolve("other.atpj").toFile();
		assertTrue(timeline.saveProject(other));

		newProject();
		Segment own = Blocks.block(1000, 2000, 1, "original");
		Blocks.block(3000, 4000, 1, "untouched");

		// The existing block at 1000-2000 takes the text of the other project's block with the
		// same times. No blocks are added, so the count stays 2.
		timeline.mergeText(other);
		assertEquals("translated", own.getFormattedText(false, ""));
		assertEquals(2, timeline.getSegments().size());

		timeline.importSegments(other);
		// Import adds both blocks of the other project: 2 + 2 = 4.
		assertEquals(4, timeline.getSegments().size());
		timeline.prepare();
		// prepare rebuilds the time points, and 6000 is the end of the imported "extra" block.
		assertTrue(timeline.getTimePoints().contains(6000L));
	}

	@Test
	void mergeJoinsTheTextsWithASpaceOnlyWhenTheSettingIsOn() throws Exception {
		// The same merge runs twice, first with the setting off and then on, and newProject gives
		// each pass a clean timeline.
		for (boolean space : new boolean[] { false, true }) {
			newProject();
			// This setting decides whether a space goes between the merged texts.
			TrackLayout.getInstance().setShowWaveformLoop(space);
			Segment first = Blocks.block(1000, 2000, 1, "one");
			Segment second = Blocks.block(2500, 3000, 1, "two");
			// The blocks are passed in reverse order, yet the text comes out as "one" then "two",
			// so the merge follows time rather than list order.
			timeline.mergeSegments(new ArrayList<Segment>(Arrays.asList(second, first)));
			SwingUtilities.invokeAndWait(() -> { });
			assertEquals(space ? "one two" : "onetwo", first.getFormattedText(false, ""));
			// The merged block keeps the first block's start and takes the later end, 3000.
			assertEquals(3000, first.endTime);
			assertEquals(1, timeline.getSegments().size());
		}
	}
}
