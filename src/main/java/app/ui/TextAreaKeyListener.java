/*
 * Handles keys while the text area has focus. F1 toggles playback, F8 opens find-and-replace, F9
 * and F10 shrink or grow the text area's font by one point, and Escape moves focus to FocusTarget.
 */
package app.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.SwingUtilities;

import org.daltanix.main.DaltaNix;

final class TextAreaKeyListener extends KeyAdapter {
    private SubtitleInputPanel owner;

    TextAreaKeyListener(SubtitleInputPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void keyPressed(KeyEvent keyEvent) {
        int keyCode = keyEvent.getKeyCode();
        if (keyCode == KeyEvent.VK_F1) {
            DaltaNix.getInstance();
            DaltaNix.togglePlayback();
            // Consumed so the text area's own key handling does not also act on F1.
            keyEvent.consume();
        } else if (keyCode == KeyEvent.VK_F8) {
            SwingUtilities.invokeLater(new OpenFindReplaceTask(this.owner));
        } else if (keyCode == KeyEvent.VK_F9) {
            int fontSize = this.owner.textArea.getFont().getSize();
            // The size is kept between 12 and 32 in steps of one. At 12, F9 changes nothing but
            // the key is still consumed, and the same holds for F10 at 32.
            if (fontSize > 12) {
                this.owner.textArea.setFont(this.owner.textArea.getFont().deriveFont((float) (fontSize - 1)));
                // Logs the new size to standard output.
                System.out.println(new StringBuilder("content-font-size=")
                        .append(this.owner.textArea.getFont().getSize()).toString());
            }
            keyEvent.consume();
        } else if (keyCode == KeyEvent.VK_F10) {
            int fontSize2 = this.owner.textArea.getFont().getSize();
            if (fontSize2 < 32) {
                this.owner.textArea.setFont(this.owner.textArea.getFont().deriveFont((float) (fontSize2 + 1)));
                System.out.println(new StringBuilder("content-font-size=")
                        .append(this.owner.textArea.getFont().getSize()).toString());
            }
            keyEvent.consume();
        } else if (keyCode == KeyEvent.VK_ESCAPE) {
            // Leaving the text area fires TextAreaFocusListener, which makes the area unfocusable
            // again. Neither this Escape event nor F8 is consumed.
            FocusTarget.getInstance().requestFocusInWindow();
        }
    }
}
