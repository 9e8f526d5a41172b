/*
 * Fades a clip out on a daemon thread. Every 30 ms it lowers the clip's alpha by 0.1 and moves it
 * down one pixel. Once alpha drops below 0.1 it hides the clip and removes it from FocusTarget.
 */
package app.ui;

final class ClipFadeOutThread extends Thread {

    private Segment clip;

    public ClipFadeOutThread(Segment clip) {
        super();
        this.clip = clip;
        setDaemon(true);
    }

    @Override
    public void run() {
        while (clip.getAlpha() >= 0.1d) {
            try {
                clip.setAlpha((float) (clip.getAlpha() - 0.1d));
                clip.setLocation(clip.getX(), clip.getY() + 1);
                sleep(30);
            } catch (InterruptedException ignored) {
            }
        }
        // The loop stops just below 0.1, not at zero, so alpha is forced to exactly zero here.
        clip.setAlpha(0.0f);
        clip.setVisible(false);
        FocusTarget.getInstance().remove(clip);
        try {
            clip.finalize();
        } catch (Throwable ignored) {
        }
    }
}
