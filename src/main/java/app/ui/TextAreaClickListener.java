/*
 * On a click into the text area, makes it focusable again and requests focus, undoing the
 * switch-off done by TextAreaFocusListener.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class TextAreaClickListener extends MouseAdapter {
    private SubtitleInputPanel owner;

    TextAreaClickListener(SubtitleInputPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void mouseClicked(MouseEvent mouseEvent) {
        this.owner.textArea.setFocusable(true);
        this.owner.textArea.requestFocusInWindow();
    }
}
