/*
 * Unchecks the form's auto-login box each time the item it is registered on becomes deselected;
 * selection events are ignored.
 */
package app.login;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class DeselectListener implements ItemListener {

  private LoginFormPanel form;

  DeselectListener(LoginFormPanel form) {
    this.form = form;
  }

  @Override
  public final void itemStateChanged(ItemEvent event) {
    if (event.getStateChange() == ItemEvent.DESELECTED) {
      form.autoLoginCheckBox.setSelected(false);
    }
  }

}
