package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.daltanix.main.DaltaNix;

/**
 * Shows the existing translator window again; no new window is created.
 */
final class ShowTranslatorAction implements ActionListener {
    /**
     * Held only; actionPerformed uses the static timelinePanel and never this owner.
     */
    private MainMenu owner;

    ShowTranslatorAction(MainMenu oldOwner) {
        this.owner = oldOwner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        DaltaNix.timelinePanel.setVisible(true); // 显示
    }
}
