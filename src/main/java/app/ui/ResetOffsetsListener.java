/*
 * Zeroes both dials only. Segment times already written by the dial listeners stay as they are,
 * and matchedRanges keeps the times it recorded.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 重置偏移监听器。
 * 重置起始和结束滑块的偏移值到零。
 */
final class ResetOffsetsListener implements ActionListener
{
    ResetOffsetsListener(TimeAxisAdvancedDialog dialog)
    {
        owner = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent e)
    {
        owner.startOffsetSlider.setDegrees(0L);
        owner.endOffsetSlider.setDegrees(0L);
    }

    private TimeAxisAdvancedDialog owner;
}
