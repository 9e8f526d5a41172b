package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.ui.SubtitleStyleDialog;

/**
 * Opens a new style dialog on every click, preloaded with the owner's currently selected lines.
 */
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
        SubtitleStyleDialog dialog;
        (dialog = new SubtitleStyleDialog()).setSegments(owner.selectedLines);
        dialog.setVisible(true);
    }
}
