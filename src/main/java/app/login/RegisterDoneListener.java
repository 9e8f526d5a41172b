/*
 * Closes the window holding the registration form and, when no session exists afterwards, opens a
 * LoginDialog.
 */
package app.login;

import javax.swing.SwingUtilities;

final class RegisterDoneListener implements Runnable {

  private RegisterWorker worker;

  RegisterDoneListener(RegisterWorker worker) {
    this.worker = worker;
  }

  @Override
  public final void run() {
    SwingUtilities.windowForComponent(worker.form).dispose();
    if (SessionManager.getInstance().getSession() == null) {
      new LoginDialog().setVisible(true);
    }
  }

}
