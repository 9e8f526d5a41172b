/*
 * Pairs one frame image with its timestamp in milliseconds and a selection flag. The constructor
 * fixes the time and image, while setSelected can change the flag later.
 */
package app.export;

import app.subtitle.Timecode;

import java.awt.image.BufferedImage;

/**
 * 视频缩略图封装类
 */
public final class FrameThumbnail {

    /**
     * 该缩略图时间（毫秒）
     */
    private long time = 0;

    /**
     * 该缩略图位图数据
     */
    private BufferedImage image;

    /**
     * 该缩略图是否被选中
     */
    private boolean selected = false;

    /**
     * 初始化
     *
     * @param time 时间戳
     */
    public FrameThumbnail(long time, BufferedImage image, boolean selected) {
        this.time = time;
        this.image = image;
        this.selected = selected;
    }

    /**
     * 获取图片对象
     */
    public final BufferedImage getImage() {
        return image;
    }

    /**
     * 缩略图是否被选中
     */
    public final boolean isSelected() {
        return selected;
    }

    /**
     * 设置缩略图是否被选中
     *
     * @param selected 缩略图是否被选中
     */
    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * 获得缩略图时间戳
     *
     * @return 时间戳（毫秒）
     */
    public final long getTime() {
        return time;
    }

    /**
     * 字符串化
     *
     * @return 自定义字符串
     */
    @Override
    public final String toString() {
        // Shows a filled diamond when selected and a hollow one otherwise, followed by the
        // timestamp formatted by Timecode, so the text changes whenever setSelected flips the
        // flag.
        return (selected ? "◆ " : "◇ ") + Timecode.format(time, 500, 0);
    }

}
