/*
 * Paints the track of a LabeledSlider as a filled part with a 10-pixel knob. Mouse presses and
 * drags are forwarded to SliderPressListener and SliderDragListener, which set the model value
 * from the pointer x.
 */
package app.subtitle2;

import app.ui.ColorPalette;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;

/**
 * Komponen yang menyaru sebagai {@code JSlider} terekspos.
 * 
 *
 */
final class SliderBar extends JComponent {
	LabeledSlider model;
	private int fillWidth = 0;

	/**
	 * Buat {@code SliderBar} dengan opsi dibuat default waktu inisialisasi.
	 * 
	 * @param model
	 *            Komponen kontainer yang bersangkutan.
	 */
	public SliderBar(final LabeledSlider model) {
		super();
		this.model = model;
		this.setPreferredSize(new Dimension(250, 13));

		addMouseListener(new SliderPressListener(this));
		addMouseMotionListener(new SliderDragListener(this));

	}

	@Override
	protected final void paintComponent(final Graphics g) {

		g.setColor(ColorPalette.darkGray);
		g.fillRect(0, 0, this.getWidth(), this.getHeight());

		// Values at or above getStep fill the whole track minus the knob. Otherwise the fill is
		// the value's share of the range from getMinValue to getStep, applied to the width minus
		// 10. The knob is drawn right after the fill.
		if (model.getValue() >= model.getStep()) {
			fillWidth = this.getWidth() - 10;
		} else {
			fillWidth = (int) ((this.getWidth() - 10) * ((model.getValue() - model.getMinValue()) / (model.getStep() - model.getMinValue())));
		}

		g.setColor(ColorPalette.accent);
		g.fillRect(0, 0, fillWidth, this.getHeight());

		g.setColor(ColorPalette.offWhite);
		g.fillRect(fillWidth, 0, 10, this.getHeight());
	}

}
