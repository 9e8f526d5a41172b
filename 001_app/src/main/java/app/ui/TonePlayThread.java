package app.ui;

import org.jfugue.Player;

/**
 * Plays, through JFugue, the single character after the "#Tone#" prefix, and only for texts that
 * start with it.
 */
final class TonePlayThread extends Thread {

    private Subtitle clip;

    TonePlayThread(Subtitle clip) {
        super();
        this.clip = clip;
    }

    @Override
    public void run() {
        if (Subtitle.access$000(clip).getFormattedText(false, "").startsWith("#Tone#")) {
            Player M = new Player();
            M.play(Subtitle.access$000(clip).getFormattedText(false, "").substring(6, 7));
        }
    }
}
