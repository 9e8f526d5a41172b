/*
 * Rebuilds the matched ranges when the to-end box changes. While it is checked, refreshRanges uses
 * 360000000 as the span end instead of the end field.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * 到最后复选框监听器。
 * 在勾选或取消"到最后"复选框时刷新匹配字幕列表。
 */
final class ToEndCheckListener implements ItemListener
{
    ToEndCheckListener(TimeAxisAdvancedDialog dialog)
    {
        owner = dialog;
    }

    @Override
    public final void itemStateChanged(ItemEvent e)
    {
        owner.refreshRanges();
    }

    private TimeAxisAdvancedDialog owner;
}
