/*
 * Validates the reset form when submit fires and, only if all checks pass, disables the button and
 * starts a ResetWorker. Every check runs regardless of earlier failures and clears its field's old
 * message first, so all problems show together; the password rules match the registration form's.
 */
package app.login;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.apache.commons.validator.GenericValidator;

import Strings.Strings;

final class ResetButtonListener implements ActionListener {

  private ResetPasswordPanel panel;

  ResetButtonListener(ResetPasswordPanel panel) {
    this.panel = panel;
  }

  @Override
  public final void actionPerformed(ActionEvent event) {
    // Clicks are ignored while the button is disabled, which lasts from submission until
    // ResetWorker restores it.
    if (panel.submitButton.isEnabled()) {
      ResetPasswordPanel form = this.panel;
      boolean abort = false;
      form.accountField.clearMessage();
      if (GenericValidator.isBlankOrNull(form.accountField.getText())) {
        form.accountField.setMessage(Strings.phoneRequired);
        abort = true;
      } else {
        String account = form.accountField.getText();
        // Accepts 11 digits starting with 130-139, 150-159, 166, 170-179, 180-189 or 199:
        // "13812345678" passes, while "12812345678" or any 10-digit number fails.
        if (!account.matches("^((13[0-9])|(15[0-9])|(16[6])|(17[0-9])|(18[0-9])|(19[9]))\\d{8}$")) {
          form.accountField.setMessage(Strings.phoneInvalid);
          abort = true;
        }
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
      form.codeField.clearMessage();
      // The code only has to be non-blank; its format is not checked here.
      if (GenericValidator.isBlankOrNull(form.codeField.getText())) {
        form.codeField.setMessage(Strings.codeRequired);
        abort = true;
      }
      form.messageLabel.setText(" ");
      // Both slider checks write to the form-wide messageLabel rather than to a field, so at most
      // one of them shows.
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
        new ResetWorker(form).start();
      }
    }
  }

}
