package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Closes without touching the blocks, so mode stays CANCEL_OPTION.
 */
final class CancelListener implements ActionListener {
    private StyleDialog owner;

    CancelListener(StyleDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent arg0) {
        this.owner.dispose();
    }
}
