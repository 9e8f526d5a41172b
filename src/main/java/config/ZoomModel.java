/*
 * Eagerly created singleton whose getters each return a fixed literal and read no state, so
 * changing a parameter means editing its method.
 */
package config;

/**
 * 音频指纹参数（LrcManager.encodeWaveform使用）：频谱帧长、重叠系数、每帧特征点数、滤波分段数与重采样率
 */
public final class ZoomModel {

	private static final ZoomModel instance = new ZoomModel();

	public static ZoomModel getInstance() {
		return instance;
	}

	private ZoomModel() {
	}

	// 每帧采样数（频谱的FFT长度）
	public final int getRows() {
		return 2048;
	}

	// 帧的重叠系数
	public final int getCols() {
		return 4;
	}

	// 每帧保留的特征点数
	public final int getMaxPeaks() {
		return 4;
	}

	// 频谱按频率切分的段数
	public final int getBlockCount() {
		return 4;
	}

	// 指纹计算使用的采样率
	public final int getTargetRate() {
		return 44100;
	}
}
