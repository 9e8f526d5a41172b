/*
 * Builds a dialog with a large centre label that shows a gigabyte count and a button that passes
 * control to FileSelectListener, which extends a chosen file and starts a timer to count the label
 * up. The fields are package-visible because FileSelectListener and GrowTimerListener read and
 * write them directly: fileSizeGb holds the count shown and growTimer the running timer.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;

import ui.font.FontManager;

@SuppressWarnings("serial")
public final class BigFileHelperDialog extends JDialog {

	JLabel sizeLabel;
	int fileSizeGb;
	Timer growTimer;

	public BigFileHelperDialog() {
		setTitle("Big File Helper");
		setBounds(100, 100, 433, 319);
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

		// Starts at the target value; once a file is picked, GrowTimerListener overwrites it on
		// each tick.
		sizeLabel = new JLabel("80GB");
		sizeLabel.setForeground(new Color(0, 250, 154));
		sizeLabel.setFont(FontManager.sans12.deriveFont(120f));
		sizeLabel.setHorizontalAlignment(JLabel.CENTER);
		getContentPane().add(sizeLabel, BorderLayout.CENTER);

		JPanel panel = new JPanel();
		getContentPane().add(panel, BorderLayout.SOUTH);
		panel.setLayout(new BorderLayout(0, 0));

		JLabel label = new JLabel("\u5C06\u4EFB\u4F55\u6587\u4EF6\u53D8\u621080GB\uFF0C\u6CA1\u6709\u56DE\u5934\u8DEF\u3002");
		label.setHorizontalAlignment(JLabel.CENTER);
		panel.add(label, BorderLayout.NORTH);
		JButton fileSelectButton = new JButton("\u9009\u62E9\u6587\u4EF6");
		fileSelectButton.addActionListener(new FileSelectListener(this));
		panel.add(fileSelectButton, BorderLayout.CENTER);

		label = new JLabel("???");
		// The tooltip warns users to back up the file first, says the change cannot be undone, and
		// says no responsibility is taken for the result.
		label.setToolTipText("<html>使用前建议备份原文件<br>修改完不可恢复<br>如果不理解，请不要使用<br>我们不会对结果承担任何责任</html>");
		panel.add(label, BorderLayout.WEST);

	}
}
