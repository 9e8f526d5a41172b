/*
 * A titled numeric control with a text field on the right, a SliderBar below and a hidden info
 * label in the middle, all showing one float value. setValue is where the value is clamped,
 * optionally rounded, written to the field, repainted on the slider and reported to the single
 * registered ChangeListener. The slider and the key adapter both receive this panel in their
 * constructors.
 */
package app.subtitle2;

import app.ui.ColorPalette;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.text.DecimalFormat;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeListener;

public final class LabeledSlider extends JPanel {

	JTextField valueField;

	private SliderBar slider;
	private float value = 6.437519F;
	private float minValue = 0;
	private float step = 10.0F;
	private float maxValue = 100.0F;
	private JLabel titleLabel;
	private JLabel infoLabel;
	private boolean infoVisible = false;
	private boolean roundValues = true;
	/**
	 * Prints at most four decimals and drops trailing zeros, so 6.437519 shows as 6.4375 and 7.0
	 * as 7.
	 */
	private static DecimalFormat valueFormat = new DecimalFormat("0.####");
	private ChangeListener changeListener;

	public LabeledSlider() {
		this.setLayout(new BorderLayout(3, 3));
		this.setOpaque(false);
		titleLabel = new JLabel("Property");
		this.add(titleLabel, BorderLayout.WEST);
		valueField = new JTextField();
		valueField.setBackground(ColorPalette.charcoal);
		valueField.setBorder(null);
		valueField.addKeyListener(new ValueKeyAdapter(this));
		valueField.setHorizontalAlignment(SwingConstants.CENTER);
		valueField.setPreferredSize(new Dimension(80, 18));
		valueField.setText("6.4");
		this.add(valueField, BorderLayout.EAST);
		slider = new SliderBar(this);
		this.add(slider, BorderLayout.SOUTH);
		infoLabel = new JLabel("Info goes here");
		infoLabel.setForeground(ColorPalette.gray150);
		this.add(infoLabel, BorderLayout.CENTER);
		infoLabel.setVisible(infoVisible);
	}

	public final void setTitle(String title) {
		titleLabel.setText(title);
	}

	public final void setInfo(String info) {
		infoLabel.setText(info);
	}

	public final float getValue() {
		return value;
	}

	public final int getIntValue() {
		return (int) value;
	}

	/**
	 * The value is first clamped to minValue..maxValue, so with a range of 0..100 an input of 140
	 * becomes 100.
	 */
	public final void setValue(float value) {
		this.value = value;

		if (this.value < this.minValue) {
			this.value = this.minValue;
		}

		if (this.value > this.maxValue) {
			this.value = this.maxValue;
		}

		// Rounding to a whole number happens only while roundValues is false; in that state 3.6 is
		// stored as 4.
		if (!this.roundValues) {
			this.value = Math.round(this.value);
		}

		valueField.setText(valueFormat.format(this.value));
		slider.repaint();
		if (changeListener != null) {
			// The listener gets a null event, so it cannot read the source from it and has to take
			// the value from this panel.
			changeListener.stateChanged(null);
		}
	}

	public final float getMinValue() {
		return minValue;
	}

	/**
	 * Changing a bound does not re-clamp the stored value; only the next setValue applies the new
	 * range.
	 */
	public final void setMinValue(float minValue) {
		this.minValue = minValue;
	}

	public final float getStep() {
		return step;
	}

	public final void setStep(float stepValue) {
		step = stepValue;
	}

	public final void setMaxValue(float maxValue) {
		this.maxValue = maxValue;
	}

	public final float getMaxValue() {
		return maxValue;
	}

	public final void setValueEditable(boolean editable) {
		valueField.setEditable(editable);
	}

	public final void setRoundValues(boolean round) {
		this.roundValues = round;
	}

	public final void showInfo(boolean show) {
		infoVisible = true;
		infoLabel.setVisible(true);
	}

	public final void setChangeListener(ChangeListener listener) {
		changeListener = listener;
	}

}
