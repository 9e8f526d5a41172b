/*
 * Menu action that defers opening the bilingual import dialog by queuing a
 * BilingualImportDialogRunner with SwingUtilities.invokeLater, so the dialog is built on the event
 * thread.
 */
package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

final class ImportBilingualScriptAction implements ActionListener {
    private MainMenu owner;

    ImportBilingualScriptAction(MainMenu oldOwner) {
        this.owner = oldOwner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        SwingUtilities.invokeLater( // 加入事件线程队列
            new BilingualImportDialogRunner(this)
        );
    }
}
