/*
 * Moves the dialog to the previous line of its group through goPrevious on each click, the same
 * step as F9.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class PrevClickListener extends MouseAdapter { //创建前往上一条句子的鼠标监听器
    private TranslateDialog dialog;

    PrevClickListener(TranslateDialog translateDialog) {
        super();
        dialog = translateDialog;
    }

    @Override
    public final void mouseClicked(MouseEvent e) {
        dialog.goPrevious();
    }
}
