/*
 * When Enter is pressed, applies the text typed into a LabeledSlider's value field, checking and
 * parsing it with Commons Validator's float routines.
 */
package app.subtitle2;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import org.apache.commons.validator.GenericTypeValidator;
import org.apache.commons.validator.GenericValidator;

final class ValueKeyAdapter extends KeyAdapter {
	private LabeledSlider owner;

	/**
	 * Ciptakan Adapter khusus untuk sejumlah pemuatan nilai di {@link LabeledSlider}.
	 * 
	 * @param owner
	 */
	ValueKeyAdapter(final LabeledSlider owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void keyPressed(final KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ENTER) {

			// Text that is not a valid float is dropped, and the current value is passed to
			// setValue again instead.
			if (GenericValidator.isFloat(owner.valueField.getText())) {
				owner.setValue(GenericTypeValidator.formatFloat(owner.valueField.getText()).floatValue());
			} else {
				owner.setValue(owner.getValue());
			}
		}
	}

}
