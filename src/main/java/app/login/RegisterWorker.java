package app.login;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import Strings.Strings;

/**
 * Sends one registration request off the event thread and reports the result in the panel.
 */
final class RegisterWorker extends Thread {

  RegisterPanel form;

  /** Set by the request off the event thread; the worker then runs again on the event thread to show it. */
  private ResultCode result;

  RegisterWorker(RegisterPanel form) {
    this.form = form;
  }

  @Override
  public final void run() {
    if (result == null) {
      NamedValue payload = new NamedValue(form.accountField.getText(), form.passwordField.getText());
      result = UserApi.register(payload);
      SwingUtilities.invokeLater(this);
      return;
    }
    switch (result) {
    case OK:
      // The dialog is modal, so closing is queued only once it is dismissed.
      JOptionPane.showMessageDialog(form, Strings.registerSuccess);
      SwingUtilities.invokeLater(new RegisterDoneListener(this));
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
