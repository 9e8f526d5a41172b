/*
 * Starts a login on Enter in the password field. Every check runs, so each field shows its own
 * message, and only when all of them pass is the button disabled and a LoginWorker started.
 */
package app.login;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import org.apache.commons.validator.GenericValidator;

import Strings.Strings;

final class PasswordEnterListener
  extends KeyAdapter
{
  private LoginFormPanel holder;
  
  PasswordEnterListener(LoginFormPanel holder)
  {
    this.holder = holder;
  }
  
  public final void keyPressed(KeyEvent e)
  {
    if (e.getKeyCode() != 10) {
      return;
    }
    // A disabled button, as left after a login starts below, keeps a repeated Enter from starting
    // another worker.
    if (this.holder.loginButton.isEnabled())
    {
      boolean verified = true;
      
      this.holder.usernameField.clearMessage();
      // Usernames must be 5 to 35 characters from letters, digits, @, _, . or -; user.name passes,
      // while abc is too short.
      if (GenericValidator.isBlankOrNull(this.holder.usernameField.getText()))
      {
        this.holder.usernameField.setMessage(Strings.usernameEmpty);
        verified = false;
      }
      else if (!this.holder.usernameField.getText().matches("[a-zA-Z0-9@_\\.-]{5,35}"))
      {
        this.holder.usernameField.setMessage(Strings.usernameInvalid);
        verified = false;
      }
      this.holder.passwordField.clearMessage();
      if (GenericValidator.isBlankOrNull(this.holder.passwordField.getText()))
      {
        this.holder.passwordField.setMessage(Strings.passwordEmpty);
        verified = false;
      }
      if (verified)
      {
        this.holder.statusLabel.setText(" ");
        this.holder.loginButton.setText(Strings.loggingIn);
        this.holder.loginButton.setEnabled(false);
        LoginWorker worker = new LoginWorker(this.holder);
        worker.start();
      }
    }
  }
}
