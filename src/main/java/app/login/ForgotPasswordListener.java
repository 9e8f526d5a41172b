/*
 * Opens the fixed password-recovery page through DaltanixFiles.openUrl whenever the
 * forgot-password label on LoginFormPanel is clicked.
 */
package app.login;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import app.daltanix.DaltanixFiles;

final class ForgotPasswordListener
  extends MouseAdapter
{
  private LoginFormPanel holder;
  
  ForgotPasswordListener(LoginFormPanel holder)
  {
    this.holder = holder;
  }
  
  public final void mouseClicked(MouseEvent e)
  {
    DaltanixFiles.openUrl("http://subtitle-editor.example/home/user/find_passwd.html");
  }
}
