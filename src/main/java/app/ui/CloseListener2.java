/*
 * Closes the time-axis dialog for the OK button without touching the dials or the segments, so any
 * times the dials last wrote stay in place.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 关闭监听器2。
 * 关闭高级时间轴调整对话框。
 */
final class CloseListener2 implements ActionListener
{

    CloseListener2(TimeAxisAdvancedDialog owner)
    {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e)
    {
        owner.dispose();
    }

    private TimeAxisAdvancedDialog owner;
}
