/*
 * Alt plus the mouse wheel changes horizontal zoom in steps of 1.5% of its 1–32 range, then relays
 * out the focus target; without Alt the event does nothing here.
 */
package app.ui;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import Settings.TrackLayout;

/**
 * 滚轮滚动监听器
 */
final class WheelScrollListener implements MouseWheelListener {
  private WaveformScrollPane owner;
  
  WheelScrollListener(final WaveformScrollPane owner) {
    this.owner = owner;
  } 
  
  @Override
  public final void mouseWheelMoved(MouseWheelEvent event) {
    if (event.isAltDown()) {
      // Alt + Wheel 用于修改时间轴缩放，缩放范围映射到 0~1 之间调整
      float percent = (TrackLayout.getInstance().getHorizontalZoom() - 1.0F)
        / 31.0F;
      // Negative rotation (wheel up) zooms in, and the result is clamped to the ends of the range.
      if (event.getWheelRotation() < 0) {
        percent += 0.015;
        if (percent > 1.0f) {
          percent = 1.0f;
        }
      } else {
        percent -= 0.015;
        if (percent < 0.0f) {
          percent = 0.0f;
        }
      }
      TrackLayout.getInstance().setHorizontalZoom(
        percent * 31.0F + 1.0F);
      FocusTarget.getInstance().relayout();
    }
  }
}
