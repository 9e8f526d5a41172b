/*
 * Lets the user pick a watermark image in a native load dialog, then loads it into the owner
 * dialog: the file goes to owner.videoFile, the image to owner.logoImage and its pixel size to
 * owner.offsetX and owner.offsetY, which preview and export read as the logo size. A successful
 * load also turns the logo on, calls Watermark.regenerateId and queues a preview repaint.
 */
package app.ui;

import java.awt.FileDialog;
import java.io.File;
import java.io.IOException;

final class WatermarkChooserMouseListener extends java.awt.event.MouseAdapter {
    app.ui.WatermarkDialog owner;

    WatermarkChooserMouseListener(app.ui.WatermarkDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void mouseClicked(java.awt.event.MouseEvent event) {
        // Mode 0 is FileDialog.LOAD.
        FileDialog fileDialog = new FileDialog(owner, "请选择水印的图像文件", 0);
        fileDialog.setFilenameFilter(new app.ui.ImageFileFilter(this));
        fileDialog.pack();
        if (owner.videoFile != null) {
            fileDialog.setDirectory(owner.videoFile.getParent());
        }
        fileDialog.setModal(true);
        fileDialog.setAlwaysOnTop(true);
        fileDialog.setVisible(true);
        // The dialog is modal, so setVisible blocks until it closes; a null file name means the
        // user cancelled.
        if (fileDialog.getFile() == null) {
            return;
        }

        // Stored before reading, so even a failed read makes the next dialog open in this file's
        // folder.
        owner.videoFile = new File(fileDialog.getDirectory(), fileDialog.getFile());
        try {
            java.awt.image.BufferedImage image = javax.imageio.ImageIO.read(owner.videoFile);
            // An unsupported format yields no image, so the previous image stays.
            if (image == null) {
                return;
            }
            owner.logoImage = image;
            owner.offsetX = owner.logoImage.getWidth();
            owner.offsetY = owner.logoImage.getHeight();
            app.export.Watermark.setLogoEnabled(true);
            app.export.Watermark.regenerateId();
            javax.swing.SwingUtilities.invokeLater(new app.ui.ImageLoadedRepaintRunnable(this));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
