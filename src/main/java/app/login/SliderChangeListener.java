/*
 * Mirrors the slider's current value into valueLabel on every change, so the number follows the
 * thumb while it is dragged.
 */
package app.login;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class SliderChangeListener
  implements ChangeListener
{
  private SliderVerifyPanel panel;
  
  SliderChangeListener(SliderVerifyPanel panel)
  {
    this.panel = panel;
  }
  
  public final void stateChanged(ChangeEvent e)
  {
    this.panel.valueLabel.setText(this.panel.slider.getValue() + "");
  }
}
