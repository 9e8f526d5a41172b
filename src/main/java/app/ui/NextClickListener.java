/*
 * Moves the dialog to the next line of its group through goNext whenever the attached component is
 * clicked.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class NextClickListener extends MouseAdapter { //创建前往下一条句子的鼠标监听器
    private TranslateDialog dialog;

    NextClickListener(TranslateDialog translateDialog) {
        super();
        dialog = translateDialog;
    }

    @Override
    public final void mouseClicked(MouseEvent e) {
        dialog.goNext();
    }
}
