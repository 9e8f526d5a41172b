/*
 * On each click, copies the panel's current style, in its string form, to the system clipboard and
 * then confirms with a modal message.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;

import app.daltanix.DaltanixFiles;
import app.ass.AssStyle;

final class CopyStyleListener2 extends MouseAdapter {
  private SettingsPanel2 panel;

  CopyStyleListener2(SettingsPanel2 panel) {
    this.panel = panel;
  }

  @Override
  public final void mouseClicked(MouseEvent event) {
    AssStyle st = panel.getStyle();
    DaltanixFiles.copyToClipboard(st.toString());
    JOptionPane.showMessageDialog(null, "样式已经拷贝到剪贴板。");
  }
}
