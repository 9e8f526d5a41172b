package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import org.daltanix.main.DaltaNix;

final class ReloadDaltaNixAction implements ActionListener {
    private MainMenu owner;

    ReloadDaltaNixAction(MainMenu oldOwner) {
        this.owner = oldOwner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        // prepare() runs before every DaltaNix call in these actions; a null file reloads without
        // naming a file.
        DaltaNix.getInstance();
        DaltaNix.openTextSubtitle((File) null); // 不指定文件
    }
}
