/*
 * Holds the display parameters of the track view as one observable singleton that views read
 * through getters and change through setters. Most setters store the value and then call
 * setChanged and notifyObservers, and most skip both when the value is unchanged. Some pass a
 * short tag such as "TV-HR" or "TRACK-MAX" as the argument so observers can tell which value
 * moved; the rest pass none. A few values are final or have only a getter, and a few setters only
 * store. Nothing here is persisted, so the state lives only as long as the singleton.
 */
package Settings;

import java.util.Observable;

/**
 * 代表轨道视图中如何显示数据
 */
public final class TrackLayout extends Observable {

	/**
	 * 单例
	 */
	private static final TrackLayout instance = new TrackLayout();
	
	/**
	 * 轨道视图--间隔？
	 */
	private int trackSpacing = 10;
	
	/**
	 * 轨道视图--最大轨道显示数量
	 */
	private int maxTracks = 3;
	
	/**
	 * 轨道视图--标识符缩略图高度
	 */
	private int thumbnailHeight = 26;
	
	/**
	 * 轨道视图--音轨控制面板宽度
	 */
	private final int headerWidth = 45;
	
	/**
	 * 轨道视图--时码尺高度
	 */
	private final int rulerHeight = 21;
	
	/**
	 * 轨道视图--放大时的缩放基准单位
	 */
	private int pixelsPerSecond = 100;
	
	/**
	 * 轨道视图--水平缩放比例
	 */
	private float horizontalZoom = 4.0F;
	
	/**
	 * 轨道视图--水平缩放比例限制
	 */
	private final float maxZoom = 32.0F;
	/**
	 * Lower zoom limit; it is the same 1.0 that setHorizontalZoom checks on its own.
	 */
	private final float minZoom = 1.0F;
	
	/**
	 * 缓存大小
	 */
	private int bufferSize = 2000;
	
	/**
	 * 滚动大小，以轨道视图缩放比为基准
	 */
	private int scrollStep = 25;
	
	/**
	 * 是否显示样本
	 */
	private boolean showSamples = false;
	
	/**
	 * 名称显示模式
	 */
	private boolean showNames = false;
	
	/**
	 * 是否显示波形条？
	 */
	private boolean waveformBars = false;
	
	/**
	 * 显示原始波形
	 */
	private boolean waveformRaw = false;
	
	/**
	 * 波形音量显示相关
	 */
	private float waveformVolumeScale = 1.0F;
	/**
	 * Bounds of the volume scale that setWaveformVolumeFraction maps a fraction onto.
	 */
	private float waveformMin = 0.5F;
	private float waveformMax = 6.0F;
	
	/**
	 * 锁定
	 */
	private boolean locked = false;
	
	/**
	 * 自动滚动
	 */
	private boolean autoScroll = true;
	
	/**
	 * 显示网格
	 */
	private boolean showGrid = false;
	
	/**
	 * 网格分隔
	 */
	private int gridDivisions = 17;
	
	/**
	 * 显示工具提示
	 */
	private boolean showTooltips = true;
	
	/**
	 * 显示名称
	 */
	private boolean showLabels = false;
	
	/**
	 * 启用移动吸附？
	 */
	private boolean snapEnabled = true;
	
	/**
	 * 启用循环播放？
	 */
	private boolean loopEnabled = false;
	
	/**
	 * 自动跟随
	 */
	private boolean autoFollow = true;
	
	/**
	 * 最大容量
	 */
	private int maxHistory = 1500;
	
	/**
	 * 显示尺
	 */
	private boolean showRuler = true;
	
	/**
	 * 链接通道
	 */
	private boolean linkChannels = false;
	
	/**
	 * 显示计量仪？
	 */
	private boolean showMeters = true;
	
	/**
	 * 显示波形
	 */
	private boolean showWave = true;
	
	/**
	 * 显示视频
	 */
	private boolean showVideo = false;
	
	/**
	 * 显示游标
	 */
	private boolean showCursor = false;
	
	/**
	 * 显示状态
	 */
	private boolean showStatus = true;
	
	/**
	 * 显示帧
	 */
	private boolean showFrames = true;
	
	/**
	 * 节拍
	 */
	private int tempo = 120;
	
	/**
	 * 显示时间码
	 */
	private boolean showTimecode = true;
	
	/**
	 * 输出格式
	 */
	private String outputFormat = "C";
	
	/**
	 * 循环播放
	 */
	private boolean loopPlayback = true;
	
	/**
	 * 轨道视图--每个比例单位的毫秒数（水平缩放比例即每个单位的像素数）
	 */
	private final float millisPerUnit = 100.0F;
	
	/**
	 * 轨道视图--歌词条顶部位置（高度为时码尺高度）
	 */
	private final int top = 0;
	
	/**
	 * 内容过长标识长度
	 */
	private int maxLength = 17;
	
	/**
	 * 隐藏模式（播放时按音量闪烁波形区域）
	 */
	private boolean hiddenMode = false;
	
	/**
	 * 批量插入文本时仅保留包含中文的行
	 */
	private boolean chineseOnly = false;
	
	/**
	 * 批量插入文本时忽略空白行
	 */
	private boolean ignoreBlankLines = true;
	
	/**
	 * 自动适应轨道
	 */
	private boolean autoAdapt = true;
	
	/**
	 * ASS文件头 ScaledBorderAndShadow
	 */
	private boolean scaledBorderAndShadow = true;
	
	/**
	 * Private, so the instance handed out by getInstance is the only one, and every observer sees
	 * the same values.
	 */
	private TrackLayout() {}
	
	/**
	 * 返回单例
	 */
	public static TrackLayout getInstance() {
		return instance;
	}

	/**
	 * 获取音轨间隔
	 * @return trackSpacing
	 */
	public final int getTrackSpacing() {
		return trackSpacing;
	}

	/**
	 * 设置音轨间隔
	 * @param trackSpacing 要设置为的 trackSpacing
	 */
	public final void setTrackSpacing(int trackSpacing) {
		// Notifies on every call, even with an unchanged value, unlike the guarded setters further
		// down.
		this.trackSpacing = trackSpacing;
		setChanged();
		notifyObservers();
	}
	
	/**
	 * 返回最大弹出轨道数量
	 * @return maxTracks
	 */
	public final int getMaxTracks() {
		return maxTracks;
	}
	
	/**
	 * 设置最大弹出轨道数量
	 * @return 超过16时返回false
	 */
	public final boolean setMaxTracks(int max) {
		// Values above 16 are refused with false and leave the state alone. Any value up to 16
		// returns true, and observers get the tag TRACK-MAX only when the value differs. For
		// example, setMaxTracks(17) returns false, while setMaxTracks(3) at the default returns
		// true without a notification.
		if (max > 16) {
			return false;
		}
		if (maxTracks != max) {
			maxTracks = max;
			setChanged();
			notifyObservers("TRACK-MAX");
		}
		return true;
	}

	/**
	 * 返回音轨预览缩略图高度
	 * @return thumbnailHeight
	 */
	public final int getThumbnailHeight() {
		return thumbnailHeight;
	}

	/**
	 * 设置音轨预览缩略图高度
	 * @param thumbnailHeight 要设置为的 thumbnailHeight
	 */
	public final void setThumbnailHeight(int thumbnailHeight) {
		if (thumbnailHeight != this.thumbnailHeight) {
			this.thumbnailHeight = thumbnailHeight;
			setChanged();
			// The TV-TH tag lets observers react to a change in thumbnail height alone.
			notifyObservers("TV-TH");
		}
	}

	/**
	 * 返回基本水平比例尺的参考单位（像素/秒）
	 * @return pixelsPerSecond
	 */
	public final int getPixelsPerSecond() {
		return pixelsPerSecond;
	}

	/**
	 * 设置基本水平比例尺的参考单位（像素/秒）
	 * @param pixelsPerSecond 要设置为的 pixelsPerSecond
	 */
	public final void setPixelsPerSecond(int pixelsPerSecond) {
		// Stores and notifies on every call; no range is checked here.
		this.pixelsPerSecond = pixelsPerSecond;
		setChanged();
		notifyObservers();
	}

	/**
	 * 返回时间轴水平比例参考单位
	 * @return horizontalZoom
	 */
	public final float getHorizontalZoom() {
		return horizontalZoom;
	}

	/**
	 * 设置时间轴水平比例参考单位
	 * @param horizontalZoom 要设置为的 horizontalZoom
	 */
	public final void setHorizontalZoom(float horizontalZoom) {
		// Written as a negated comparison so that NaN is rejected too, because NaN >= 1.0F is
		// false. Any value below 1.0 is ignored silently; a valid new value notifies with the tag
		// TV-HR.
		if (!(horizontalZoom >= 1.0F)) {
			return;
		}
		if (horizontalZoom != this.horizontalZoom) {
			this.horizontalZoom = horizontalZoom;
			setChanged();
			notifyObservers("TV-HR");
		}
	}
	
	/**
	 * 返回缓存大小
	 */
	public final int getBufferSize() {
		return bufferSize;
	}

	/**
	 * 设置缓存大小
	 */
	public final void setBufferSize(int bufferSize) {
		// Stores and notifies on every call, like setTrackSpacing.
		this.bufferSize = bufferSize;
		setChanged();
		notifyObservers();
	}
	
	/**
	 * 返回滚动步长
	 */
	public final int getScrollStep() {
		return scrollStep;
	}

	/**
	 * 设置水平滚动步长
	 * @param scrollStep
	 */
	public final void setScrollStep(int scrollStep) {
		if (this.scrollStep != scrollStep) {
			this.scrollStep = scrollStep;
			setChanged();
			notifyObservers();
		}
	}

	/**
	 * 返回网格显示状态
	 */
	public final boolean isShowGrid() {
		return showGrid;
	}

	/**
	 * 设置网格显示状态
	 */
	public final void setShowGrid(boolean showGrid) {
		if (this.showGrid != showGrid) {
			this.showGrid = showGrid;
			setChanged();
			notifyObservers();
		}
	}
	
	/**
	 * 返回自动滚动状态
	 */
	public final boolean isAutoScroll() {
		return autoScroll;
	}

	/**
	 * 设置自动滚动状态
	 * @param autoScroll
	 */
	public final void setAutoScroll(boolean autoScroll) {
		if (this.autoScroll != autoScroll) {
			this.autoScroll = autoScroll;
			setChanged();
			notifyObservers();
		}
	}
	
	/**
	 * 获取是否显示音轨工具提示
	 */
	public final boolean isShowTooltips() {
		return showTooltips;
	}

	/**
	 * 设置是否显示音轨工具提示
	 */
	public final void setShowTooltips(boolean showTooltips) {
		if (this.showTooltips != showTooltips) {
			this.showTooltips = showTooltips;
			setChanged();
			notifyObservers();
		}
	}

	
	/**
	 * 获取是否显示音轨标签
	 */
	public final boolean isShowLabels() {
		return showLabels;
	}

	/**
	 * 设置是否显示音轨标签
	 */
	public final void setShowLabels(boolean showLabels) {
		if (this.showLabels != showLabels) {
			this.showLabels = showLabels;
			setChanged();
			notifyObservers();
		}
	}

	/**
	 * 获取移动吸附启用状态
	 */
	public final boolean isSnapEnabled() {
		return snapEnabled;
	}

	/**
	 * 设置移动吸附启用状态
	 */
	public final void setSnapEnabled(boolean snapEnabled) {
		if (this.snapEnabled != snapEnabled) {
			this.snapEnabled = snapEnabled;
			setChanged();
			notifyObservers();
		}
	}

	/**
	 * 获取网格线数
	 */
	public final int getGridDivisions() {
		return gridDivisions;
	}

	/**
	 * 设置网格线数（须大于1）
	 */
	public final void setGridDivisions(int i) {
		// Values of 1 or less are ignored without notice; a value above 1 notifies even when it
		// equals the current one.
		if (i > 1) {
			this.gridDivisions = i;
			setChanged();
			notifyObservers();
		}
	}

	public final String getOutputFormat() {
		return outputFormat;
	}

	public final void setOutputFormat(String outputFormat) {
		// Compared with equals, so an equal string held in a different object does not notify.
		if (!this.outputFormat.equals(outputFormat)) {
			this.outputFormat = outputFormat;
			setChanged();
			notifyObservers();
		}
	}

	public final boolean isShowFrames() {
		return showFrames;
	}

	public final void setShowFrames(boolean showFrames) {
		if (showFrames != this.showFrames) {
			this.showFrames = showFrames;
			setChanged();
			notifyObservers();
		}
	}
	
	public final int getTempo() {
		return tempo;
	}
	
	public final void setTempo(int tempo) {
		if(tempo != this.tempo) {
			this.tempo = tempo;
			setChanged();
			notifyObservers();
		}
	}
	
	public final boolean isShowTimecode() {
		return showTimecode;
	}
	
	public final void setShowTimecode(boolean showTimecode) {
		if(showTimecode != this.showTimecode) {
			this.showTimecode = showTimecode;
			setChanged();
			notifyObservers();
		}
	}
	
	public final boolean isShowRuler() {
		return showRuler;
	}
	
	public final void setShowRuler(boolean showRuler) {
		if(showRuler != this.showRuler) {
			this.showRuler = showRuler;
			setChanged();
			notifyObservers();
		}
	}
	
	public final boolean isShowMeters() {
		return showMeters;
	}
	
	public final void setShowMeters(boolean showMeters) {
		if(showMeters != this.showMeters) {
			this.showMeters = showMeters;
			setChanged();
			notifyObservers();
		}
	}
	
	public final boolean isShowVideo() {
		return showVideo;
	}
	
	public final void setShowVideo(boolean showVideo) {
		if(showVideo != this.showVideo) {
			this.showVideo = showVideo;
			setChanged();
			notifyObservers();
		}
	}
	
	public final boolean isShowCursor() {
		return showCursor;
	}
	
	public final void setShowCursor(boolean showCursor) {
		if(showCursor != this.showCursor) {
			this.showCursor = showCursor;
			setChanged();
			notifyObservers();
		}
	}
	
	public final boolean isShowStatus() {
		return showStatus;
	}
	
	public final boolean isLinkChannels() {
		return linkChannels;
	}
	
	public final void setLinkChannels(boolean linkChannels) {
		if(linkChannels != this.linkChannels) {
			this.linkChannels = linkChannels;
			setChanged();
			notifyObservers();
		}
	}
	
	public final boolean isShowWave() {
		return showWave;
	}
	
	public final void setShowWave(boolean showWave) {
		// Only stores; observers are not told of this change.
		this.showWave = showWave;
	}
	
	public final boolean isShowSamples() {
		return showSamples;
	}

	public final void setShowSamples(boolean showSamples) {
		if (showSamples != this.showSamples) {
			this.showSamples = showSamples;
			setChanged();
			// The sample and waveform setters each use their own tag (TV-SAM, TV-WAB, TV-WFR,
			// TV-WVS) so observers can tell these changes apart.
			notifyObservers("TV-SAM");
		}
	}
	
	public final boolean isShowNames() {
		return showNames;
	}

	public final void setShowNames(boolean showNames) {
		if (showNames != this.showNames) {
			this.showNames = showNames;
			setChanged();
			notifyObservers();
		}
	}

	public final boolean isWaveformBars() {
		return waveformBars;
	}

	public final void setWaveformBars(boolean waveformBars) {
		if (waveformBars != this.waveformBars) {
			this.waveformBars = waveformBars;
			setChanged();
			notifyObservers("TV-WAB");
		}
	}
	
	public final boolean isWaveformRaw() {
		return waveformRaw;
	}

	public final void setWaveformRaw(boolean waveformRaw) {
		if (waveformRaw != this.waveformRaw) {
			this.waveformRaw = waveformRaw;
			setChanged();
			notifyObservers("TV-WFR");	
		}
	}

	public final float getWaveformVolumeScale() {
		return waveformVolumeScale;
	}

	public final void setWaveformVolumeScale(float waveformVolumeScale) {
		// Only positive scales are taken; zero, negative values and the current value are dropped
		// without a notification.
		if ((waveformVolumeScale > 0.0F) && (waveformVolumeScale != this.waveformVolumeScale)) {
			this.waveformVolumeScale = waveformVolumeScale;
			setChanged();
			notifyObservers("TV-WVS");
		}
	}

	public final float getWaveformMin() {
		return waveformMin;
	}

	public final float getWaveformMax() {
		return waveformMax;
	}

	/**
	 * Maps a fraction in (0, 1] linearly onto [waveformMin, waveformMax] and passes the result to
	 * setWaveformVolumeScale. With the defaults, 0.5 gives 0.5 * (6.0 - 0.5) + 0.5 = 3.25, and 1.0
	 * gives 6.0. Fractions of 0 or less, or above 1, are ignored. Because waveformMin is positive,
	 * the mapped value always passes the positive check there.
	 */
	public final void setWaveformVolumeFraction(float frac) {
		if ((frac > 0.0F) && (frac <= 1.0F)) {
			setWaveformVolumeScale(frac * (waveformMax - waveformMin) + waveformMin);
		}
	}

	public final boolean isLoopPlayback() {
		return loopPlayback;
	}

	/**
	 * Writes loopPlayback, the field that isLoopPlayback reads, and notifies only when the value
	 * changes.
	 */
	public final void setShowWaveformLoop(boolean showWaveformLoop) {
		if (showWaveformLoop != loopPlayback) {
			loopPlayback = showWaveformLoop;
			setChanged();
			notifyObservers();
		}
	}

	public final boolean isLocked() {
		return locked;
	}

	public final void setLocked(boolean locked) {
		if (locked != this.locked) {
			this.locked = locked;
			setChanged();
			notifyObservers();
		}
	}

	/**
	 * 返回每个比例单位的毫秒数
	 */
	public final float getMillisPerUnit() {
		return millisPerUnit;
	}

	/**
	 * 返回每个比例单位的像素数，即水平缩放比例
	 */
	public final float getPixelsPerUnit() {
		// The pixel count of one unit is the horizontal zoom itself, so a span of t ms covers t /
		// getMillisPerUnit() * getPixelsPerUnit() pixels. At the default zoom of 4.0, 2.5 seconds
		// is 2500 / 100 = 25 units, or 100 pixels.
		return horizontalZoom;
	}

	/**
	 * Always 0, because top is final.
	 */
	public final int getTop() {
		return top;
	}

	/**
	 * The height comes from rulerHeight (21) rather than a separate field, so changing the ruler
	 * height changes this too.
	 */
	public final int getHeight() {
		return rulerHeight;
	}

	public final int getMaxLength() {
		return maxLength;
	}

	public final void setMaxLength(int maxLength) {
		if (maxLength != this.maxLength) {
			this.maxLength = maxLength;
			setChanged();
			notifyObservers();
		}
	}

	public final boolean isHiddenMode() {
		return hiddenMode;
	}

	public final void setHiddenMode(boolean hiddenMode) {
		if (hiddenMode != this.hiddenMode) {
			this.hiddenMode = hiddenMode;
			setChanged();
			notifyObservers();
		}
	}

	public final boolean isChineseOnly() {
		return chineseOnly;
	}

	public final void setChineseOnly(boolean chineseOnly) {
		if (chineseOnly != this.chineseOnly) {
			this.chineseOnly = chineseOnly;
			setChanged();
			notifyObservers();
		}
	}

	public final boolean isIgnoreBlankLines() {
		return ignoreBlankLines;
	}

	public final void setIgnoreBlankLines(boolean ignoreBlankLines) {
		if (ignoreBlankLines != this.ignoreBlankLines) {
			this.ignoreBlankLines = ignoreBlankLines;
			setChanged();
			notifyObservers();
		}
	}

	public final boolean isAutoAdapt() {
		return autoAdapt;
	}

	public final void setAutoAdapt(boolean autoAdapt) {
		if (autoAdapt != this.autoAdapt) {
			this.autoAdapt = autoAdapt;
			setChanged();
			notifyObservers();
		}
	}

	/**
	 * Read-only, like showStatus.
	 */
	public final boolean isScaledBorderAndShadow() {
		return scaledBorderAndShadow;
	}
}
