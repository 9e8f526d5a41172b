/*
 * Runs once the slider challenge is solved and replaces the panel's contents with an agreement
 * checkbox and a clickable agreement link. Storing the checkbox in agreeBox is what makes
 * hasAgreeBox and isAgreed report on it.
 */
package app.login;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;

import app.ui.ColorPalette;
import Strings.Strings;

final class SliderSuccessListener
  implements ActionListener
{
  private SliderReleaseListener holder;
  
  SliderSuccessListener(SliderReleaseListener holder)
  {
    this.holder = holder;
  }
  
  public final void actionPerformed(ActionEvent e)
  {
    this.holder.panel.agreeBox = new JCheckBox(Strings.agreeText);
    JLabel clause = new JLabel(Strings.agreementLink);
    clause.setForeground(ColorPalette.skyBlue);
    clause.setCursor(Cursor.getPredefinedCursor(12));
    clause.addMouseListener(new AgreementLinkListener(this));
    this.holder.panel.removeAll();
    this.holder.panel.add(this.holder.panel.agreeBox, "West");
    this.holder.panel.add(clause, "Center");
    // The children changed after layout, so revalidate and repaint are needed for the new controls
    // to show.
    this.holder.panel.revalidate();
    this.holder.panel.repaint();
  }
}
