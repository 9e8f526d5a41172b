/*
 * Queues a preview repaint whenever the safe-frame check box changes.
 */
package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * 显示安全框选项改变响应
 */
final class SafeFrameCheckListener implements ChangeListener
{
    private StyleEditDialog owner;

    /**
     * 显示安全框选项改变响应
     */
    SafeFrameCheckListener(final StyleEditDialog owner)
    {
        this.owner = owner;
    }

    @Override
    public final void stateChanged(final ChangeEvent e)
    {
        // A ChangeListener on a button also fires on rollover and press, not just on a toggle.
        owner.onStyleChanged();
    }
}
