/*
 * Rewrites the insert dialog's text area with the result of FfmpegLocator.removeBlankLines applied
 * to its current text.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.ffmpeg.FfmpegLocator;

final class RemoveBlankLinesListener implements ActionListener {

    private SubtitleInsertDialog dialog;

    RemoveBlankLinesListener(SubtitleInsertDialog dialog) {
        this.dialog = dialog;
    }

    public final void actionPerformed(ActionEvent arg0) {
        this.dialog.textArea.setText(FfmpegLocator.removeBlankLines(this.dialog.textArea.getText()));
    }
}
