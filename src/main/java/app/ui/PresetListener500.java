/*
 * Preset action that calls setType(500) on the ClipMarker it was built for.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PresetListener500 implements ActionListener {
	
	private ClipMarker control;
	
	PresetListener500(ClipMarker control){
		this.control =control;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		control.setType(500);
	}

}
