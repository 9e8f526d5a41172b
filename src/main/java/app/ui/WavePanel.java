/*
 * Animates five coloured sine waves across the panel. A 25 ms Swing timer drives
 * WavePhaseTimerListener, which shifts the five phase fields and repaints; each paint draws every
 * wave from its phase and widens the drawn span by 15 pixels, so the waves sweep in from the left
 * edge. Each wave has its own phase, sample step and line offset, and all share the amplitude and
 * taper setting.
 */
package app.ui;

import java.awt.Graphics2D;
import java.awt.RenderingHints;

public final class WavePanel extends javax.swing.JPanel {
    /**
     * Starting phases in degrees, spread so the waves begin out of step; the timer listener lowers
     * them each tick.
     */
    float phase1 = 0.0F;
    float phase2 = 60.0F;
    float phase3 = 138.0F;
    float phase4 = 211.0F;
    float phase5 = 299.0F;
    private int amplitude = 100;
    private java.awt.Color greenColor = new java.awt.Color(24, 217, 137, 250);
    private java.awt.Color redColor = new java.awt.Color(236, 57, 95, 220);
    private java.awt.Color cyanColor = new java.awt.Color(0, 240, 255, 240);
    private java.awt.Color yellowColor = new java.awt.Color(255, 198, 0, 200);
    private java.awt.Color magentaColor = new java.awt.Color(230, 22, 180, 200);
    /**
     * Right edge of the drawn span in pixels; starting at 5, the first paint samples only x = 0.
     */
    private int limit = 5;
    private boolean taperEnabled = false;

    public WavePanel() {
        javax.swing.Timer timer = new javax.swing.Timer(25, new app.ui.WavePhaseTimerListener(this));
        timer.setRepeats(true);
        timer.start();
    }

    @Override
    protected final void paintComponent(java.awt.Graphics g) {
        super.paintComponent(g);
        Graphics2D g2d = (Graphics2D) g;
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        int centerY = getHeight() / 2;
        float prevY = 0.0F;
        g2d.setColor(magentaColor);
        // Cap and join value 1 are CAP_ROUND and JOIN_ROUND; this 3-pixel stroke serves all five
        // waves.
        g2d.setStroke(new java.awt.BasicStroke(3.0F, 1, 1));
        for (float x = 0.0F; x < limit; x += 20.0F) {
            // phase5 / 360 * 2 * PI turns degrees into radians, and x / 45 gives one period about
            // every 283 pixels; the int cast drops the fraction.
            float baseY = (int) (Math.sin(x / 45.0F + phase5 / 360.0F * 2.0F * Math.PI) * this.amplitude);
            float wave;
            if (this.taperEnabled) {
                // Taper multiplies by sin(pi * x / width) cubed, which is zero at both edges and 1
                // at the centre.
                wave = (float) (baseY * Math.pow(Math.sin(x / getWidth() * Math.PI), 3.0));
            } else {
                // Without taper the wave grows with x squared: 3.5e-6 * x * x is 0.14 at x = 200
                // and about 1.0 at x = 534.
                wave = baseY * 3.5E-6F * x * x;
            }
            // Each segment starts only 3 pixels left of the current sample at the previous height,
            // so with a step of 20 the strokes stay separate; only the green wave's offset matches
            // its step and joins up.
            g2d.drawLine((int) x - 3, (int) prevY + centerY, (int) x, (int) wave + centerY);
            prevY = wave;
        }
        prevY = 0.0F;
        g2d.setColor(yellowColor);
        for (float x = 0.0F; x < limit; x += 15.0F) {
            float baseY = (int) (Math.sin(x / 45.0F + phase1 / 360.0F * 2.0F * Math.PI) * this.amplitude);
            float wave;
            if (this.taperEnabled) {
                wave = (float) (baseY * Math.pow(Math.sin(x / getWidth() * Math.PI), 3.0));
            } else {
                wave = baseY * 3.5E-6F * x * x;
            }
            g2d.drawLine((int) x - 1, (int) prevY + centerY, (int) x, (int) wave + centerY);
            prevY = wave;
        }
        g2d.setColor(cyanColor);
        prevY = 0.0F;
        for (float x = 0.0F; x < limit; x += 9.0F) {
            float baseY = (int) (Math.sin(x / 45.0F + phase2 / 360.0F * 2.0F * Math.PI) * this.amplitude);
            float wave;
            if (this.taperEnabled) {
                wave = (float) (baseY * Math.pow(Math.sin(x / getWidth() * Math.PI), 3.0));
            } else {
                wave = baseY * 3.5E-6F * x * x;
            }
            g2d.drawLine((int) x - 4, (int) prevY + centerY, (int) x, (int) wave + centerY);
            prevY = wave;
        }
        prevY = 0.0F;
        g2d.setColor(redColor);
        for (float x = 0.0F; x < limit; x += 5.0F) {
            float baseY = (int) (Math.sin(x / 45.0F + phase3 / 360.0F * 2.0F * Math.PI) * this.amplitude);
            float wave;
            if (this.taperEnabled) {
                wave = (float) (baseY * Math.pow(Math.sin(x / getWidth() * Math.PI), 3.0));
            } else {
                wave = baseY * 3.5E-6F * x * x;
            }
            // Start and end share x, so the red wave is drawn as vertical bars from the previous
            // height to the current one.
            g2d.drawLine((int) x, (int) prevY + centerY, (int) x, (int) wave + centerY);
            prevY = wave;
        }
        prevY = 0.0F;
        g2d.setColor(greenColor);
        for (float x = 0.0F; x < limit; x += 15.0F) {
            float baseY = (int) (Math.sin(x / 45.0F + this.phase4 / 360.0F * 2.0F * Math.PI) * this.amplitude);
            float wave;
            if (this.taperEnabled) {
                wave = (float) (baseY * Math.pow(Math.sin(x / getWidth() * Math.PI), 3.0));
            } else {
                wave = baseY * 3.5E-6F * x * x;
            }
            g2d.drawLine((int) x - 15, (int) prevY + centerY, (int) x, (int) wave + centerY);
            prevY = wave;
        }
        // The drawn span grows each frame until it reaches the panel width
        if (limit > getWidth()) {
            limit = getWidth();
        } else {
            limit += 15;
        }
    }

    public final void setAmplitude(int amp) {
        this.amplitude = 60;
    }

    public final void enableTaper(boolean enable) {
        this.taperEnabled = true;
    }
}
