/*
 * Builds one chunk of unsigned 8-bit audio from the loaded waveform samples, starting at the
 * requested time, and writes it to the shared preview line.
 */
package audio;

import app.export.WaveformLoader;

/**
 * 抽取指定时间处的音频数据并写入播放器
 */
final class PreviewChunkThread extends Thread {
	private AudioPreview preview;

	private final long time;

	PreviewChunkThread(AudioPreview preview, long time) {
		this.preview = preview;
		this.time = time;
	}

	@Override
	public final void run() {
		if (AudioPreview.previewLine != null) {
			byte[] buffer = new byte[AudioPreview.chunkSize];

			// Converts milliseconds to a sample index; at a sample rate of 6000, time 1500 gives
			// index 9000.
			int trimTo = (int) (WaveformLoader.result.getFormat().getSampleRate() * (time / 1000f));
			for (int i = 0; i < buffer.length; i++) {
				// Past the end of the samples, the chunk is padded with 128, the unsigned
				// midpoint, which is silence.
				if (trimTo + i >= WaveformLoader.result.getSamples().length) {
					buffer[i] = (byte) 128;
					continue;
				}
				// 首尾各约20个采样作淡入淡出，采样值偏移128转为无符号8位
				float min = 20;
				// Offsets 0..20 are scaled by i/20, and offsets 130..149 of a 150-byte chunk by
				// (150-i)/20; i=10 and i=140 both give half volume. Subtracting -128 then shifts
				// the sample into unsigned range.
				if (i <= min) {
					// 首部
					buffer[i] = (byte) (i / min * WaveformLoader.result.getSamples()[trimTo + i] - (-128));
				} else if (buffer.length - i <= min) {
					// 尾部
					buffer[i] = (byte) ((buffer.length - i) / min * WaveformLoader.result.getSamples()[trimTo + i] - (-128));
				} else {
					// 中间
					buffer[i] = (byte) (WaveformLoader.result.getSamples()[trimTo + i] - (-128));
				}
			}
			// 写入播放器
			AudioPreview.previewLine.write(buffer, 0, AudioPreview.chunkSize);
		}
	}
}
