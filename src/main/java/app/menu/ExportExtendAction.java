/*
 * Menu action for the "video-extend-ffmpeg" export, which runs only when
 * SubtitleExporter2.requireLogin(true) and then isSlot1Active(true) both return true; when login
 * fails, the slot check is not reached.
 */
package app.menu;

import app.login.SubtitleExporter2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.daltanix.main.DaltaNix;

final class ExportExtendAction implements ActionListener {
    private MainMenu owner;

    ExportExtendAction(MainMenu oldOwner) {
        this.owner = oldOwner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        if (SubtitleExporter2.requireLogin(true) && SubtitleExporter2.isSlot1Active(true)) {
            DaltaNix.getInstance();
            DaltaNix.exportMedia("video-extend-ffmpeg");
        }
    }
}
