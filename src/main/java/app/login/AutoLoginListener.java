/*
 * Ticking auto-login also ticks remember-password, while unticking auto-login leaves
 * remember-password unchanged.
 */
package app.login;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class AutoLoginListener
  implements ItemListener
{
  private LoginFormPanel holder;
  
  AutoLoginListener(LoginFormPanel holder)
  {
    this.holder = holder;
  }
  
  public final void itemStateChanged(ItemEvent e)
  {
    // State change 1 is ItemEvent.SELECTED, so only a selection is acted on.
    if (e.getStateChange() == 1) {
      this.holder.rememberCheckBox.setSelected(true);
    }
  }
}
