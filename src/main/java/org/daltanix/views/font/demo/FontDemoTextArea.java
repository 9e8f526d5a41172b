/*
 * Text area that, whenever it gains focus, pushes its own font into the font chooser toolbar and
 * registers itself as a listener, so font choices made in the toolbar are then applied to its
 * text.
 */
package org.daltanix.views.font.demo;

import ui.font.FontListener;
import ui.font.FontChooserToolBar;

import java.awt.Font;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTextArea;

public final class FontDemoTextArea extends JTextArea implements FontListener, FocusListener {

    public FontDemoTextArea(FontChooserToolBar ctrl) {
        addFocusListener(FontDemoTextArea.this);
        this.target = ctrl;
    }

    @Override
    public void onFontChanged(Font font) {
        setFont(font);
    }
    private final FontChooserToolBar target;

    @Override
    public void focusGained(FocusEvent event) {
        target.setCurrentFont(getFont());
        target.addFontListener(FontDemoTextArea.this);
    }

    @Override
    public void focusLost(FocusEvent event) {
    }
}
