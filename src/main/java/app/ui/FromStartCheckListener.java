/*
 * Rebuilds the matched ranges whenever the from-start box changes. While it is checked,
 * refreshRanges uses 0 as both the span start and baseStart instead of the start field.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * 从头开始复选框监听器。
 * 在勾选或取消"从头开始"复选框时刷新匹配字幕列表。
 */
final class FromStartCheckListener implements ItemListener
{

    FromStartCheckListener(TimeAxisAdvancedDialog owner)
    {
        this.owner = owner;
    }

    @Override
    public final void itemStateChanged(ItemEvent e)
    {
        owner.refreshRanges();
    }

    private TimeAxisAdvancedDialog owner;
}
