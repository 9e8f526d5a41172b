/*
 * Menu action that starts the "video-x265-ffmpeg" export through DaltaNix on every click, with no
 * SubtitleExporter2 login or slot check first.
 */
package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.daltanix.main.DaltaNix;

final class ExportX265Action implements ActionListener {
    private MainMenu owner;

    ExportX265Action(MainMenu oldOwner) {
        this.owner = oldOwner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        DaltaNix.getInstance();
        DaltaNix.exportMedia("video-x265-ffmpeg");
    }
}
