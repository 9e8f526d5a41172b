/*
 * Each press creates a new JFugue Player, sets its sequencer tempo to 80 BPM and plays a fixed
 * music string.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.jfugue.Player;

final class MidiTestListener implements ActionListener {

    private TestToolsDialog dialog;

    MidiTestListener(TestToolsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        Player player = new Player();
        // The tempo is set before play so the string is rendered at 80 beats per minute.
        player.getSequencer().setTempoInBPM(80F);
        player.play("I12 A5 F5 G5 C6ww");
    }

}
