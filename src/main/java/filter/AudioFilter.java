package filter;

/**
 * 重采样滤波器。LrcManager.encodeWaveform只创建它，重采样的线性插值写在调用处。
 */
public final class AudioFilter {
}
