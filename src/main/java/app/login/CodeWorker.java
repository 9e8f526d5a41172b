/*
 * Requests a code for the reset form's phone number on its own thread, then either starts the send
 * button's countdown or writes the failure text into the form's message label.
 */
package app.login;

import Strings.Strings;

final class CodeWorker extends Thread {

  private ResetPasswordPanel form;

  CodeWorker(ResetPasswordPanel form) {
    this.form = form;
  }

  @Override
  public final void run() {
    ResultCode result = UserApi.sendMobileCode(form.accountField.getText(), CodeType.REG);
    switch (result) {
    case OK:
      // Arming comes first because startCountdown does nothing unless armed.
      form.sendCodeButton.setCountdownArmed(true);
      form.sendCodeButton.startCountdown();
      break;
    case FAIL:
      form.messageLabel.setText(UserApi.getLastMessage());
      break;
    case NETERR:
      form.messageLabel.setText(Strings.networkError);
      break;
    default:
      form.messageLabel.setText(Strings.otherError);
      break;
    }
  }

}
