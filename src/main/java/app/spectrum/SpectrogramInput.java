package app.spectrum;

import app.wave.AudioSource;

/**
 * 音频的频谱数据：每帧fftSize个采样（汉明窗），帧间重叠overlap倍，幅度取对数后归一化到0~1
 */
public final class SpectrogramInput {

	private double[][] magnitudes;

	public SpectrogramInput(AudioSource source, int fftSize, int overlap) {
		short[] samples = source.getSamples();
		// This scales samples to roughly -1..1. An 8-bit format divides by 128 and any other size
		// by 32768.
		int full = source.getFormat().getSampleSizeBits() == 8 ? 128 : 32768;
		// For example, fftSize 1024 with overlap 4 gives hop 256. overlap must not be 0.
		int hop = Math.max(1, fftSize / overlap);
		// Only whole frames count. 10000 samples with fftSize 1024 and hop 256 give
		// (10000-1024)/256+1 = 36 frames.
		int frames = samples.length < fftSize ? 0 : (samples.length - fftSize) / hop + 1;
		// Only the lower half of the spectrum is kept. fftSize must be a power of two for fft.
		int bins = fftSize / 2;
		magnitudes = new double[frames][bins];
		double[] window = new double[fftSize];
		for (int i = 0; i < fftSize; i++) {
			window[i] = 0.54 - 0.46 * Math.cos(2 * Math.PI * i / (fftSize - 1));
		}
		double[] re = new double[fftSize];
		double[] im = new double[fftSize];
		double max = 0, min = Double.MAX_VALUE;
		for (int f = 0; f < frames; f++) {
			for (int i = 0; i < fftSize; i++) {
				re[i] = samples[f * hop + i] / (double) full * window[i];
				im[i] = 0;
			}
			fft(re, im);
			for (int k = 0; k < bins; k++) {
				double m = Math.sqrt(re[k] * re[k] + im[k] * im[k]);
				magnitudes[f][k] = m;
				if (m > max) {
					max = m;
				}
				if (m > 0 && m < min) {
					min = m;
				}
			}
		}
		// 对数刻度归一化，静音为0
		double range = Math.log10(max / min);
		// With no frames, or only silence, max stays 0 and range is negative or undefined. Every
		// value then becomes 0.
		for (double[] row : magnitudes) {
			for (int k = 0; k < bins; k++) {
				// min maps to 0 and max to 1. With min 0.01 and max 10 the range is 3, so 0.1
				// gives 1/3.
				row[k] = row[k] <= 0 || range <= 0 ? 0 : Math.log10(row[k] / min) / range;
			}
		}
	}

	public final double[][] getMagnitudes() {
		return magnitudes;
	}

	//基2迭代FFT，n须为2的幂
	private static void fft(double[] re, double[] im) {
		int n = re.length;
		for (int i = 1, j = 0; i < n; i++) {
			int bit = n >> 1;
			for (; (j & bit) != 0; bit >>= 1) {
				j ^= bit;
			}
			j ^= bit;
			if (i < j) {
				double t = re[i]; re[i] = re[j]; re[j] = t;
				t = im[i]; im[i] = im[j]; im[j] = t;
			}
		}
		for (int len = 2; len <= n; len <<= 1) {
			double ang = -2 * Math.PI / len;
			for (int i = 0; i < n; i += len) {
				for (int k = 0; k < len / 2; k++) {
					double wr = Math.cos(ang * k), wi = Math.sin(ang * k);
					int a = i + k, b = i + k + len / 2;
					double xr = re[b] * wr - im[b] * wi;
					double xi = re[b] * wi + im[b] * wr;
					re[b] = re[a] - xr; im[b] = im[a] - xi;
					re[a] += xr; im[a] += xi;
				}
			}
		}
	}
}
