/*
 * Opens a find-and-replace dialog on the panel's text area, then hands keyboard focus back to that
 * area.
 */
package app.ui;

final class OpenFindReplaceTask implements Runnable {
    private SubtitleInputPanel owner;

    OpenFindReplaceTask(SubtitleInputPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        FindReplaceDialog dialog = new FindReplaceDialog(this.owner.textArea);
        dialog.setVisible(true);
        // Focusability is restored first, because TextAreaFocusListener switched it off when focus
        // left the text area.
        this.owner.textArea.setFocusable(true);
        this.owner.textArea.requestFocusInWindow();
    }
}
