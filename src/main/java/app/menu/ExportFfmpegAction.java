/*
 * Menu action that starts the "video-ffmpeg" export through DaltaNix on every click, with no
 * SubtitleExporter2 login or slot check first.
 */
package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.daltanix.main.DaltaNix;

final class ExportFfmpegAction implements ActionListener {
    private MainMenu owner;

    ExportFfmpegAction(MainMenu oldOwner) {
        this.owner = oldOwner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        DaltaNix.getInstance();
        DaltaNix.exportMedia("video-ffmpeg");
    }
}
