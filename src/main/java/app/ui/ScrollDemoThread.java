/*
 * Drives the style dialog's text scroller from its own thread; wheel scrolling stays disabled for
 * the whole demo and is restored at the end, along with setting the dialog's static opened flag.
 */
package app.ui;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

/**
 * 先让滚动条边框闪烁几次，再把文本区域自动向下、向上各滚动一遍，演示该区域可以滚动
 */
final class ScrollDemoThread extends Thread {
  private StyleEditDialog owner;

  ScrollDemoThread(StyleEditDialog stle) {
    owner = stle;
  }

  /**
   * The byte argument is ignored; this overload only delegates.
   */
  ScrollDemoThread(StyleEditDialog stle, byte unused) {
    this(stle);
  }

  @Override
  public final void run() {
    owner.previewTextScroll.setWheelScrollingEnabled(false);
    Border b = BorderFactory.createLineBorder(ColorPalette.accent);
    // Indices 0 to 14 alternate the border on and off every 100 ms; 14 is even, so the border
    // stays on while scrolling.
    for (int i = 0; i < 15; i++) {
      if (i % 2 == 0) {
        owner.previewTextScroll.getVerticalScrollBar().setBorder(b);
      } else {
        owner.previewTextScroll.getVerticalScrollBar().setBorder(null);
      }
      try {
        sleep(100);
      } catch (InterruptedException e) {
      }
    }

    // A 500 px editor in a 200 px viewport gives 300; values then go 9, 18, up to 306, and back
    // down to -9, where the loop ends. If the editor is shorter than the viewport, it ends after
    // three steps.
    int targetH = owner.subtitleEditor.getHeight() - owner.previewTextScroll.getHeight();

    System.out.println("scroll-height=" + targetH);
    int timer = 0;
    boolean down = true;
    while (true) {
      if (down) {
        timer += 9;
        owner.previewTextScroll.getVerticalScrollBar().setValue(timer);
        if (timer > targetH) {
          down = false;
        }
      } else {
        timer -= 9;
        owner.previewTextScroll.getVerticalScrollBar().setValue(timer);
        if (timer < 0) {
          owner.previewTextScroll.getVerticalScrollBar().setBorder(null);
          owner.previewTextScroll.setWheelScrollingEnabled(true);
          StyleEditDialog.opened = true;
          System.out.println("scroll-demo-done");
          return;
        }
      }
      try {
        sleep(30);
      } catch (InterruptedException e) {
      }
    }
  }
}
