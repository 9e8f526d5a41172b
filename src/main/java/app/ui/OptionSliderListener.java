/*
 * Writes the letter-spacing slider value of SettingsPanel2 into the panel's current style on every
 * slider change event, including each step of a drag.
 */
package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * 设置字间距监听
 */
final class OptionSliderListener implements ChangeListener
{
    private SettingsPanel2 owner;

    /**
     * 设置字间距监听
     */
    OptionSliderListener(final SettingsPanel2 owner)
    {
        this.owner = owner;
    }

    @Override
    public final void stateChanged(final ChangeEvent arg0)
    {
        // Nothing is written while the panel's updating flag is set or while it has no style.
        if (!(!owner.updating && owner.getStyle() != null))
        {
            return;
        }
        owner.getStyle().setSpacing(owner.letterSpacingSlider.getValue());
    }
}
