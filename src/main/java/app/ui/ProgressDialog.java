/*
 * Builds a fixed-size, always-on-top dialog with a large label on the left and a WavePanel in the
 * middle. Along the bottom sit a percentage progress bar and a cancel button. Callers drive it
 * through setProgress and setMessage. They reach the button and the WavePanel through the getters
 * to attach behaviour and content.
 */
package app.ui;

import com.explodingpixels.macwidgets.HudWidgetFactory;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.border.EmptyBorder;

import ui.font.FontManager;
import icons.ImageResources;
import app.daltanix.DaltanixFiles;
import app.dialog.BaseDialog;

/**
 * 进度条
 */
public final class ProgressDialog extends BaseDialog {
	private WavePanel contentPanel;
	private JProgressBar progressBar;
	private JButton cancelButton;
	private JLabel iconLabel;
	
	public ProgressDialog() {
		this.getDialog().setResizable(false);
		this.getDialog().setBounds(100, 100, 520, 200);
		this.getDialog().setAlwaysOnTop(true);
		this.getDialog().setIconImage(ImageResources.icon32);
		// The content pane is set up here, before the border, layout and children below are
		// applied to it.
		this.initContentPane();
		// Padding is added only when the pane is a JPanel; any other pane type gets no border.
		if (this.getContentPane() instanceof JPanel) {
			((JPanel) this.getContentPane()).setBorder(new EmptyBorder(5, 5, 5, 5));
		}
		
		this.getContentPane().setLayout(new BorderLayout());
		
		JPanel panel = new JPanel();
		panel.setOpaque(false);
		panel.setLayout(new BorderLayout(0, 0));
		this.getContentPane().add(panel, BorderLayout.CENTER);
		
		iconLabel = new JLabel("\uf1c8");
		iconLabel.setFont(FontManager.awesome32.deriveFont(48.0F));
		iconLabel.setForeground(ColorPalette.accent);
		panel.add(iconLabel, BorderLayout.WEST);
		
		contentPanel = new WavePanel();
		contentPanel.setOpaque(false);
		panel.add(contentPanel, BorderLayout.CENTER);
		
		JPanel bottomPanel = new JPanel();
		bottomPanel.setOpaque(false);
		// The horizontal gap of 5 keeps the progress bar and the cancel button apart.
		bottomPanel.setLayout(new BorderLayout(5, 0));
		this.getContentPane().add(bottomPanel, BorderLayout.SOUTH);
		
		progressBar = new JProgressBar();
		// The painted string shows the current percentage, starting at "0%".
		progressBar.setStringPainted(true);
		progressBar.setOpaque(false);
		progressBar.setValue(0);
		progressBar.setForeground(ColorPalette.accent);
		// In the CENTER slot the bar is stretched to the panel's width, so only the 25 height of
		// this size takes effect.
		progressBar.setPreferredSize(new Dimension(200, 25));
		bottomPanel.add(progressBar, BorderLayout.CENTER);
		
		cancelButton = HudWidgetFactory.createHudButton("\uf00d");
		cancelButton.setFont(FontManager.awesome14);
		cancelButton.setToolTipText("取消任务");
		cancelButton.setPreferredSize(new Dimension(45, 25));
		bottomPanel.add(cancelButton, BorderLayout.EAST);
		
		// Runs last, after the bounds and every child are in place.
		DaltanixFiles.centerOnScreen(this.getDialog());
	}
	
	public final void setMessage(String message) {
		iconLabel.setText(message);
	}
	
	/**
	 * The bar keeps its default 0 to 100 range. For example, setProgress(40) fills 40% and shows
	 * "40%". Out-of-range values are clamped, so 130 shows "100%".
	 */
	public final void setProgress(int progress) {
		progressBar.setValue(progress);
	}
	
	/**
	 * No listener is attached here, so the button does nothing until a caller adds one.
	 */
	public final JButton getCancelButton() {
		return cancelButton;
	}
	
	public final WavePanel getContentPanel() {
		return contentPanel;
	}
	
}
