/*
 * Presents a slider challenge in which the user must drag to a random target shown in the tip
 * label, after which the panel turns into an agreement checkbox. SliderChangeListener echoes the
 * value, SliderReleaseListener checks it on release, and SliderSuccessListener builds agreeBox,
 * which the two query methods read.
 */
package app.login;

import java.awt.BorderLayout;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;

import org.daltanix.views.ui.XSliserUI;

import app.ui.ColorPalette;
import Strings.Strings;

public final class SliderVerifyPanel
  extends JPanel
{
  JSlider slider;
  JLabel valueLabel;
  JLabel tipLabel;
  JCheckBox agreeBox;
  
  public SliderVerifyPanel()
  {
    super(new BorderLayout(5, 0));
    this.tipLabel = new JLabel("0");
    this.tipLabel.setHorizontalAlignment(0);
    this.tipLabel.setIconTextGap(0);
    this.tipLabel.setForeground(ColorPalette.gray180);
    add(this.tipLabel, "North");
    
    this.slider = new JSlider();
    this.slider.setValue(0);
    this.slider.setMaximum(200);
    this.slider.setFocusable(false);
    this.slider.setUI(new XSliserUI(this.slider));
    this.slider.addChangeListener(new SliderChangeListener(this));
    this.slider.addMouseListener(new SliderReleaseListener(this));
    add(this.slider, "Center");
    
    this.valueLabel = new JLabel("0");
    add(this.valueLabel, "East");
    // Math.random() lies in [0, 1), so the target runs from 20 to 199, always within the slider's
    // range of 0 to 200.
    int window = (int)(Math.random() * 180.0D) + 20;
    this.tipLabel.setText(String.format(Strings.sliderTipFormat, new Object[] { Integer.valueOf(window) }));
    // the target value is kept in the tip label's icon text gap
    this.tipLabel.setIconTextGap(window);
  }
  
  public final boolean hasAgreeBox()
  {
    return this.agreeBox != null;
  }
  
  public final boolean isAgreed()
  {
    // Stays false until the challenge is passed, since agreeBox is created only then.
    return (this.agreeBox != null) && (this.agreeBox.isSelected());
  }
}
