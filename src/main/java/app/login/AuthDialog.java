/*
 * Builds the modal, fixed-size window for the account forms, with a centered header label on top
 * and a TabPanel below holding a RegisterPanel and a ResetPasswordPanel. TabPanel.add hides every
 * child after the first, so the register form is the one shown when the window opens.
 */
package app.login;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import app.ui.ColorPalette;
import ui.font.FontManager;
import icons.ImageResources;
import Strings.Strings;
import app.daltanix.DaltanixFiles;

public final class AuthDialog extends JDialog {

  private TabPanel tabs;

  public AuthDialog() {
    super();
    this.setIconImage(ImageResources.icon32);
    this.setTitle(Strings.dialogTitle);
    this.setResizable(false);
    this.setModal(true);
    this.setBackground(ColorPalette.bgDark);
    JPanel contentPanel = new JPanel(new BorderLayout());
    // Ten pixels of empty space on the left and right only, so the forms do not touch the window
    // edges.
    contentPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
    this.setContentPane(contentPanel);

    JLabel headerTitleLabel = new JLabel(Strings.submitText);
    headerTitleLabel.setFont(FontManager.sans18);
    headerTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
    headerTitleLabel.setBorder(BorderFactory.createEmptyBorder(20, 0, 20, 0));
    this.getContentPane().add(headerTitleLabel, BorderLayout.NORTH);

    this.tabs = new TabPanel();
    this.tabs.add(new RegisterPanel());
    this.tabs.add(new ResetPasswordPanel());
    // Keyboard focus traversal then cycles within the tab panel instead of leaving it.
    this.tabs.setFocusCycleRoot(true);
    this.getContentPane().add(tabs, BorderLayout.CENTER);

    this.setSize(340, 550);
    DaltanixFiles.centerOnScreen(this);
  }

}
