/*
 * Logs in only when the stored type is 'nap' and the auto flag is true. Username and password are
 * stored Base64-encoded and decoded as UTF-8, and the string 'null' marks a missing value.
 */
package app.login;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.binary.StringUtils;

import Settings.Settings;

/**
 * 启动时按保存的账号密码自动登录（登录时勾选了自动登录才会进行）
 */
final class AutoLoginThread extends Thread {

	@Override
	public final void run() {
		if (!"nap".equals(Settings.prefs.get("ult.tp", "null")) || !Settings.prefs.getBoolean("ult.at", false)) {
			return;
		}
		String username = Settings.prefs.get("ult.un", "null");
		String password = Settings.prefs.get("ult.up", "null");
		if ("null".equals(username) || "null".equals(password)) {
			return;
		}
		UserApi.login(new PasswordCredentials(StringUtils.newStringUtf8(Base64.decodeBase64(username)),
				StringUtils.newStringUtf8(Base64.decodeBase64(password)), true, true));
	}
}
