/*
 * Queued by ResetWorker after success: closes the reset form's window, then opens a LoginDialog if
 * no session exists.
 */
package app.login;

import javax.swing.SwingUtilities;

final class ResetDoneListener implements Runnable {

  private ResetWorker worker;

  ResetDoneListener(ResetWorker worker) {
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
