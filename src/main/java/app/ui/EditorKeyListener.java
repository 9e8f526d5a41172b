/*
 * Keyboard handling for the karaoke editor. Enter writes the segments back to the subtitle as
 * karaoke tags, unregisters the dialog from both observables and disposes it; F5 plays a preview;
 * all other keys are ignored.
 */
package app.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import app.subtitle.Timeline;
import Settings.TrackLayout;

final class EditorKeyListener extends KeyAdapter {

    private KaraokeEditorDialog dialog;

    EditorKeyListener(KaraokeEditorDialog dialog) {
        this.dialog = dialog;
    }

    public final void keyPressed(KeyEvent keyEvent) {
        int c = keyEvent.getKeyCode();
        if (c == KeyEvent.VK_ENTER) {
            // 回车：写回卡拉OK标签后关闭
            if (this.dialog.currentSubtitle != null) {
                StringBuilder sb = new StringBuilder();
                for (LyricSegment lyricSegment : this.dialog.segments) {
                    // Each segment becomes a kf tag holding its duration divided by ten, followed
                    // by its text; 1500 and "ab" give {\kf150}ab, and integer division turns 1234
                    // into 123.
                    sb.append("{\\kf").append(lyricSegment.duration / 10L).append("}").append(lyricSegment.text);
                }
                // A zero-length tag is appended after the last segment.
                sb.append("{\\kf0}");
                this.dialog.currentSubtitle.updateTextAsync(sb.toString());
            }
            // The dialog is removed from both singletons before dispose so they stop calling
            // update on a closed window; EditorWindowListener does the same teardown.
            TrackLayout.getInstance().deleteObserver(this.dialog);
            Timeline.getInstance().deleteObserver(this.dialog);
            this.dialog.dispose();
        } else {
            if (c != KeyEvent.VK_F5) {
                return;
            }
            if (this.dialog.currentSubtitle != null) {
                this.dialog.currentSubtitle.playPreview();
            }
        }
    }
}
