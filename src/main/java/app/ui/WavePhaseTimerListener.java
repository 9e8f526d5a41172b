/*
 * Advances a WavePanel's animation on each timer tick: it lowers the five phases by 4, 5, 3, 6 and
 * 2 degrees, so the waves drift at different speeds, then requests a repaint, which also widens
 * the drawn span.
 */
package app.ui;

final class WavePhaseTimerListener implements java.awt.event.ActionListener {
    private app.ui.WavePanel panel;

    WavePhaseTimerListener(app.ui.WavePanel wavePanel) {
        panel = wavePanel;
    }

    @Override
    public final void actionPerformed(java.awt.event.ActionEvent event) {
        panel.phase1 = panel.phase1 - 4.0F;
        // Once a phase reaches -360, % 360 brings it back above -360, e.g. -362 becomes -2,
        // keeping the float small.
        if (panel.phase1 <= -360.0F) {
            panel.phase1 = panel.phase1 % 360.0F;
        }
        panel.phase2 = panel.phase2 - 5.0F;
        if (panel.phase2 <= -360.0F) {
            panel.phase2 = panel.phase2 % 360.0F;
        }
        panel.phase3 = panel.phase3 - 3.0F;
        if (panel.phase3 <= -360.0F) {
            panel.phase3 = panel.phase3 % 360.0F;
        }
        panel.phase4 = panel.phase4 - 6.0F;
        if (panel.phase4 <= -360.0F) {
            panel.phase4 = panel.phase4 % 360.0F;
        }
        panel.phase5 = panel.phase5 - 2.0F;
        if (panel.phase5 <= -360.0F) {
            panel.phase5 = panel.phase5 % 360.0F;
        }
        panel.repaint();
    }
}
