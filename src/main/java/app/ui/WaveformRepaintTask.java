/*
 * Runnable that the karaoke dialog's update posts with invokeLater; it repaints the waveform panel
 * on the event thread and prints a line to standard output.
 */
package app.ui;

final class WaveformRepaintTask implements Runnable {

    private KaraokeEditorDialog dialog;

    WaveformRepaintTask(KaraokeEditorDialog dialog) {
        this.dialog = dialog;
    }

    public final void run() {
        this.dialog.timelinePanel.repaint();
        System.out.println("waveform-repaint");
    }
}
