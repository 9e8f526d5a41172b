/*
 * Action listener for an EffectEditorDialog whose handler has an empty body, so actions trigger
 * nothing.
 */
package app.ui;

final class NoOpActionListener implements java.awt.event.ActionListener {
    private app.ui.EffectEditorDialog owner;

    NoOpActionListener(app.ui.EffectEditorDialog panel) {
        owner = panel;
    }

    @Override
    public final void actionPerformed(java.awt.event.ActionEvent event) {
    }
}
