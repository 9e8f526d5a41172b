/*
 * When run, plays one JFugue note for a clip whose text starts with "#Tone#". The note is the
 * single character that follows the six-character tag.
 */
package app.ui;

import org.jfugue.Player;

final class TonePlayThread extends Thread {

    private Segment clip;

    TonePlayThread(Segment clip) {
        super();
        this.clip = clip;
    }

    @Override
    public void run() {
        if (clip.getFormattedText(false, "").startsWith("#Tone#")) {
            Player M = new Player();
            M.play(clip.getFormattedText(false, "").substring(6, 7));
        }
    }
}
