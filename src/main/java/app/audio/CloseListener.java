/*
 * Disposes the ConverterDialog it was built with whenever the component it is attached to fires an
 * action.
 */
package app.audio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseListener implements ActionListener {
	private ConverterDialog owner;
	
	CloseListener(ConverterDialog o) {
		owner = o;
	}
	
	@Override
	public final void actionPerformed(ActionEvent event) {
		owner.dispose();
	}

}
