/*
 * Accepts files whose names end in jpeg, jpg, png, bmp or gif; the match is case-sensitive, so
 * photo.PNG is rejected.
 */
package app.ui;

import java.io.File;

final class ImageFileFilter implements java.io.FilenameFilter {
    private WatermarkChooserMouseListener chooser;

    ImageFileFilter(WatermarkChooserMouseListener listener) {
        chooser = listener;
    }

    @Override
    public final boolean accept(File dir, String name) {
        return name.endsWith("jpeg") || name.endsWith("jpg") || name.endsWith("png")
                || name.endsWith("bmp") || name.endsWith("gif");
    }
}
