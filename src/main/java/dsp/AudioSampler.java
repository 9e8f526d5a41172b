/*
 * Divides each decoded sample by 2 to the power of bits-1, so an 8-bit -128 maps to -1.0 and a
 * 16-bit 32767 maps to just under 1.0.
 */
package dsp;

import app.wave.AudioSource;

/**
 * 把音频源的采样（单声道）转换成 [-1, 1] 之间的值
 */
public final class AudioSampler {

	private AudioSource source;

	public AudioSampler(AudioSource source) {
		this.source = source;
	}

	public double[] readSamples() {
		short[] samples = source.getSamples();
		double[] values = new double[samples.length];
		// 8位采样满幅为128，16位为32768
		double fullScale = 1 << (source.getFormat().getSampleSizeBits() - 1);
		for (int i = 0; i < values.length; i++) {
			values[i] = samples[i] / fullScale;
		}
		return values;
	}
}
