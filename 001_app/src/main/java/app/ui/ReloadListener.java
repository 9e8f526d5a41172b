package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Reload button that makes the ClipMarker load its markers again.
 */
final class ReloadListener implements ActionListener {
	
	private ClipMarker control;
	
	ReloadListener(ClipMarker control){
		this.control =control;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		control.loadMarkers();
	}

}
