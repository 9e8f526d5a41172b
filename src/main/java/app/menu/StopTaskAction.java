package app.menu;

import app.subtitle.Timeline;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Menu action that asks the Timeline singleton to stop its current task.
 */
final class StopTaskAction implements ActionListener {
    private MainMenu owner;

    StopTaskAction(MainMenu oldOwner) {
        this.owner = oldOwner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        Timeline.getInstance().startTranslationCopy();
    }
}
