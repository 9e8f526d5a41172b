/*
 * While dragging, maps the pointer x over the track width minus the 10-pixel knob onto the range
 * from getMinValue to getStep. A negative x counts as zero; an x past the end is not clamped here.
 */
package app.subtitle2;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

final class SliderDragListener extends MouseMotionAdapter {
	private SliderBar bar;

	/**
	 * {@code MouseMotionListener} yang dirancang khusus untuk mengotaki
	 * {@link SliderBar}.
	 * 
	 * @param bar
	 */
	SliderDragListener(final SliderBar bar) {
		super();
		this.bar = bar;
	}

	@Override
	public final void mouseDragged(final MouseEvent e) {
		bar.model.setValue((float) (e.getX() < 0 ? 0 : e.getX()) / (bar.getWidth() - 10)
				* (bar.model.getStep() - bar.model.getMinValue())
				+ bar.model.getMinValue());
	}

}
