package app.login;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import Strings.Strings;

/**
 * Sends one password-reset request off the event thread and reports the result in the panel.
 */
final class ResetWorker extends Thread {

  ResetPasswordPanel form;

  /** Set by the request off the event thread; the worker then runs again on the event thread to show it. */
  private ResultCode result;

  ResetWorker(ResetPasswordPanel form) {
    this.form = form;
  }

  @Override
  public final void run() {
    if (result == null) {
      TripleValue payload = new TripleValue(
              form.accountField.getText(),
              form.passwordField.getText(),
              form.codeField.getText()
      );
      result = UserApi.resetPassword(payload);
      SwingUtilities.invokeLater(this);
      return;
    }
    switch (result) {
    case OK:
      // The dialog is modal, so closing is queued only once it is dismissed.
      JOptionPane.showMessageDialog(form, Strings.resetSuccess);
      SwingUtilities.invokeLater(new ResetDoneListener(this));
      break;
    case FAIL:
      form.messageLabel.setText(UserApi.getLastMessage());
      break;
    case NETERR:
      form.messageLabel.setText(Strings.networkError);
      break;
    case SERVER:
      form.messageLabel.setText(Strings.serverError);
      break;
    default:
      form.messageLabel.setText(Strings.otherError);
      break;
    }
    // Runs on every outcome, so the button always becomes usable again.
    form.submitButton.setText(Strings.submitText);
    form.submitButton.setEnabled(true);
  }

}
