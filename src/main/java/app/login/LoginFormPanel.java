/*
 * Builds the login form and wires its controls; each listener receives this panel and reaches its
 * package-private fields directly. Enter in the username field only validates and moves focus,
 * while Enter in the password field, or attemptLogin, validates both fields and starts a
 * LoginWorker. After layout, saved credentials and checkbox states are restored from
 * Settings.prefs.
 */
package app.login;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.KeyEvent;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.binary.StringUtils;

import Settings.Settings;
import Strings.Strings;
import ui.font.FontManager;

public final class LoginFormPanel
  extends JPanel
{
  HintTextPanel usernameField;
  HintTextPanel passwordField;
  JButton loginButton;
  JLabel statusLabel;
  JCheckBox rememberCheckBox;
  JCheckBox autoLoginCheckBox;
  
  public LoginFormPanel()
  {
    setName(Strings.loginFormName);
    
    usernameField = new HintTextPanel(Strings.usernameHint, false);
    usernameField.addKeyListener(new UsernameEnterListener(this));
    passwordField = new HintTextPanel(Strings.passwordHint, true);
    passwordField.addKeyListener(new PasswordEnterListener(this));
    JLabel forgetPasswordLabel = new JLabel(Strings.forgotPassword);
    // Cursor type 12 is Cursor.HAND_CURSOR, which marks the label as a link.
    forgetPasswordLabel.setCursor(Cursor.getPredefinedCursor(12));
    forgetPasswordLabel.addMouseListener(new ForgotPasswordListener(this));
    JLabel registerLabel = new JLabel(Strings.registerTabName);
    registerLabel.setCursor(Cursor.getPredefinedCursor(12));
    registerLabel.addMouseListener(new RegisterLinkListener(this));
    autoLoginCheckBox = new JCheckBox(Strings.autoLogin);
    autoLoginCheckBox.addItemListener(new AutoLoginListener(this));
    rememberCheckBox = new JCheckBox(Strings.rememberPassword);
    rememberCheckBox.addItemListener(new DeselectListener(this));
    loginButton = new JButton(Strings.loginText);
    // Not focusable, so clicking it leaves keyboard focus in the text fields.
    loginButton.setFocusable(false);
    loginButton.addActionListener(new LoginButtonListener(this));
    // A single space keeps the label's row height reserved before any message appears.
    statusLabel = new JLabel(" ");
    statusLabel.setHorizontalAlignment(0);
    statusLabel.setFont(FontManager.sans12);
    statusLabel.setForeground(Color.ORANGE);
    
    GroupLayout layout = new GroupLayout(this);
    // -1 is DEFAULT_SIZE and 32767 is the largest size, so the fields, the button and the status
    // label stretch across the panel.
    layout.setHorizontalGroup(layout
      .createParallelGroup(GroupLayout.Alignment.LEADING)
      .addComponent(usernameField, -1, -1, 32767)
      .addComponent(passwordField, -1, -1, 32767)
      .addGroup(
      layout.createSequentialGroup()
      .addComponent(rememberCheckBox)
      .addGap(6)
      .addComponent(autoLoginCheckBox)
      .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 61, 32767)
      .addComponent(forgetPasswordLabel)
      .addGap(6)
      .addComponent(registerLabel))
      
      .addComponent(loginButton, -1, -1, 32767)
      .addComponent(statusLabel, -1, -1, 32767));
    
    // -2 is PREFERRED_SIZE, which pins both fields at 50 pixels high and the button at 45.
    layout.setVerticalGroup(layout
      .createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(
      layout.createSequentialGroup()
      .addGap(15)
      .addComponent(usernameField, -2, 50, -2)
      .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
      .addComponent(passwordField, -2, 50, -2)
      .addGap(18)
      .addGroup(
      layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addComponent(rememberCheckBox)
      .addGroup(
      
      layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
      .addComponent(autoLoginCheckBox)
      .addComponent(forgetPasswordLabel)
      .addComponent(registerLabel)))
      .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
      .addComponent(loginButton, -2, 45, -2)
      .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
      .addComponent(statusLabel).addContainerGap(38, 32767)));
    


    setLayout(layout);
    LoginFormPanel holder = this;
    

    // Restoring happens only when ult.tp is nap; credentials are stored Base64-encoded and decoded
    // as UTF-8, and the string "null" means nothing was saved.
    String loginStats = Settings.prefs.get("ult.tp", "null");
    if ("nap".equals(loginStats))
    {
      String username = Settings.prefs.get("ult.un", "null");
      if (!"null".equals(username)) {
        holder.usernameField.setText(StringUtils.newStringUtf8(Base64.decodeBase64(username)));
      }
      String password = Settings.prefs.get("ult.up", "null");
      if (!"null".equals(password))
      {
        holder.passwordField.setText(StringUtils.newStringUtf8(Base64.decodeBase64(password)));
        holder.rememberCheckBox.setSelected(true);
      }
      boolean autoLogin = Settings.prefs.getBoolean("ult.at", false);
      // Selecting auto-login fires AutoLoginListener, which also ticks the remember box.
      holder.autoLoginCheckBox.setSelected(autoLogin);
    }
  }
  
  // 与在密码框中按回车相同：校验输入后开始登录
  void attemptLogin(LoginFormPanel holder)
  {
    // The synthesized event carries VK_ENTER, the only key the listener acts on, and it passes the
    // same enabled-button check, so it does nothing while the login button is disabled.
    new PasswordEnterListener(holder).keyPressed(new KeyEvent(holder, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n'));
  }
}
