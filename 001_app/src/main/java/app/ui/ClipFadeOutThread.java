package app.ui;

/**
 * Daemon thread, so it never keeps the JVM alive. Every 30 ms alpha drops by 0.1 and the clip
 * sinks one pixel; from alpha 1.0 that is about ten steps, roughly 300 ms.
 */
final class ClipFadeOutThread extends Thread {

    private Subtitle clip;

    public ClipFadeOutThread(Subtitle clip) {
        super();
        this.clip = clip;
        setDaemon(true);
    }

    @Override
    public void run() {
        while (Subtitle.access$000(clip).getAlpha() >= 0.1d) {
            try {
                Subtitle.access$000(clip).setAlpha((float) (Subtitle.access$000(clip).getAlpha() - 0.1d));
                Subtitle.access$000(clip).setLocation(clip.getX(), clip.getY() + 1);
                sleep(30);
            } catch (InterruptedException ignored) {
            }
        }
        // The loop stops just below 0.1, so alpha is forced to 0 before the clip is hidden and
        // removed.
        Subtitle.access$000(clip).setAlpha(0.0f);
        clip.setVisible(false);
        FocusTarget.getInstance().remove(Subtitle.access$000(clip));
        try {
            Subtitle.access$000(clip).finalize();
        } catch (Throwable ignored) {
        }
    }
}
