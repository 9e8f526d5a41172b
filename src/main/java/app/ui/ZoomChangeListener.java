/*
 * Copies the vertical scale slider's value into the current style's vertical scale, skipping while
 * the panel is updating or has no style.
 */
package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class ZoomChangeListener implements ChangeListener {
    private SettingsPanel2 panel;

    ZoomChangeListener(SettingsPanel2 panel) {
        this.panel = panel;
    }

    @Override
    public final void stateChanged(ChangeEvent event) {
        if (panel.updating) return;
        if (panel.getStyle() == null) return;
        // A zero slider value is stored as 1.0 instead, so this listener never passes a zero scale
        // to the style.
        if (panel.verticalScaleSlider.getValue() == 0) {
            panel.getStyle().setScaleY(1.0f);
        } else {
            panel.getStyle().setScaleY(panel.verticalScaleSlider.getValue());
        }

    }
}
