/*
 * Renders list cells by looking up each String value as a style name in the shared AssStyleManager
 * and showing it in one reused ItemCell, expanded to its detailed form only for the selected row.
 */
package org.daltanix.views.ui;

import app.ass.AssStyleManager;

import app.subtitle2.ItemCell;

import java.awt.Component;

import javax.swing.JList;
import javax.swing.ListCellRenderer;

public final class PlainListCellRenderer extends ItemCell implements ListCellRenderer {

    @SuppressWarnings("unchecked")
	@Override
    public final Component getListCellRendererComponent(final JList list,
                                                  final Object value,
                                                  final int index,
                                                  final boolean isSelected,
                                                  final boolean cellHasFocus) {

        // A value that is not a String throws ClassCastException here; the looked-up style is
        // passed to setEntry as returned.
        setEntry(AssStyleManager.getInstance().getStyleByName((String)value));
        if (isSelected && index != -1) {
        	setDetailed(true);
        } else {
        	setDetailed(false);
        }

        return this;
    }

}
