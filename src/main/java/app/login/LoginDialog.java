/*
 * Builds the modal, fixed-size login window, with a centered heading at the top and a TabPanel
 * holding a LoginFormPanel in the center. The tab shown first depends on the stored ult.tp
 * preference, and the dialog is then centered on screen.
 */
package app.login;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import app.ui.ColorPalette;
import Settings.Settings;
import icons.ImageResources;
import Strings.Strings;
import ui.font.FontManager;
import app.daltanix.DaltanixFiles;

public final class LoginDialog
  extends JDialog
{
  private TabPanel formHolder;
  
  public LoginDialog()
  {
    setIconImage(ImageResources.icon32);
    setTitle(Strings.loginTitle);
    setResizable(false);
    setModal(true);
    setBackground(ColorPalette.bgPanel);
    
    JPanel panel = new JPanel(new BorderLayout());
    panel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
    setContentPane(panel);
    
    JLabel label = new JLabel(Strings.loginText);
    label.setFont(FontManager.sans18);
    // Alignment 0 is SwingConstants.CENTER.
    label.setHorizontalAlignment(0);
    label.setBorder(BorderFactory.createEmptyBorder(20, 0, 20, 0));
    getContentPane().add(label, "North");
    this.formHolder = new TabPanel();
    this.formHolder.add(new LoginFormPanel());
    this.formHolder.setFocusCycleRoot(true);
    getContentPane().add(this.formHolder, "Center");
    
    // A missing key yields the string "null", so only a stored value of nap selects tab 0;
    // anything else, including a first run, shows tab 1.
    String loginStats = Settings.prefs.get("ult.tp", "null");
    if ("nap".equals(loginStats)) {
      this.formHolder.showTab(0);
    } else {
      this.formHolder.showTab(1);
    }
    setSize(340, 410);
    DaltanixFiles.centerOnScreen(this);
  }
}
