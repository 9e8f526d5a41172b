/*
 * Reset writes the style text captured at dialog creation back into the live style and leaves the
 * dialog open.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 重置回初始样式
 */
final class ResetButtonListener implements ActionListener
{
    private StyleEditDialog owner;

    /**
     * 重置回初始样式
     */
    ResetButtonListener(final StyleEditDialog owner)
    {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(final ActionEvent e)
    {
        // restore the original style
        owner.getStyle().updateFromString(owner.styleName, false);
        // After the restore, gives the settings panel its own style object again, then queues a
        // preview repaint.
        owner.subtitleEditor.setStyle(owner.subtitleEditor.getStyle());
        owner.onStyleChanged();
    }
}
