/*
 * Checks the slider answer on mouse release. The value must equal the target exactly, so for a
 * target of 87, releasing at 86 does nothing and the user may try again.
 */
package app.login;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Timer;

import ui.font.FontManager;

final class SliderReleaseListener
  extends MouseAdapter
{
  SliderVerifyPanel panel;
  
  SliderReleaseListener(SliderVerifyPanel panel)
  {
    this.panel = panel;
  }
  
  public final void mouseReleased(MouseEvent e)
  {
    if (this.panel.slider.getValue() == this.panel.tipLabel.getIconTextGap())
    {
      this.panel.valueLabel.setText("\uf058");
      this.panel.valueLabel.setFont(FontManager.awesome14);
      this.panel.valueLabel.setForeground(Color.GREEN);
      // Disabling the slider freezes the matched value before the one-shot 500 ms timer swaps in
      // the agreement controls.
      this.panel.slider.setEnabled(false);
      
      Timer t = new Timer(500, new SliderSuccessListener(this));
      t.setRepeats(false);
      t.start();
    }
  }
}
