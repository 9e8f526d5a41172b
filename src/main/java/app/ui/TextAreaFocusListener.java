/*
 * Makes the text area unfocusable whenever it loses focus, so it needs a click or
 * OpenFindReplaceTask to take focus again.
 */
package app.ui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class TextAreaFocusListener extends FocusAdapter {
    private SubtitleInputPanel owner;

    TextAreaFocusListener(SubtitleInputPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void focusLost(FocusEvent arg0) {
        this.owner.textArea.setFocusable(false);
    }
}
