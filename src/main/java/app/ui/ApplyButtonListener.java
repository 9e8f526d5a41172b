/*
 * Handles the style dialog's Apply button. It prints the edited style, shows a toast with the
 * style's name and closes the dialog without restoring the saved style text.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 应用样式改变响应
 */
final class ApplyButtonListener implements ActionListener
{
    private StyleEditDialog owner;
    
    /**
     * 应用样式改变响应
     */
    ApplyButtonListener(final StyleEditDialog owner)
    {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(final ActionEvent e)
    {
        // print the final style
        System.out.println(owner.getStyle().toString());

        // update alert
        ToastDialog.show("样式" + owner.getStyle().getName() + "已更新");
        
        // dispose() does not raise windowClosing, so the restore in StyleEditWindowListener does
        // not run and the edits are kept.
        owner.dispose();
    }
}
