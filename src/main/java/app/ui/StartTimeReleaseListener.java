/*
 * After a mouse release on the start field, keeps the end strictly after the start by moving the
 * end to one past the start when needed, then rebuilds the matched ranges.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * 起始时间释放监听器。
 * 在释放起始时间输入框后刷新匹配字幕。
 */
final class StartTimeReleaseListener extends MouseAdapter
{
    StartTimeReleaseListener(TimeAxisAdvancedDialog dialog)
    {
        owner = dialog;
    }

    @Override
    public final void mouseReleased(MouseEvent e)
    {
        if (owner.endTimeField.getTime() <= owner.startTimeField.getTime())
        {
            owner.endTimeField.setTime(owner.startTimeField.getTime() + 1L);
        }
        owner.refreshRanges();
    }

    private TimeAxisAdvancedDialog owner;
}
