/*
 * Menu action for the "video-mp4cc-ffmpeg" export, which starts only when
 * SubtitleExporter2.requireLogin(true) and then isSlot1Active(true) both return true; a false
 * login result skips the slot check.
 */
package app.menu;

import app.login.SubtitleExporter2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.daltanix.main.DaltaNix;

final class ExportMp4ccAction implements ActionListener {
    private MainMenu owner;

    ExportMp4ccAction(MainMenu oldOwner) {
        this.owner = oldOwner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        if (SubtitleExporter2.requireLogin(true) && SubtitleExporter2.isSlot1Active(true)) {
            DaltaNix.getInstance();
            DaltaNix.exportMedia("video-mp4cc-ffmpeg");
        }
    }
}
