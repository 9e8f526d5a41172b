package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import org.daltanix.main.DaltaNix;

/**
 * Plain-text import: every click calls DaltaNix.openTextSubtitle with no file, and the stored
 * owner is never read.
 */
final class ImportPlainTextAction implements ActionListener {
    private MainMenu owner;

    ImportPlainTextAction(MainMenu oldOwner) {
        this.owner = oldOwner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        // A null file lets the import preview ask for one.
        DaltaNix.getInstance();
        DaltaNix.openTextSubtitle((File) null); // 不指定文件
    }
}
