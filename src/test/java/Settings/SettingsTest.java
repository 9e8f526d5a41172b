/*
 * Tests that Settings values survive a save and load cycle, and that loading from an empty
 * preference store restores the defaults. A static block points the user preference root at a new
 * temporary directory before any test runs.
 */
package Settings;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/**
 * 偏好设置往返：设置对话框改值、退出时 save，下次启动时 load 读回。
 */
class SettingsTest {

	static {
		// 使用临时的偏好存储目录（仅在 Preferences 尚未初始化时生效）
		try {
			// Runs at class initialisation, before the test methods first touch Settings.prefs.
			System.setProperty("java.util.prefs.userRoot", Files.createTempDirectory("prefs").toString());
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	@Test
	void savedValuesComeBackOnLoad() {
		Settings s = Settings.getInstance();
		s.setAutoSave(false);
		s.setAutoSaveInterval(17);
		s.setPlayheadByPlayer(true);
		s.setWindowLayout(2);
		s.setConfirmDelete(false);
		assertTrue(s.save());

		// 未保存的修改在重新读取后被丢弃
		s.setAutoSave(true);
		s.setAutoSaveInterval(5);
		s.setPlayheadByPlayer(false);
		s.setWindowLayout(1);
		s.setConfirmDelete(true);
		// The assertions read the same instance afterwards, so this test expects load to refresh
		// that singleton in place.
		Settings.load();

		assertFalse(s.isAutoSave());
		assertEquals(17, s.getAutoSaveInterval());
		assertTrue(s.isPlayheadByPlayer());
		assertEquals(2, s.getWindowLayout());
		assertFalse(s.isConfirmDelete());
	}

	@Test
	void loadWithNothingStoredGivesTheDefaults() throws Exception {
		Settings s = Settings.getInstance();
		// Clearing the node removes every stored key, so load must fall back to the defaults:
		// interval 5, layout 1, guide on.
		Settings.prefs.clear();
		s.setAutoSaveInterval(9);
		s.setWindowLayout(2);
		s.setGuide(false);
		Settings.load();

		assertEquals(5, s.getAutoSaveInterval());
		assertEquals(1, s.getWindowLayout());
		assertTrue(s.isGuide());
	}
}
