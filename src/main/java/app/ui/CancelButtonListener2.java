/*
 * Handles Cancel by feeding the style text captured when the dialog was built back into the live
 * style, then closes the dialog.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * “取消”按钮点击事件响应
 */
final class CancelButtonListener2 implements ActionListener
{
    private StyleEditDialog owner;

    CancelButtonListener2(final StyleEditDialog owner)
    {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(final ActionEvent e)
    {
        owner.getStyle().updateFromString(owner.styleName, false);
        owner.dispose();
    }
}
