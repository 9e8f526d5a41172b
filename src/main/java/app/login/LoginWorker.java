package app.login;

import javax.swing.SwingUtilities;

import Strings.Strings;

/**
 * Runs one login attempt off the event thread; the button is re-enabled on every outcome,
 * including success.
 */
final class LoginWorker extends Thread {

  private LoginFormPanel form;
  /** Set by the attempt off the event thread; the worker then runs again on the event thread to show it. */
  private ResultCode result;

  LoginWorker(LoginFormPanel form) {
    this.form = form;
  }

  @Override
  public final void run() {
    if (result == null) {
      PasswordCredentials credentials = new PasswordCredentials(
              form.usernameField.getText(),
              form.passwordField.getText(),
              form.rememberCheckBox.isSelected(),
              form.autoLoginCheckBox.isSelected()
      );
      result = UserApi.login(credentials);
      SwingUtilities.invokeLater(this);
      return;
    }
    // A FAIL result shows the text returned by getLastMessage rather than a fixed message; unlisted
    // codes fall to the generic error.
    switch (result) {
    case OK:
      SwingUtilities.windowForComponent(form).dispose();
      break;
    case FAIL:
      form.statusLabel.setText(UserApi.getLastMessage());
      break;
    case NETERR:
      form.statusLabel.setText(Strings.networkError);
      break;
    case SERVER:
      form.statusLabel.setText(Strings.serverError);
      break;
    default:
      form.statusLabel.setText(Strings.otherError);
      break;
    }
    // Restores the button after every branch, so a failed attempt can be retried.
    form.loginButton.setText(Strings.loginText);
    form.loginButton.setEnabled(true);
  }

}
