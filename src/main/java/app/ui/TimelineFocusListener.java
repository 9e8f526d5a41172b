/*
 * On focus loss it cancels any pending J or K mark, resetting its start to -1, and restores wheel
 * scrolling that an Alt press turned off; both events repaint.
 */
package app.ui;

import java.awt.event.FocusEvent;

final class TimelineFocusListener implements java.awt.event.FocusListener
{
	private FocusTarget panel;
	
	TimelineFocusListener(FocusTarget p) {
		this.panel = p;
	}

	@Override
	public final void focusLost(FocusEvent e) {
		panel.selectionStartTime = -1L;
		panel.hovering = false;
		panel.locked = false;
		panel.getScrollPane().setWheelScrollingEnabled(true);
		panel.getScrollPane().repaint();
	}

	@Override
	public final void focusGained(FocusEvent e) {
		panel.getScrollPane().repaint();
	}
}
