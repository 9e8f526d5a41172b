/*
 * Process-wide single instance holding the auto-split parameters: slider listeners write them, and
 * the splitter and the waveform panel read them.
 */
package app.autosplit;

//单件
public final class Settings {
    private static Settings settings = new Settings();

    public static Settings getInstance() {
        return settings;
    }

    private Settings() {
        // Defaults are threshold 0.0001, 150 ms minimum silence, 400 ms minimum speech, 100 ms
        // lead and 160 ms extend.
        this.threshold = 0.0001;
        this.minSilence = 150;
        this.minSpeech = 400;
        this.lead = 100;//单位是毫秒
        this.extend = 160;
    }

    /**
     * Compared against each block's autocorrelation mean, and drawn by WaveformPanel as a band
     * whose height is threshold times the panel height.
     */
    private double threshold;//门限

    public final double getThreshold() {
        return threshold;
    }

    public final void setThreshold(double threshold) {
        this.threshold = threshold;
    }

    private int minSilence;//单位是毫秒

    public final int getMinSilence() {
        return minSilence;
    }

    public final void setMinSilence(int minSilence) {
        this.minSilence = minSilence;
    }

    private int minSpeech;//单位是毫秒

    public final int getMinSpeech() {
        return minSpeech;
    }

    public final void setMinSpeech(int minSpeech) {
        this.minSpeech = minSpeech;
    }

    private int lead;//【毫秒】

    public final int getLead() {
        return lead;
    }

    public final void setLead(final int loose) {
        this.lead = loose;
    }

    private int extend;//【毫秒】

    public final int getExtend() {
        return extend;
    }

    public final void setExtend(int extend) {
        this.extend = extend;
    }
}
