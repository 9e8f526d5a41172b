/*
 * Handles the style dialog's window events. On opening it may start the guide's ScrollDemoThread,
 * and on a close request it restores the style from the dialog's saved text.
 */
package app.ui;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import Settings.Settings;

/**
 * 样式编辑窗口打开与关闭事件响应
 */
final class StyleEditWindowListener implements WindowListener
{
    private StyleEditDialog owner;

    StyleEditWindowListener(final StyleEditDialog owner)
    {
        this.owner = owner;
    }

    @Override
    public void windowOpened(final WindowEvent e)
    {
        System.out.println("style-edit-dialog-opend");
        // The demo starts only while the static opened flag is false and the guide setting is on.
        if (!StyleEditDialog.opened
            && Settings.getInstance().isGuide())
        {
            new ScrollDemoThread(this.owner).start();
        }
    }

    @Override
    public void windowIconified(final WindowEvent e)
    {

    }

    @Override
    public void windowDeiconified(final WindowEvent e)
    {

    }

    @Override
    public void windowDeactivated(final WindowEvent e)
    {

    }

    /**
     * windowClosing comes from a user close request such as the title-bar button, not from
     * dispose(), so the Apply and Cancel paths never reach this restore.
     */
    @Override
    public void windowClosing(final WindowEvent e)
    {
        owner.getStyle().updateFromString(owner.styleName, false);
        System.out.println("关闭样式窗口，重置样式");
    }

    @Override
    public void windowClosed(final WindowEvent e)
    {
        

    }

    @Override
    public void windowActivated(final WindowEvent e)
    {

    }
}
