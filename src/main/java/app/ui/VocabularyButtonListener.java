/*
 * Handles clicks on a WordChip. The "+" chip ignores them, a right click removes the chip from the
 * dialog's word panel, and any other click inserts the chip's text at the translation area's
 * caret.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.text.BadLocationException;

final class VocabularyButtonListener extends MouseAdapter {

    private WordChip button;

    VocabularyButtonListener(WordChip button) {
        this.button = button;
    }

    @Override
    public final void mouseClicked(MouseEvent e) {
        if (button.getText().equals("<html>＋</html>")) return;
        // Button 3 is the right mouse button. Both revalidate and repaint are needed so the
        // remaining chips reflow and the removed chip's area is cleared.
        if (e.getButton() == 3) {
            button.panel.wordsPanel.remove(button);
            button.panel.wordsPanel.revalidate();
            button.panel.wordsPanel.repaint();
            return;
        }
        try {
            // A caret outside the document raises BadLocationException, which is swallowed, so the
            // click inserts nothing.
            button.panel.transArea.getDocument().insertString(button.panel.transArea.getCaretPosition(), button.getText(), null);
        } catch (BadLocationException ble) {
            ;
        }
    }

}
