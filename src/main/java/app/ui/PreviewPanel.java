/*
 * Paints the style preview from the owning dialog's fields on every repaint: a checkerboard
 * backdrop, then a frame fitted to the video's display aspect ratio holding the snapshot or a flat
 * fill, the sample text rendered at video pixel size and stretched into that frame, an optional
 * safe-frame overlay, and size and status text on top.
 */
package app.ui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

import org.daltanix.main.AppContext;

import textoverlay.StyledTextRenderer;
import textoverlay.TextRenderer;
import ui.font.FontManager;

final class PreviewPanel extends JPanel {
  /**
   * Rebuilt on each paint from the owner's current text and style, and cleared first.
   */
  private BufferedImage watermarkImage;
  private int cellSize = 16;
  private TextRenderer renderer = new StyledTextRenderer();
  private StyleEditDialog owner;

  public PreviewPanel(StyleEditDialog d) {
    this.owner = d;
  }

  @Override
  protected final void paintComponent(Graphics gh) {
    watermarkImage = null;
    gh.clearRect(0, 0, getWidth(), getHeight());

    // 填充背景色
    gh.setColor(Color.DARK_GRAY);
    gh.fillRect(0, 0, getWidth(), getHeight());

    gh.setColor(ColorPalette.darkGray);

    // 绘制棋盘状底板
    for (int y = 0; y * cellSize <= getHeight(); y++) {
      // Every other cell is filled, with odd rows shifted one cell right; the bounds use <= so
      // partly visible edge cells are drawn too.
      for (int x = 0; x * cellSize <= getWidth(); x += 2) {
        if (y % 2 == 0) {
          gh.fillRect(x * cellSize, y * cellSize, cellSize, cellSize);
        } else {
          gh.fillRect((x + 1) * cellSize, y * cellSize, cellSize, cellSize);
        }
      }
    }

    gh.setColor(ColorPalette.textStrong);
    int x = 0;
    int y = 0;
    int w = 0;
    int h = 0;
    // Compares the height needed at full width with the panel height: an 800x300 panel showing
    // 1920x1080 needs 450, too tall, so the frame becomes 533x300 at x = 133.
    if ((float) getWidth() / owner.videoDisplayWidth * owner.videoDisplayHeight > getHeight()) {
      // 左右留边：箱型
      h = getHeight();
      w = (int) ((float) h / owner.videoDisplayHeight * owner.videoDisplayWidth);
      x = (getWidth() - w) / 2;
      // The snapshot is used only when the video-shot box is checked and a snapshot has arrived;
      // otherwise the frame is filled in the colour set just above.
      if (owner.videoShotCheck.isSelected() && owner.previewImage != null) {
        gh.drawImage(owner.previewImage, x, 0, w, h, null);
      } else {
        gh.fillRect(x, 0, w, h);
      }
      // Text is rendered at the video's pixel size and then stretched to the display-size frame,
      // so differing pixel and display sizes change its proportions.
      watermarkImage = renderer.render(owner.videoPixelWidth, owner.videoPixelHeight,
          owner.previewTextField.getText(), owner.getStyle());
      gh.drawImage(watermarkImage, x, 0, w, h, null);

      // 安全帧
      if (owner.safeFrameCheck.isSelected()) {
        // The safe-frame canvas is resized to the frame before rendering so its overlay matches
        // the drawn area.
        owner.previewCanvas.setSize(w, h);
        gh.drawImage(owner.previewCanvas.render(), x, 0, w, h, null);
      }
    } else {
      // 上下留边：信箱
      w = getWidth();
      h = (int) ((float) w / owner.videoDisplayWidth * owner.videoDisplayHeight);
      y = (getHeight() - h) / 2;
      if (owner.videoShotCheck.isSelected() && owner.previewImage != null) {
        gh.drawImage(owner.previewImage, 0, y, w, h, null);
      } else {
        gh.fillRect(0, y, w, h);
      }

      watermarkImage = renderer.render(owner.videoPixelWidth, owner.videoPixelHeight,
          owner.previewTextField.getText(), owner.getStyle());
      gh.drawImage(watermarkImage, 0, y, w, h, null);

      // 安全帧
      if (owner.safeFrameCheck.isSelected()) {
        owner.previewCanvas.setSize(w, h);
        gh.drawImage(owner.previewCanvas.render(), 0, y, w, h, null);
      }
    }

    // 背景信息
    gh.setFont(FontManager.sans16);
    gh.setColor(ColorPalette.textStrong);
    // The preparing hint shows only while a project is loaded and no snapshot has arrived yet.
    if (AppContext.getInstance().getProject() != null) {
      if (owner.previewImage == null) {
        gh.drawString("正在准备视频截图…", 5, getHeight() - 6);
      }
    }

    gh.setColor(ColorPalette.textMedium);
    gh.drawString(new StringBuilder("画面尺寸：").append(owner.videoDisplayWidth).append("x")
        .append(owner.videoDisplayHeight).toString(), 5, 20);
    if (owner.videoDisplayWidth != owner.videoPixelWidth
        || owner.videoDisplayHeight != owner.videoPixelHeight) {
      gh.setFont(FontManager.sans12);
      gh.drawString("视频非正方形像素，请调整横向/纵向缩放来修正文字比例", 5, 40);
    }
  }
}
