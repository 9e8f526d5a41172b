/*
 * Wraps a HudWindow and exposes its single JDialog through three getters that all return the same
 * object. initialize installs a transparent JPanel as the HUD's content pane. getContentPanel
 * returns null until initialize or initContentPane has run.
 */
package app.dialog;

import com.explodingpixels.macwidgets.HudWindow;

import java.awt.Container;

import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * HUD 风格的对话框外壳：包着一个 HudWindow（无边框的深色 JDialog）。
 * 调用方通过 getDialog()/getFrame()/getWindow() 拿到同一个 JDialog。
 */
public class BaseDialog {
	private final HudWindow hud;
	private JPanel contentPanel;
	
	public BaseDialog() {
		// Delegates with an empty title.
		this("");
	}
	
	public BaseDialog(String title) {
		hud = new HudWindow(title);
	}
	
	/**
	 * 建好内容面板，之后 getContentPanel() 可用。
	 */
	public void initialize() {
		initContentPane();
	}
	
	/**
	 * 用一个透明的 JPanel 作为 HUD 窗口的内容区。
	 */
	public void initContentPane() {
		contentPanel = new JPanel();
		// Non-opaque, so the HUD's dark background shows through.
		contentPanel.setOpaque(false);
		hud.setContentPane(contentPanel);
	}
	
	public Container getContentPane() {
		// Returns whatever pane the HudWindow currently holds, which is contentPanel once
		// initContentPane has run.
		return hud.getContentPane();
	}
	
	public JPanel getContentPanel() {
		return contentPanel;
	}
	
	public JDialog getDialog() {
		return hud.getJDialog();
	}
	
	public JDialog getFrame() {
		return hud.getJDialog();
	}
	
	public JDialog getWindow() {
		return hud.getJDialog();
	}
}
