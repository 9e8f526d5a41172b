/*
 * Copies the strike-out check box state of SettingsPanel2 into the panel's current style whenever
 * the box's item state changes.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * 设置删除线样式监听
 */
final class SecondOptionToggleListener implements ItemListener
{
    private SettingsPanel2 owner;

    /**
     * 设置删除线样式监听
     */
    SecondOptionToggleListener(final SettingsPanel2 owner)
    {
        this.owner = owner;
    }

    @Override
    public final void itemStateChanged(final ItemEvent arg0)
    {
        // Continues only when the panel's updating flag is clear and a style is attached;
        // otherwise the event is dropped.
        if (!(!owner.updating && owner.getStyle() != null))
        {
            return;
        }
        owner.getStyle().setStrikeOut(owner.strikeCheck.isSelected());
    }
}
