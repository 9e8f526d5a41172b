/*
 * Starts a login attempt on the form when its login button fires, ignoring the event while that
 * button is disabled.
 */
package app.login;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LoginButtonListener implements ActionListener {

  private LoginFormPanel form;

  LoginButtonListener(LoginFormPanel form) {
    this.form = form;
  }

  @Override
  public final void actionPerformed(ActionEvent event) {
    if (form.loginButton.isEnabled()) {
      form.attemptLogin(form);
    }
  }

}
