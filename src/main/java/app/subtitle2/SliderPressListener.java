/*
 * Sets the model value as soon as the track is pressed, using the same mapping as dragging: with
 * width 260, minimum 0 and step 10, a press at x 125 gives 125 / 250 * 10 = 5.
 */
package app.subtitle2;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class SliderPressListener extends MouseAdapter {
	private SliderBar bar;

	/**
	 * Ciptakan MouseAdapter dengan kemampuan khusus melayani tekan-tahan
	 * {@link SliderBar}.
	 * 
	 * @param bar
	 */
	SliderPressListener(final SliderBar bar) {
		super();
		this.bar = bar;
	}

	@Override
	public final void mousePressed(final MouseEvent e) {
		bar.model.setValue((float) (e.getX() < 0 ? 0 : e.getX()) / (bar.getWidth() - 10)
				* (bar.model.getStep() - bar.model.getMinValue())
				+ bar.model.getMinValue());
	}
}
