/*
 * Eagerly created singleton holding one mutable preview string, starting empty; only a setter is
 * exposed.
 */
package video;

/**
 * 保存样式编辑器预览框里的示例文字（样式预览时输入的文本）。
 * 与 media.VideoResolutions（输出尺寸预设）无关。
 */
public final class VideoResolutions {
	private static final VideoResolutions INSTANCE = new VideoResolutions();

	private String previewText = "";

	public static VideoResolutions getInstance() {
		return INSTANCE;
	}

	private VideoResolutions() {
	}

	public void setPreviewText(String previewText) {
		this.previewText = previewText;
	}
}
