/*
 * Closes the export dialog when its cancel button fires by disposing the dialog passed in at
 * construction, which releases its window.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 取消按钮动作监听器。
 */
final class CancelButtonListener implements ActionListener {

    private SubtitleExportDialog dialog;

    CancelButtonListener(SubtitleExportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        dialog.dispose();
    }
}
