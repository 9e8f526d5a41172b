/*
 * One piece of a karaoke line, its text and its duration, which stays -1 until the dialog assigns
 * one.
 */
package app.ui;

final class LyricSegment {

    String text;
    long duration;
    private KaraokeEditorDialog editor;

    public LyricSegment(KaraokeEditorDialog dialog, String string) {
        this.editor = dialog;
        this.duration = -1L;
        this.text = string;
    }
}
