package app.login;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import Settings.Settings;
import stubs.account.AccountServer;

/**
 * Account part against the stand-in account server on loopback.
 */
class LoginFlowTest {

	private static final String[] KEYS = { "ult.tp", "ult.un", "ult.up", "ult.at" };
	private static final String[] saved = new String[KEYS.length];
	private static AccountServer server;

	@BeforeAll
	static void startServer() throws Exception {
		server = AccountServer.start(0);
		for (int i = 0; i < KEYS.length; i++) {
			saved[i] = Settings.prefs.get(KEYS[i], null);
		}
		System.setProperty("daltanix.account.na.dm", server.getBaseUrl());
		assertEquals(ResultCode.OK, UserApi.register(new NamedValue("gate.user@example.com", "secret1")));
	}

	@AfterAll
	static void stopServer() throws Exception {
		server.stop();
		System.clearProperty("daltanix.account.na.dm");
		for (int i = 0; i < KEYS.length; i++) {
			if (saved[i] == null) {
				Settings.prefs.remove(KEYS[i]);
			} else {
				Settings.prefs.put(KEYS[i], saved[i]);
			}
		}
		Settings.prefs.flush();
	}

	/** Types the credentials into a login form and presses the login button's action. */
	private static LoginFormPanel submitLoginForm(String user, String password) throws Exception {
		JDialog window = new JDialog();
		LoginFormPanel form = new LoginFormPanel();
		window.add(form);
		SwingUtilities.invokeAndWait(() -> {
			form.usernameField.setText(user);
			form.passwordField.setText(password);
			form.attemptLogin(form);
		});
		for (int i = 0; i < 200 && !form.loginButton.isEnabled(); i++) {
			Thread.sleep(50);
		}
		assertTrue(form.loginButton.isEnabled(), "login attempt did not finish");
		return form;
	}

	@Test
	void registerThenLogIn() throws Exception {
		SessionManager.getInstance().logout();
		assertEquals(ResultCode.OK, UserApi.register(new NamedValue("new.user@example.com", "secret2")));
		submitLoginForm("new.user@example.com", "secret2");
		assertNotNull(SessionManager.getInstance().getSession());
		assertNotNull(SubtitleExporter2.getCurrentUser());
	}

	@Test
	void wrongPasswordShowsServerMessage() throws Exception {
		SessionManager.getInstance().logout();
		LoginFormPanel form = submitLoginForm("gate.user@example.com", "wrong-password");
		assertEquals("用户名或密码错误", form.statusLabel.getText());
		assertEquals(null, SessionManager.getInstance().getSession());
	}

	@Test
	void gateRefusesWithoutSession() {
		SessionManager.getInstance().logout();
		assertFalse(SubtitleExporter2.requireLogin(false));
		assertFalse(SubtitleExporter2.isSlot1Active(false));
		assertFalse(SubtitleExporter2.isSlot2Active(false));
	}

	@Test
	void gateRefusesWithSessionButNoPrivilege() {
		assertEquals(ResultCode.OK, UserApi.login(new PasswordCredentials("gate.user@example.com", "secret1", false, false)));
		assertTrue(SubtitleExporter2.requireLogin(false));
		assertFalse(SubtitleExporter2.isSlot1Active(false));
		assertFalse(SubtitleExporter2.isSlot2Active(false));
		assertFalse(SubtitleExporter2.trySubmit(100, "5"));
	}

	@Test
	void gatePassesWithPrivilegeSetByTest() {
		assertEquals(ResultCode.OK, UserApi.login(new PasswordCredentials("gate.user@example.com", "secret1", false, false)));
		JsonObject granted = new JsonObject();
		granted.addProperty("privilege_id", "1");
		granted.addProperty("user_id", SubtitleExporter2.getCurrentUser());
		JsonArray list = new JsonArray();
		list.add(granted);
		PrivilegeManager.getInstance().refresh(list);
		assertTrue(SubtitleExporter2.requireLogin(false) && SubtitleExporter2.isSlot1Active(false));
		assertFalse(SubtitleExporter2.isSlot2Active(false));
	}
}
