/*
 * Switches the row header between line numbers and per-line lengths when the line-length radio
 * button changes, and reports the new mode in the status label.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class LineModeListener
        implements ItemListener {
    private FindReplaceDialog dialog;
    
    LineModeListener(FindReplaceDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public final void itemStateChanged(ItemEvent e) {
        // The event also fires on deselect when line numbers are chosen, so the mode is read from
        // the button's state.
        if (dialog.lineLengthRadio.isSelected()) {
            dialog.lineNumberView.setMode(EditorViews.RowHeaderMode.LINE_LENGTH);
            dialog.statusLabel.setText("文本编辑框左侧将显示每行字数，字数超标的行将高亮显示");
        } else {
            dialog.lineNumberView.setMode(EditorViews.RowHeaderMode.LINE_NUM);
            dialog.statusLabel.setText("文本编辑框左侧将显示每行编号，当前行将高亮显示");
        }
        dialog.lineNumberView.updateUI();
    }
}
