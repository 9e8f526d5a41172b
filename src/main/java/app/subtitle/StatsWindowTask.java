/*
 * Creates one dialog holding a single HUD label and stores both in the fields of the owning
 * SubtitleStatsThread. It then shows the window and fills the label with the HTML the thread
 * already built. While the window is open, statsPending is false and later stats runs return at
 * once. The StatsWindowCloser registered here sets the flag back to true.
 */
package app.subtitle;

import app.daltanix.DaltanixFiles;

import app.ui.ColorPalette;

import app.dialog.BaseDialog;

import ui.font.FontManager;

import com.explodingpixels.macwidgets.HudWidgetFactory;

import java.awt.BorderLayout;
import java.awt.Dimension;

// Builds and shows the statistics window on the event-dispatching thread.
final class StatsWindowTask implements Runnable {
  private SubtitleStatsThread owner;

  StatsWindowTask(SubtitleStatsThread owner) {
    this.owner = owner;
  }

  @Override public final void run() {
  	owner.window = new BaseDialog("字幕统计数据");
  	owner.window.initialize();
  	
  	owner.label = HudWidgetFactory.createHudLabel("");
  	owner.label.setFont(FontManager.sans14);
  	owner.label.setForeground(ColorPalette.gray180);
		owner.window.getContentPanel().setLayout(new BorderLayout());
		owner.window.getContentPanel().add(owner.label, BorderLayout.CENTER);
  	
  	
  	owner.window.getWindow().setSize(600, 300);
  	owner.window.getWindow().setMinimumSize(new Dimension(200, 100));
  	owner.window.getWindow().addWindowListener(new StatsWindowCloser(this));
  	owner.window.getWindow().setVisible(true);
  	
  	// Cleared only after the window is visible; it stays false until StatsWindowCloser sees the
  	// window closing.
  	SubtitleStatsThread.statsPending = false;
		// Safe to read because the thread posts this task only after it has finished appending to
		// html.
		owner.label.setText(owner.html.toString());
		DaltanixFiles.centerOnScreen(owner.window.getWindow());
	}
}
