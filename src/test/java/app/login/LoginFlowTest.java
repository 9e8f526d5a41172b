/*
 * Drives the account flow against an AccountServer on a loopback port. It covers registering
 * through the login form's link, logging in with right and wrong passwords, and the
 * SubtitleExporter2 gates that depend on the session and its privileges. startServer points the
 * client at the server through the daltanix.account.na.dm property and registers one account for
 * the gate tests to log in with. stopServer puts back the four preference keys it saved. Form
 * tests fill fields and click on the event thread, then poll from the test thread until the form
 * is enabled again or a window shows. Each test sets up its own session state by logging out or
 * logging in, because the session lives in a singleton.
 */
package app.login;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import Settings.Settings;
import Strings.Strings;
import stubs.account.AccountServer;

/**
 * Account part against the stand-in account server on loopback.
 */
class LoginFlowTest {

	/**
	 * Preference keys the tests may change. Their earlier values are kept in saved, at the same
	 * index, and put back after the class.
	 */
	private static final String[] KEYS = { "ult.tp", "ult.un", "ult.up", "ult.at" };
	private static final String[] saved = new String[KEYS.length];
	private static AccountServer server;

	@BeforeAll
	static void startServer() throws Exception {
		// Port 0 lets the server pick a free port; getBaseUrl then gives its address to the
		// client.
		server = AccountServer.start(0);
		for (int i = 0; i < KEYS.length; i++) {
			// null marks a key that was not set, so stopServer removes that key instead of writing
			// a value.
			saved[i] = Settings.prefs.get(KEYS[i], null);
		}
		System.setProperty("daltanix.account.na.dm", server.getBaseUrl());
		// The account registered here exists for the whole class; the gate tests log in with it.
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
		// flush writes the restored values to the preference store immediately.
		Settings.prefs.flush();
	}

	/** Types the credentials into this login form and waits for the attempt to finish. */
	private static LoginFormPanel submitLoginForm(LoginFormPanel form, String user, String password) throws Exception {
		// Fields are filled and the attempt is started on the event thread. The login button is
		// disabled while the attempt runs, so the loop below waits, up to 200 × 50 ms = 10 s, for
		// it to be enabled again.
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

	@SuppressWarnings("unchecked")
	private static <T> T find(Container c, Class<T> type, String text) {
		for (Component child : c.getComponents()) {
			// When text is given, a match is cast to JLabel to compare its text, so a text may
			// only be passed together with a JLabel type. With null, the first component of the
			// type found depth-first is returned.
			if (type.isInstance(child) && (text == null || text.equals(((JLabel) child).getText()))) return (T) child;
			T found = child instanceof Container ? find((Container) child, type, text) : null;
			if (found != null) return found;
		}
		return null;
	}

	/** the content of the first showing window of this type that holds one */
	private static <T> T showing(Class<? extends Window> window, Class<T> type) throws InterruptedException {
		// Checks every showing window of the given class up to 100 times, 100 ms apart, and
		// returns the first component of the wanted type found in one. After about 10 s it fails
		// with an AssertionError.
		for (int i = 0; i < 100; i++) {
			for (Window w : Window.getWindows()) {
				T found = window.isInstance(w) && w.isShowing() ? find(w, type, null) : null;
				if (found != null) return found;
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no " + window.getSimpleName() + " with a " + type.getSimpleName());
	}

	@Test
	void theLoginFormsLinkOpensRegistrationAndTheNewAccountLogsIn() throws Exception {
		SessionManager.getInstance().logout();
		LoginFormPanel loginForm = new LoginFormPanel();
		// The form is added to a JDialog that is never shown, which gives it a window ancestor.
		new JDialog().add(loginForm);
		JLabel link = find(loginForm, JLabel.class, Strings.registerTabName);
		// The registration link is a JLabel. A MOUSE_CLICKED event sent to it on the event thread
		// opens the AuthDialog holding a RegisterPanel.
		SwingUtilities.invokeLater(() -> link.dispatchEvent(
				new MouseEvent(link, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 1, 1, 1, false)));
		RegisterPanel form = showing(AuthDialog.class, RegisterPanel.class);
		SliderVerifyPanel check = form.agreementBox;
		boolean[] offEventThread = { false };
		// Records whether any property change of the submit button happens off the event thread.
		// Each change ORs into the flag, so a single such change fails the last assertion.
		form.submitButton.addPropertyChangeListener(e -> offEventThread[0] |= !SwingUtilities.isEventDispatchThread());
		SwingUtilities.invokeAndWait(() -> {
			form.accountField.setText("new.user@example.com");
			form.passwordField.setText("secret2");
			// The confirmation differs from the password. The first click must therefore leave the
			// mismatch message in the label at BorderLayout.SOUTH of the confirm field.
			form.confirmField.setText("secret3");
			form.submitButton.doClick();
			JLabel confirmMessage = (JLabel) ((BorderLayout) form.confirmField.getLayout()).getLayoutComponent(BorderLayout.SOUTH);
			assertEquals(Strings.passwordMismatch, confirmMessage.getText());
			form.confirmField.setText("secret2");
			// The slider is set to the value kept in the tip label's icon-text gap and then
			// released, which completes the slider check. The agree box it brings up is polled for
			// below.
			check.slider.setValue(check.tipLabel.getIconTextGap());
			check.slider.dispatchEvent(new MouseEvent(check.slider, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0, 1, 1, 1, false));
		});
		// Waits up to 5 s for the agree box to appear.
		for (int i = 0; i < 50 && !check.hasAgreeBox(); i++) {
			Thread.sleep(100);
		}
		SwingUtilities.invokeAndWait(() -> {
			check.agreeBox.setSelected(true);
			form.submitButton.doClick();
		});
		// A JDialog holding a JOptionPane shows the registration result. Setting its value to
		// OK_OPTION closes it, and the LoginDialog that then shows is used to log in as the new
		// account.
		JOptionPane done = showing(JDialog.class, JOptionPane.class);
		assertEquals(Strings.registerSuccess, done.getMessage());
		SwingUtilities.invokeLater(() -> done.setValue(JOptionPane.OK_OPTION));

		submitLoginForm(showing(LoginDialog.class, LoginFormPanel.class), "new.user@example.com", "secret2");
		// A current user after the attempt shows that the new account could log in.
		assertNotNull(SubtitleExporter2.getCurrentUser());
		assertFalse(offEventThread[0], "the outcome is shown on the event thread");
	}

	@Test
	void wrongPasswordShowsServerMessage() throws Exception {
		SessionManager.getInstance().logout();
		LoginFormPanel form = new LoginFormPanel();
		new JDialog().add(form);
		boolean[] offEventThread = { false };
		// Only changes to the text property are watched, so the flag records whether the status
		// text was set off the event thread.
		form.statusLabel.addPropertyChangeListener("text", e -> offEventThread[0] |= !SwingUtilities.isEventDispatchThread());
		submitLoginForm(form, "gate.user@example.com", "wrong-password");
		// A failed login shows the server's message in the status label and leaves no session.
		assertEquals("用户名或密码错误", form.statusLabel.getText());
		assertFalse(offEventThread[0], "the outcome is shown on the event thread");
		assertEquals(null, SessionManager.getInstance().getSession());
	}

	@Test
	void gateRefusesWithoutSession() {
		SessionManager.getInstance().logout();
		// With no session, requireLogin(false) refuses, and so do both slots.
		assertFalse(SubtitleExporter2.requireLogin(false));
		assertFalse(SubtitleExporter2.isSlot1Active(false));
		assertFalse(SubtitleExporter2.isSlot2Active(false));
	}

	@Test
	void gateRefusesWithSessionButNoPrivilege() {
		// A session with no privileges passes the login check but neither slot, and trySubmit(100,
		// "5") is refused.
		assertEquals(ResultCode.OK, UserApi.login(new PasswordCredentials("gate.user@example.com", "secret1", false, false)));
		assertTrue(SubtitleExporter2.requireLogin(false));
		assertFalse(SubtitleExporter2.isSlot1Active(false));
		assertFalse(SubtitleExporter2.isSlot2Active(false));
		assertFalse(SubtitleExporter2.trySubmit(100, "5"));
	}

	@Test
	void gatePassesWithPrivilegeSetByTest() {
		assertEquals(ResultCode.OK, UserApi.login(new PasswordCredentials("gate.user@example.com", "secret1", false, false)));
		// A privilege list with one entry, privilege_id 1 for the current user, is passed to
		// PrivilegeManager.refresh. That opens slot 1 but not slot 2.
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
