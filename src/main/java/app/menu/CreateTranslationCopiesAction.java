package app.menu;

import app.subtitle.Timeline;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Menu action that asks the Timeline singleton to create a translation copy of every block.
 */
final class CreateTranslationCopiesAction implements ActionListener {
    /**
     * owner is kept but never read; the action uses only the Timeline singleton.
     */
    private MainMenu owner;

    CreateTranslationCopiesAction(MainMenu oldOwner) {
        this.owner = oldOwner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        // Each click calls this again without asking, so a second click repeats the copy request.
        Timeline.getInstance().startTranslationCopy();
    }
}
