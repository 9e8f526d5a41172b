package app.menu;

import app.license.ExportChecks;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.daltanix.main.DaltaNix;

/**
 * Gated by the same two registration checks as the other licensed exports.
 */
final class ExportDnxhdAction implements ActionListener {
    private MainMenu owner;

    ExportDnxhdAction(MainMenu oldOwner) {
        this.owner = oldOwner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        if (ExportChecks.isMachineRegistered(true) && ExportChecks.isAppletRegistered(true)) {
            DaltaNix.prepare();
            DaltaNix.startTask("video-dnxhd-ffmpeg");
        }
    }
}
