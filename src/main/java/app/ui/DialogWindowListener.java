/*
 * Ties the dialog's HTTP client to the window's lifetime. The client is initialised when the
 * window first opens and closed when the user asks to close the window. Closing is skipped when no
 * client was set, and a close failure is only printed.
 */
package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;

final class DialogWindowListener extends WindowAdapter {

    private CaptionFetchDialog dialog;

    DialogWindowListener(CaptionFetchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void windowOpened(WindowEvent _e) {
        dialog.initHttpClient();
        super.windowOpened(_e);
    }

    @Override
    public final void windowClosing(WindowEvent _e) {
        if (dialog.httpClient != null) {
            try {
                dialog.httpClient.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
        super.windowClosing(_e);
    }
}
