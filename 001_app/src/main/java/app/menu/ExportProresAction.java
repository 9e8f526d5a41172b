package app.menu;

import app.license.ExportChecks;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.daltanix.main.DaltaNix;

/**
 * The export runs only when both the machine check and the applet check return true.
 */
final class ExportProresAction implements ActionListener {
    private MainMenu owner;

    ExportProresAction(MainMenu oldOwner) {
        this.owner = oldOwner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        if (ExportChecks.isMachineRegistered(true) && ExportChecks.isAppletRegistered(true)) {
            DaltaNix.prepare();
            DaltaNix.startTask("video-prores-ffmpeg");
        }
    }
}
