/*
 * Renders each list cell with one shared TextCell that is relabelled from the cell's String value,
 * highlighted when selected, and used to notify an optional ListItemListener when the selected row
 * changes.
 */
package org.daltanix.views.ui;

import java.awt.Component;

import javax.swing.JList;
import javax.swing.ListCellRenderer;

import app.subtitle2.TextCell;

public final class ListItemRenderer extends TextCell implements ListCellRenderer {
	/**
	 * Last row reported to the listener; starts at -1 so the first selected row always fires.
	 */
	private int index = -1;
	private ListItemListener listener;

    @SuppressWarnings("unchecked")
	@Override
    public final Component getListCellRendererComponent(final JList list,
                                                  final Object value,
                                                  final int index,
                                                  final boolean isSelected,
                                                  final boolean cellHasFocus) {

        setName((String)value);		
        if (isSelected && index != -1) {
        	setHighlighted(true);
        	// Fires only when the row changes, so repainting the same selected row repeatedly does
        	// not notify again.
        	if (this.index != index) {
        		this.index = index;
        		if (listener != null) {
        			listener.onSelect((String)value);
        		}
        	}
        } else {
        	setHighlighted(false);
        }

        return this;
    }

	/**
	 * Lets callers reset the remembered row, e.g. to -1 so the next selection notifies even for
	 * the same row.
	 */
	public final void setIndex(int index) {
		this.index = index;
	}
	
	public final void setListener(ListItemListener listener) {
		this.listener = listener;
	}
}
