/*
 * Test window for the ffmpeg pipe threads: four buttons each start a worker thread, and those
 * threads put the decoded or rendered frame in currentFrame and progress text in statusLabel, then
 * ask previewPanel to repaint. The three fields are package-private so the workers can reach them
 * directly.
 */
package app.export;

import app.daltanix.DaltanixFiles;

import java.awt.BorderLayout;
import java.awt.image.BufferedImage;
import java.text.DecimalFormat;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * 预览窗口
 */
public final class PreviewDialog extends JDialog {
    JPanel previewPanel;
    BufferedImage currentFrame;
    JLabel statusLabel;
    private JButton pipeButton;
    /**
     * Pattern with at least two integer digits and up to three decimals, so 5 prints as 05 and
     * 12.3456 as 12.346.
     */
    static final DecimalFormat fpsFormat = new DecimalFormat("00.###");

    /**
     * Create the dialog.
     */
    public PreviewDialog() {
	setBounds(100, 100, 517, 341);
	JPanel panel = new JPanel();
	getContentPane().add(panel, BorderLayout.SOUTH);
	JButton readVideoButton = new JButton("input");
	readVideoButton.addActionListener(new InputButtonListener(this));
	panel.add(readVideoButton);
	JButton outputTxtVideoButton = new JButton("output");
	outputTxtVideoButton.addActionListener(new OutputButtonListener(this));
	panel.add(outputTxtVideoButton);
	pipeButton = new JButton("pipe-in-out");
	pipeButton.addActionListener(new PipeButtonListener(this));
	JButton readVideoAndTxtButton;
	readVideoAndTxtButton = new JButton("output-overlay");
	readVideoAndTxtButton.addActionListener(new OverlayButtonListener(this));
	panel.add(readVideoAndTxtButton);
	// Added last, so pipe-in-out appears after output-overlay even though it is created earlier.
	panel.add(pipeButton);
	statusLabel = new JLabel("ready");
	getContentPane().add(statusLabel, BorderLayout.NORTH);
	// PreviewPanel paints from this dialog's currentFrame, so it takes the dialog reference.
	previewPanel = new PreviewPanel(this);
	getContentPane().add(previewPanel, BorderLayout.CENTER);

	DaltanixFiles.centerOnScreen(this);
    }
}
