/*
 * Handles Enter in the username field by applying the same empty and 5-to-35-character pattern
 * checks as PasswordEnterListener and showing the matching message on the field. Only a valid name
 * moves focus to the password field, and this listener never starts a login.
 */
package app.login;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import org.apache.commons.validator.GenericValidator;

import Strings.Strings;

final class UsernameEnterListener
  extends KeyAdapter
{
  private LoginFormPanel holder;
  
  UsernameEnterListener(LoginFormPanel holder)
  {
    this.holder = holder;
  }
  
  public final void keyPressed(KeyEvent e)
  {
    if (e.getKeyCode() == 10)
    {
      this.holder.usernameField.clearMessage();
      if (GenericValidator.isBlankOrNull(this.holder.usernameField.getText()))
      {
        this.holder.usernameField.setMessage(Strings.usernameEmpty);
      }
      else if (!this.holder.usernameField.getText().matches("[a-zA-Z0-9@_\\.-]{5,35}"))
      {
        this.holder.usernameField.setMessage(Strings.usernameInvalid);
      }
      else
      {
        this.holder.passwordField.focusInput();
      }
    }
  }
}
