/*
 * Checks time/pixel conversion on the TrackLayout singleton. At zoom 8, 800 pixels is 10,000 ms
 * (12.5 ms per pixel). At zoom 32, 32 pixels is 100 ms. Zoom changes notify observers with the tag
 * TV-HR, and values below 1 or NaN leave the zoom unchanged.
 */
package Settings;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

import org.junit.jupiter.api.Test;

/**
 * 时间轴的时间/像素换算：缩放比例为每100毫秒的像素数，取值1..32。
 */
class TrackLayoutTest {

	@Test
	void pixelsTurnIntoTimeByTheZoom() {
		TrackLayout layout = TrackLayout.getInstance();
		List<Object> tags = new ArrayList<>();
		Observer observer = (o, arg) -> tags.add(arg);
		layout.addObserver(observer);
		layout.setHorizontalZoom(1.0F);
		layout.setHorizontalZoom(8.0F);
		// The observer is removed so later tests on the shared singleton do not add to this list.
		layout.deleteObserver(observer);

		// 与 TimelineMotionListener 相同的换算：ms = x * mpu / ppu
		assertEquals(10000L, (long) (800 * (layout.getMillisPerUnit() / layout.getPixelsPerUnit())));
		assertEquals("TV-HR", tags.get(tags.size() - 1));
	}

	@Test
	void zoomBelowOneIsIgnored() {
		TrackLayout layout = TrackLayout.getInstance();
		layout.setHorizontalZoom(32.0F);
		layout.setHorizontalZoom(0.5F);
		layout.setHorizontalZoom(Float.NaN);

		assertEquals(32.0F, layout.getHorizontalZoom());
		// 100 / 32 = 3.125 ms per pixel, times 32 pixels gives 100.
		assertEquals(100L, (long) (32 * (layout.getMillisPerUnit() / layout.getPixelsPerUnit())));
	}
}
