/*
 * Checks that replaceExtension replaces only what follows the last dot, keeps earlier dots, and
 * accepts a replacement with no dot.
 */
package app.daltanix;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class DaltanixFilesTest {

	@Test
	void replaceExtensionSwapsOnlyTheLastSuffix() {
		assertEquals("/media/show.v2.ass", DaltanixFiles.replaceExtension("/media/show.v2.srt", ".ass"));
		assertEquals("/media/clip_Snapshots", DaltanixFiles.replaceExtension("/media/clip.mp4", "_Snapshots"));
	}
}
