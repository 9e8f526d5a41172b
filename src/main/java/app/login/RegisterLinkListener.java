/*
 * On click, first disposes the window that holds the login form, then opens a new AuthDialog.
 */
package app.login;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

// 关闭登录窗口，打开注册与找回密码窗口
final class RegisterLinkListener
  extends MouseAdapter
{
  private LoginFormPanel holder;
  
  RegisterLinkListener(LoginFormPanel holder)
  {
    this.holder = holder;
  }
  
  public final void mouseClicked(MouseEvent e)
  {
    SwingUtilities.windowForComponent(this.holder).dispose();
    new AuthDialog().setVisible(true);
  }
}
