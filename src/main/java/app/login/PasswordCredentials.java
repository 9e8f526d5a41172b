/*
 * Holds a username, a password and two flags; saveLogin writes them to Settings.Settings.prefs
 * under ult.* keys.
 */
package app.login;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.binary.StringUtils;

final class PasswordCredentials extends LoginSaver {
	private String username;
	private String password;
	private boolean rememberMe;
	private boolean autoLogin;
	
	public PasswordCredentials(String username, String password, boolean rememberMe, boolean autoLogin) {
		this.rememberMe = false;
        this.autoLogin = false;
		this.username = username;
        this.password = password;
        this.rememberMe = rememberMe;
        this.autoLogin = autoLogin;
	}
	
	public final String getUsername() {
		return this.username;
	}
	
	public final String getPassword() {
		return this.password;
	}
	
	@Override
	protected final boolean saveLogin() {
		try {
			// Every save sets ult.tp to "nap". With rememberMe, the username and password are
			// stored as Base64 of their UTF-8 bytes, so "ab" becomes "YWI="; otherwise the literal
			// text "null" is stored.
			Settings.Settings.prefs.put("ult.tp", "nap");
            if (this.rememberMe) {
                Settings.Settings.prefs.put("ult.un", Base64.encodeBase64String(StringUtils.getBytesUtf8(this.username)));
                Settings.Settings.prefs.put("ult.up", Base64.encodeBase64String(StringUtils.getBytesUtf8(this.password)));
            }
            else {
                Settings.Settings.prefs.put("ult.un", "null");
                Settings.Settings.prefs.put("ult.up", "null");
            }
            Settings.Settings.prefs.putBoolean("ult.at", this.autoLogin);
            // flush pushes the values to the backing store; an exception there or in any earlier
            // put makes saveLogin return false.
            Settings.Settings.prefs.flush();
            return true;
		} catch (Exception ex) {
            return false;
        }
	}
}
