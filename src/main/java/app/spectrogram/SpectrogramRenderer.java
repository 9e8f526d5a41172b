package app.spectrogram;

import java.awt.image.BufferedImage;

import app.spectrum.SpectrogramInput;

/**
 * 把频谱数据画成图像：横轴为时间（帧），纵轴为频率（低频在下），越亮越强
 */
public final class SpectrogramRenderer {

	public final BufferedImage render(SpectrogramInput input) {
		double[][] m = input.getMagnitudes();
		int w = Math.max(1, m.length);
		// With no frames the image is 1 by 1 and left fully transparent.
		int h = m.length == 0 ? 1 : m[0].length;
		BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		for (int x = 0; x < m.length; x++) {
			for (int y = 0; y < h; y++) {
				int v = (int) Math.round(Math.min(1, Math.max(0, m[x][y])) * 255);
				// Alpha equals brightness, so 0 is transparent. y is flipped so that bin 0 is the
				// bottom row.
				image.setRGB(x, h - 1 - y, (v << 24) | (v << 16) | ((v * 3 / 4) << 8) | (255 - v));
			}
		}
		return image;
	}
}
