package app.ui;

/**
 * Each run opens a new properties dialog for the clip.
 */
final class ClipPropertiesTask implements Runnable {

    private Subtitle clip;

    ClipPropertiesTask(Subtitle clip) {
        this.clip = clip;
    }

    @Override
    public void run() {
        ClipPropertiesDialog cpd = new ClipPropertiesDialog();
        cpd.showFor(Subtitle.access$000(clip));
        cpd.setVisible(true);
    }
}
