/*
 * Checks the reset form's phone number when the send-code button fires and, if it is valid, moves
 * focus to the code field and requests a code on a CodeWorker thread. The phone rule is the same
 * one ResetButtonListener applies.
 */
package app.login;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.apache.commons.validator.GenericValidator;

import Strings.Strings;

final class SendCodeButtonListener implements ActionListener {

  private ResetPasswordPanel panel;

  SendCodeButtonListener(ResetPasswordPanel panel) {
    this.panel = panel;
  }

  @Override
  public final void actionPerformed(ActionEvent event) {
    // While the countdown runs the button is disabled, so repeat clicks do nothing.
    if (panel.sendCodeButton.isEnabled()) {
      ResetPasswordPanel form = this.panel;
      boolean abort = false;
      form.accountField.clearMessage();
      if (GenericValidator.isBlankOrNull(form.accountField.getText())) {
        form.accountField.setMessage(Strings.phoneRequired);
        abort = true;
      } else {
        String account = form.accountField.getText();
        if (!account.matches("^((13[0-9])|(15[0-9])|(16[6])|(17[0-9])|(18[0-9])|(19[9]))\\d{8}$")) {
          form.accountField.setMessage(Strings.phoneInvalid);
          abort = true;
        }
      }
      if (abort) {
        // The countdown stays disarmed, so startCountdown would not start it.
        form.sendCodeButton.setCountdownArmed(false);
        return;
      }
      form.codeField.focusInput();
      new CodeWorker(form).start();
    }
  }

}
