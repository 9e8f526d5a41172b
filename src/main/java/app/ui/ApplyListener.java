/*
 * Writes the style dialog's choice into the dialogue of every loaded block, sets the dialog's mode
 * to OK_OPTION and closes it.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JOptionPane;

final class ApplyListener implements ActionListener {
    private StyleDialog owner;

    ApplyListener(StyleDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent arg0) {
        // owner.subtitles is set only when loadSubtitles gets a non-null list, so loadSubtitles
        // must have run before Apply is clicked.
        for (Segment sub : (ArrayList<Segment>) this.owner.subtitles) {
            // Auto clears each block's change-style flag and leaves its stored style name alone.
            // Manual sets the flag and writes the combo's current name.
            if (this.owner.autoRadio.isSelected()) {
                sub.getDialogue().setChangeStyle(false);
            } else {
                sub.getDialogue().setChangeStyle(true);
                sub.getDialogue().setStyleName(this.owner.styleCombo.getSelectedItem().toString());
            }
        }
        this.owner.mode = JOptionPane.OK_OPTION;
        this.owner.dispose();
    }
}
