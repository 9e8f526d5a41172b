/*
 * Menu action for the "video-assmov-ffmpeg" export, gated by two SubtitleExporter2 checks.
 */
package app.menu;

import app.login.SubtitleExporter2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.daltanix.main.DaltaNix;

final class ExportAssMovAction implements ActionListener {
    private MainMenu owner;

    ExportAssMovAction(MainMenu oldOwner) {
        this.owner = oldOwner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        // Short-circuit: isSlot1Active is called only after requireLogin returns true, and the
        // export starts only when both return true.
        if (SubtitleExporter2.requireLogin(true) && SubtitleExporter2.isSlot1Active(true)) {
            DaltaNix.getInstance();
            DaltaNix.exportMedia("video-assmov-ffmpeg");
        }
    }
}
