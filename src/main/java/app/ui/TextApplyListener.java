/*
 * Hands the whole text of the caption dialog's output area to FfmpegLocator.applyText whenever its
 * action fires, without checking whether the text is empty.
 */
package app.ui;

import app.ffmpeg.FfmpegLocator;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TextApplyListener implements ActionListener {

    private CaptionFetchDialog dialog;

    TextApplyListener(CaptionFetchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        FfmpegLocator.applyText(dialog.outputArea.getText());
    }
}
