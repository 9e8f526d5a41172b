/*
 * Prefixes the key, so get("x") reads the preference cfg.x.
 */
package app.daltanix;

import Settings.Settings;

/**
 * 配置标记：取值来自偏好设置 cfg.&lt;键&gt;，未设置时为空字符串。
 */
public final class ConfigStore {

	public static String get(String key) {
		return Settings.prefs.get("cfg." + key, "");
	}
}
