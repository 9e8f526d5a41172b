/*
 * Converts pasted LRC text to SRT through the converter frame's column fields. Those fields are
 * private, so the field helper sets them by reflection.
 */
package app.lrc;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class ConverterFrameTest {

	private static void field(ConverterFrame frame, String name, String value) throws Exception {
		java.lang.reflect.Field f = ConverterFrame.class.getDeclaredField(name);
		f.setAccessible(true);
		((JTextField) f.get(frame)).setText(value);
	}

	@Test
	void pastedLrcBecomesSrt() throws Exception {
		ConverterFrame frame = new ConverterFrame();
		frame.sourceArea.setText("[00:01.00]Hello\n\n[00:03.50]World\n");
		// the time tag is at columns 1-9, the text starts at column 10
		field(frame, "startColumnField", "1");
		field(frame, "endColumnField", "9");
		field(frame, "skipHeadField", "10");
		assertEquals("1\n00:00:01,000 --> 00:00:03,500\nHello\n\n"
				+ "2\n00:00:03,500 --> 00:00:08,500\nWorld\n\n", frame.buildSubtitles());
		frame.dispose();
	}
}
