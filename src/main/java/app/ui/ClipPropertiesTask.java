/*
 * When run, creates a SubtitleEditDialog, fills it through showFor, and only then makes it
 * visible.
 */
package app.ui;

final class ClipPropertiesTask implements Runnable {

    private Segment clip;

    ClipPropertiesTask(Segment clip) {
        this.clip = clip;
    }

    @Override
    public void run() {
        SubtitleEditDialog cpd = new SubtitleEditDialog();
        cpd.showFor(clip);
        cpd.setVisible(true);
    }
}
