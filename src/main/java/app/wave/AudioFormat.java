/*
 * Mutable holder for a sample rate and a bit depth; AudioSource.decode and AudioSampler both
 * branch on the bit depth.
 */
package app.wave;

/**
 * WAV文件头中的采样格式（采样率与位深）
 */
public final class AudioFormat {

	private int sampleRate;
	private int sampleSizeBits;

	public AudioFormat(int sampleRate, int sampleSizeBits) {
		this.sampleRate = sampleRate;
		this.sampleSizeBits = sampleSizeBits;
	}

	public final int getSampleRate() {
		return sampleRate;
	}

	public final void setSampleRate(int sampleRate) {
		this.sampleRate = sampleRate;
	}

	public final int getSampleSizeBits() {
		return sampleSizeBits;
	}
}
