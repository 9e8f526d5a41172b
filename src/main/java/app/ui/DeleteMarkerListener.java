package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Delete item that removes the ClipMarker from the marker list.
 */
final class DeleteMarkerListener implements ActionListener {
	
	private ClipMarker control;
	
	DeleteMarkerListener(ClipMarker control){
		this.control =control;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		// Removal goes through the static list method, passing the marker this item was built for.
		ClipMarker.removeFromList(control);
	}

}
