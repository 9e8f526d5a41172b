/*
 * Queues a preview repaint each time the screenshot check box is selected or cleared, including
 * the selection made in the dialog's constructor.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * 预览时是否显示背景截图改变响应
 */
final class VideoShotCheckListener implements ItemListener
{
    private StyleEditDialog owner;

    /**
     * 预览时是否显示背景截图改变响应
     */
    VideoShotCheckListener(final StyleEditDialog owner)
    {
        this.owner = owner;
    }

    @Override
    public final void itemStateChanged(final ItemEvent e)
    {
        owner.onStyleChanged();
    }
}
