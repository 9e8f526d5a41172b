/*
 * Password-reset form with phone, new password, confirmation and code fields, a verification
 * slider, a submit button and an orange message label in one full-width GroupLayout column. The
 * code field carries a CountdownButton that requests a code, while submit validates everything and
 * runs a ResetWorker; the package-visible fields are shared with those listeners and workers.
 */
package app.login;

import java.awt.Color;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import ui.font.FontManager;
import Strings.Strings;

public final class ResetPasswordPanel extends JPanel {

  HintTextPanel accountField;
  HintTextPanel passwordField;
  HintTextPanel codeField;
  CountdownButton sendCodeButton;
  JButton submitButton;
  JLabel messageLabel;
  HintTextPanel confirmField;
  SliderVerifyPanel agreementBox;

  public ResetPasswordPanel() {
    super();
    // The name is the caption TabPanel paints for this tab.
    this.setName(Strings.resetTabName);
    this.accountField = new HintTextPanel(Strings.phoneHint, false);
    this.passwordField = new HintTextPanel(Strings.passwordHint, true);
    this.confirmField = new HintTextPanel(Strings.confirmPasswordHint, true);
    this.codeField = new HintTextPanel(Strings.codeHint, false);
    // Send-code button; CodeWorker arms and starts its countdown only after a code request
    // succeeds.
    this.sendCodeButton = new CountdownButton(Strings.sendCodeText, 60);
    // The countdown button is wired to SendCodeButtonListener, which checks the phone number and
    // requests a code.
    this.sendCodeButton.addActionListener(new SendCodeButtonListener(this));
    // The button joins the code field rather than the layout, which lists only the field.
    this.codeField.setAccessory(this.sendCodeButton);
    this.agreementBox = new SliderVerifyPanel();
    this.submitButton = new JButton(Strings.submitText);
    // Not focusable, so a click leaves keyboard focus in the text fields.
    this.submitButton.setFocusable(false);
    // The submit button is wired to ResetButtonListener, which validates the full form and
    // starts the reset.
    this.submitButton.addActionListener(new ResetButtonListener(this));
    // One space keeps the empty label a line tall; validation, CodeWorker and ResetWorker all
    // write their messages here.
    this.messageLabel = new JLabel(" ");
    this.messageLabel.setHorizontalAlignment(SwingConstants.CENTER);
    this.messageLabel.setFont(FontManager.sans12);
    this.messageLabel.setForeground(Color.ORANGE);

    GroupLayout groupLayout = new GroupLayout(this);
    // Each component spans the full width and stretches with the panel up to the 32767 maximum.
    groupLayout.setHorizontalGroup(
            groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(accountField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, 32767)
                    .addComponent(passwordField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, 32767)
                    .addComponent(confirmField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, 32767)
                    .addComponent(codeField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, 32767)
                    .addComponent(agreementBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, 32767)
                    .addComponent(submitButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, 32767)
                    .addComponent(messageLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, 32767)
    );
    // Top to bottom: a 15-pixel gap, the four inputs fixed at 50 pixels with unrelated gaps
    // between them, slider and submit fixed at 45 with related gaps, the label at natural height,
    // then a bottom gap of at least 26 pixels that absorbs extra height.
    groupLayout.setVerticalGroup(
            groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(groupLayout.createSequentialGroup()
                            .addGap(15)
                            .addComponent(accountField, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                            .addComponent(passwordField, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                            .addComponent(confirmField, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                            .addComponent(codeField, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(agreementBox, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(submitButton, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(messageLabel)
                            .addContainerGap(26, 32767)
                    )
    );
    this.setLayout(groupLayout);
  }

}
