/*
 * Asks for a style string in an input dialog, applies it to the panel's current style, then hands
 * that same style back to the panel's setStyle.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;

final class PasteStyleListener extends MouseAdapter {
  private SettingsPanel2 panel;

  PasteStyleListener(SettingsPanel2 panel) {
    this.panel = panel;
  }

  @Override
  public final void mouseClicked(MouseEvent event) {
    String ret = JOptionPane.showInputDialog(null, "在这里粘贴样式字符串，如需修改请谨慎操作", "从字符串设定样式", JOptionPane.PLAIN_MESSAGE);
    if (ret != null) {
      // Cancel yields null and an entry of only spaces returns here, so neither touches the style;
      // only spaces are stripped for this test.
      if ((ret.replace(" ", "")).equals("")) {
        return;
      }
      panel.getStyle().updateFromString(ret, false);
      panel.setStyle(panel.getStyle());
    }
  }
}
