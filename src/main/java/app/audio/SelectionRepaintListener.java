/*
 * Repaints the stitch dialog's thumbnail panel on every list selection change, including the
 * intermediate events sent while a selection is still adjusting.
 */
package app.audio;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class SelectionRepaintListener implements ListSelectionListener {

	private StitchDialog owner;

	SelectionRepaintListener(StitchDialog owner) {
		this.owner = owner;
	}

	public final void valueChanged(ListSelectionEvent e) {
		owner.thumbnailPanel.repaint();
	}

}
