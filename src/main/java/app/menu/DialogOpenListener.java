/*
 * Each time the action fires, opens a new style dialog loaded with the owning menu's currently
 * selected subtitle lines.
 */
package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.ui.StyleDialog;

final class DialogOpenListener implements ActionListener
{
    private SubtitleStyleMenu owner;

    DialogOpenListener(SubtitleStyleMenu owner)
    {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e)
    {
        StyleDialog dialog;
        (dialog = new StyleDialog()).loadSubtitles(owner.selectedLines);
        dialog.setVisible(true);
    }
}
