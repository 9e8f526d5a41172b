/*
 * Validates the registration form when submit fires and, only if every check passes, disables the
 * button and hands the form to a RegisterWorker. Every field is checked even after an earlier
 * failure, so all messages appear at once, and each field's old message is cleared first.
 */
package app.login;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.apache.commons.validator.GenericValidator;

import Strings.Strings;

final class RegisterButtonListener implements ActionListener {

  private RegisterPanel panel;

  RegisterButtonListener(RegisterPanel panel) {
    this.panel = panel;
  }

  @Override
  public final void actionPerformed(ActionEvent event) {
    // Clicks are ignored while the button is disabled; it stays disabled from submission until
    // RegisterWorker shows the result.
    if (panel.submitButton.isEnabled()) {
      RegisterPanel form = this.panel;
      boolean abort = false;
      form.accountField.clearMessage();
      if (GenericValidator.isBlankOrNull(form.accountField.getText())) {
        form.accountField.setMessage(Strings.emailRequired);
        abort = true;
      } else if (!GenericValidator.isEmail(form.accountField.getText())) {
        form.accountField.setMessage(Strings.emailInvalid);
        abort = true;
      }
      form.passwordField.clearMessage();
      if (GenericValidator.isBlankOrNull(form.passwordField.getText())) {
        form.passwordField.setMessage(Strings.passwordRequired);
        abort = true;
      } else if (!form.passwordField.getText().matches("^(?=\\S+$)[a-zA-Z0-9!@#$%^&-+=_;,~\\.]{6,25}$")) {
        form.passwordField.setMessage(Strings.passwordInvalid);
        abort = true;
      }
      form.confirmField.clearMessage();
      if (GenericValidator.isBlankOrNull(form.confirmField.getText())) {
        form.confirmField.setMessage(Strings.passwordRequired);
        abort = true;
      } else if (!form.confirmField.getText().equals(form.passwordField.getText())) {
        form.confirmField.setMessage(Strings.passwordMismatch);
        abort = true;
      }
      // A single space rather than empty text keeps the label one line tall so the layout does not
      // jump.
      form.messageLabel.setText(" ");
      if (!form.agreementBox.hasAgreeBox()) {
        form.messageLabel.setText(Strings.agreeBoxMissing);
        abort = true;
      } else if (!form.agreementBox.isAgreed()) {
        form.messageLabel.setText(Strings.agreementRequired);
        abort = true;
      }
      if (!abort) {
        form.messageLabel.setText(" ");
        form.submitButton.setText(Strings.submittingText);
        form.submitButton.setEnabled(false);
        new RegisterWorker(form).start();
      }
    }
  }

}
