/*
 * Runnable that ImportBilingualScriptAction queues on the Swing event thread; each run builds a
 * new BilingualImportDialog with a null argument and shows it.
 */
package app.menu;

import app.ui.BilingualImportDialog;

final class BilingualImportDialogRunner implements Runnable {
    private ImportBilingualScriptAction owner;

    BilingualImportDialogRunner(ImportBilingualScriptAction oldOwner) {
        this.owner = oldOwner;
    }

    @Override
    public final void run() {
        BilingualImportDialog dialog;

        (dialog = new BilingualImportDialog(null))
            .setVisible(true); // 显示窗口
    }
}
