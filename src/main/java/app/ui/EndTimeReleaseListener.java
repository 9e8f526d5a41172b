/*
 * After a mouse release on the end field, keeps the end strictly after the start by moving the
 * start to one below the end when needed, then rebuilds the matched ranges.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * 结束时间释放监听器。
 * 在释放结束时间输入框后刷新匹配字幕。
 */
final class EndTimeReleaseListener extends MouseAdapter
{
    EndTimeReleaseListener(TimeAxisAdvancedDialog dialog)
    {
        owner = dialog;
    }

    @Override
    public final void mouseReleased(MouseEvent e)
    {
        if (owner.endTimeField.getTime() <= owner.startTimeField.getTime())
        {
            owner.startTimeField.setTime(owner.endTimeField.getTime() - 1L);
        }
        owner.refreshRanges();
    }

    private TimeAxisAdvancedDialog owner;
}
