/*
 * Toggles the dialog's reference pane on each click, revalidates the row grid and swaps the arrow
 * glyph to match the pane's new visibility.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ArrowToggleListener extends MouseAdapter { //创建显示或者隐藏参照区域的鼠标监听器
    private TranslateDialog dialog;

    ArrowToggleListener(TranslateDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void mouseClicked(MouseEvent e) { //单击时切换
        dialog.referencePane.setVisible(!dialog.referencePane.isVisible()); //切换显示或隐藏
        dialog.rowsPanel.revalidate(); //刷新主面板布局
        // The glyph is chosen from the state after the toggle, not before it.
        if (dialog.referencePane.isVisible()) {
            dialog.toggleLabel.setText("\uf0da"); //参照区显示时的箭头图标
        } else {
            dialog.toggleLabel.setText("\uf0d9"); //参照区隐藏时的箭头图标
        }
    }
}
