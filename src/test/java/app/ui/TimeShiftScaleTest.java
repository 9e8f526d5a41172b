/*
 * Drives the shift and stretch dials of the settings dialog and checks applyAdjustment and
 * restoreOriginal on the shared timeline. Resetting the timeline after the test keeps its blocks
 * out of other tests.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import app.subtitle.Blocks;
import app.subtitle.Timeline;

class TimeShiftScaleTest {

	@AfterEach
	void clear() {
		Timeline.getInstance().reset();
	}

	@Test
	void wholeTimelineShiftedBackAndStretched() {
		Timeline.getInstance().reset();
		Segment early = Blocks.block(2000, 3000, 1, "x");
		Segment late = Blocks.block(5000, 6000, 1, "x");
		SettingsDialog2 dialog = new SettingsDialog2(null);
		dialog.startSlider.setDegrees(-2500);
		// 5000 on the stretch dial is a factor of 1.1 around 0
		dialog.stretchSlider.setDegrees(5000);
		// Times are stretched first and then shifted. The late block's start is 5000 × 1.1 − 2500
		// = 3000 and its end is 6000 × 1.1 − 2500 = 4100. The early block would start at 2000 ×
		// 1.1 − 2500 = −300.
		SettingsDialog2.applyAdjustment(dialog);
		assertEquals(3000, late.startTime);
		assertEquals(4100, late.endTime);
		// a block that would start before 0 keeps its times
		assertEquals(2000, early.startTime);
		assertEquals(3000, early.endTime);
		// Restoring puts back the times held before the adjustment.
		SettingsDialog2.restoreOriginal(dialog);
		assertEquals(5000, late.startTime);
		assertEquals(6000, late.endTime);
		dialog.dispose();
	}
}
