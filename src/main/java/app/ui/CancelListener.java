package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Closes without touching the blocks, so mode stays CANCEL_OPTION.
 * Also closes the import dialog with nothing imported.
 */
final class CancelListener implements ActionListener {
    private StyleDialog owner;

	private BilingualImportDialog dialog;
	
    CancelListener(StyleDialog owner) {
        this.owner = owner;
    }

	CancelListener(BilingualImportDialog dialog) {
		this.dialog = dialog;
	}
	
    @Override
    public final void actionPerformed(ActionEvent arg0) {
        if (this.owner != null) this.owner.dispose();
        else dialog.dispose();
    }
}
