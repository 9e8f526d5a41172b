/*
 * Modal dialog with one flow: choosing a file stores it in pngFile. Saving reads that image,
 * renders the text area's text over it in the style picked in the combo box, and writes the result
 * back to the same file.
 */
package app.output;

import java.awt.BorderLayout;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

import app.ass.AssStyleManager;
import app.daltanix.DaltanixFiles;
import app.ui.ToastDialog;
import icons.ImageResources;
import textoverlay.StyledTextRenderer;

/**
 * 编辑单张PNG图片中的文字：选择“XML + PNG序列”导出的一张PNG，输入新文字并选择样式，按原尺寸重新绘制后覆盖保存。
 */
public final class OutputDialog extends JDialog {

	/**
	 * Null until a file is chosen, and savePng refuses to run while it is null.
	 */
	private File pngFile;
	private JLabel fileLabel = new JLabel("未选择图片");
	private JTextArea textArea = new JTextArea(4, 40);
	/**
	 * Style names are read once, when the dialog is built.
	 */
	private JComboBox<String> styleCombo = new JComboBox<String>(AssStyleManager.getInstance().getStyleNames());

	public OutputDialog() {
		setIconImage(ImageResources.icon32);
		setTitle("编辑单张PNG图片中的文字");
		setModal(true);
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		JPanel content = new JPanel(new BorderLayout(5, 5));
		content.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(content);

		JPanel top = new JPanel(new BorderLayout(5, 5));
		JButton chooseButton = new JButton("选择图片…");
		chooseButton.addActionListener(e -> choosePng());
		top.add(chooseButton, BorderLayout.WEST);
		top.add(fileLabel, BorderLayout.CENTER);
		top.add(styleCombo, BorderLayout.EAST);
		content.add(top, BorderLayout.NORTH);
		content.add(new JScrollPane(textArea), BorderLayout.CENTER);

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JButton closeButton = new JButton("关闭");
		closeButton.addActionListener(e -> dispose());
		buttons.add(closeButton);
		JButton saveButton = new JButton("保存图片");
		saveButton.addActionListener(e -> savePng());
		buttons.add(saveButton);
		content.add(buttons, BorderLayout.SOUTH);
		// The dialog is packed before centering so its final size is known.
		pack();
		DaltanixFiles.centerOnScreen(this);
	}

	private void choosePng() {
		FileDialog chooser = new FileDialog(this, "选择PNG图片", FileDialog.LOAD);
		// The chooser opens with '*.png' already in the file name box.
		chooser.setFile("*.png");
		chooser.setVisible(true);
		// getFile is null on cancel, which leaves any earlier selection in place.
		if (chooser.getFile() != null) {
			pngFile = new File(chooser.getDirectory(), chooser.getFile());
			fileLabel.setText(pngFile.getName());
		}
	}

	private void savePng() {
		if (pngFile == null) {
			ToastDialog.show("请先选择图片");
			return;
		}
		try {
			BufferedImage image = new StyledTextRenderer().render(ImageIO.read(pngFile), textArea.getText(),
					AssStyleManager.getInstance().getStyleByName((String) styleCombo.getSelectedItem()));
			// The chosen file is overwritten in place, with no copy kept.
			ImageIO.write(image, "PNG", pngFile);
			ToastDialog.show("图片已保存：" + pngFile.getName());
		} catch (IOException e) {
			ToastDialog.show("图片保存失败");
		}
	}
}
