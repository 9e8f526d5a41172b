/*
 * Modal dialog that lets the user pick a text file, guesses its charset and shows the decoded text
 * for preview. The constructor builds the toolbar, preview area and buttons, and wires each one to
 * a small listener class that works on the package-private fields. It then either opens a file
 * chooser or starts loading the given file. Loading runs on a FileLoadThread, which fills
 * fileBytes, charsetMatches, the encoding box and the text area. Choosing another encoding decodes
 * the same bytes again. Callers read the result through getPreviewText once the dialog is closed.
 */
package app.ui;

import com.ibm.icu.text.CharsetMatch;

import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.io.File;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import app.daltanix.DaltanixFiles;
import icons.ImageResources;
import ui.font.FontManager;

public final class CharsetPreviewDialog extends JDialog {
	// 组件部分
	JTextArea textArea;
	/**
	 * Lists the detected charset names; selecting one makes EncodingChangeListener2 decode the
	 * file again with that charset.
	 */
	JComboBox encodingBox;
	/**
	 * Suffix used both for the chooser's wildcard pattern and by ExtensionFilter; the constructor
	 * replaces this default with its extension argument.
	 */
	String fileExtension = ".txt";
	private String dialogTitle = "Open a text file";
	// 文件相关
	File file;
	/**
	 * Raw file contents read by FileLoadThread, kept so that a different non-UTF charset can be
	 * applied without reading the file again.
	 */
	byte[] fileBytes;
	/**
	 * ICU detection results, best match first; the name at index 0 is the one selected and shown
	 * automatically.
	 */
	CharsetMatch[] charsetMatches;
	private JLabel iconLabel;
	JLabel statusLabel;
	private JPanel toolbar;
	private JButton openButton;


	/**
	 * @param file 需要读取的文件，如果传入null，则会要求用户自行选择
	 * @param extension 限定文本文件扩展名
	 * @param chooserTitle 选择文件对话框的标题
	 */
	public CharsetPreviewDialog(File file, String extension, String chooserTitle) {
		setIconImage(ImageResources.icon32);
		setMinimumSize(new Dimension(580, 320));
		setBounds(100, 100, 770, 700);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		// Because the dialog is modal, a later setVisible(true) blocks the caller until the dialog
		// is disposed, and getPreviewText can be read after that.
		setModal(true);

		JButton continueButton;
		continueButton = new JButton("继续");
		continueButton.addActionListener(new ContinueListener2(this));

		JScrollPane scrollPane;
		scrollPane = new JScrollPane();
		scrollPane.setBorder(new TitledBorder(null, "内容预览", TitledBorder.LEADING, TitledBorder.TOP, null, null));

		JCheckBox editCheck;
		editCheck = new JCheckBox("允许编辑预览框中的内容");
		editCheck.setToolTipText("请谨慎修改，避免破坏原有格式");
		editCheck.setFocusable(false);
		// Turns editing of the preview text on and off; edits made in the text area are what
		// getPreviewText returns.
		editCheck.addItemListener(new EditToggleListener(this));

		JButton cancelButton;
		cancelButton = new JButton("取消");
		cancelButton.addActionListener(new CancelListener2(this));
		cancelButton.setFocusable(false);

		toolbar = new JPanel();
		FlowLayout fl_toolbar = (FlowLayout) toolbar.getLayout();
		fl_toolbar.setAlignment(FlowLayout.LEFT);

		JCheckBox boldCheck;
		boldCheck = new JCheckBox("大号字");
		boldCheck.setToolTipText("请谨慎修改，避免破坏原有格式");
		boldCheck.setFocusable(false);
		// Switches the preview text between FontManager.sans14 and sans16.
		boldCheck.addItemListener(new FontToggleListener(this));

		GroupLayout groupLayout = new GroupLayout(getContentPane());
		groupLayout.setHorizontalGroup(
				groupLayout.createParallelGroup(Alignment.TRAILING)
						.addGroup(groupLayout.createSequentialGroup()
								.addContainerGap()
								.addGroup(groupLayout.createParallelGroup(Alignment.TRAILING)
										.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 758, Short.MAX_VALUE)
										.addGroup(groupLayout.createSequentialGroup()
												.addComponent(editCheck)
												.addPreferredGap(ComponentPlacement.RELATED)
												.addComponent(boldCheck, GroupLayout.PREFERRED_SIZE, 175, GroupLayout.PREFERRED_SIZE)
												.addPreferredGap(ComponentPlacement.RELATED, 147, Short.MAX_VALUE)
												.addComponent(cancelButton)
												.addPreferredGap(ComponentPlacement.RELATED)
												.addComponent(continueButton, GroupLayout.PREFERRED_SIZE, 174, GroupLayout.PREFERRED_SIZE))
										.addComponent(toolbar, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 758, Short.MAX_VALUE))
								.addContainerGap()));
		groupLayout.setVerticalGroup(
				groupLayout.createParallelGroup(Alignment.LEADING)
						.addGroup(groupLayout.createSequentialGroup()
								.addContainerGap()
								.addComponent(toolbar, GroupLayout.PREFERRED_SIZE, 39, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 586, Short.MAX_VALUE)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addGroup(groupLayout.createParallelGroup(Alignment.BASELINE)
										.addComponent(continueButton)
										.addComponent(cancelButton)
										.addComponent(editCheck)
										.addComponent(boldCheck))
								.addContainerGap()));

		openButton = new JButton("打开文件");
		openButton.addActionListener(new OpenFileListener2(this));
		openButton.setFocusable(false);
		openButton.setPreferredSize(new Dimension(150, 28));
		toolbar.add(openButton);

		JLabel lbl_toolbarEncodingSelectLabel = new JLabel("文本编码：");
		toolbar.add(lbl_toolbarEncodingSelectLabel);
		encodingBox = new JComboBox();
		encodingBox.setPreferredSize(new Dimension(140, 28));
		toolbar.add(encodingBox);
		encodingBox.setFocusable(false);
		// Decodes the file again with whichever charset is selected in the box.
		encodingBox.addItemListener(new EncodingChangeListener2(this));

		statusLabel = new JLabel("就绪");
		toolbar.add(statusLabel);
		iconLabel = new JLabel("\uf059");
		iconLabel.setFont(FontManager.awesome14);
		iconLabel.setHorizontalAlignment(SwingConstants.CENTER);
		toolbar.add(iconLabel);
		textArea = new JTextArea();
		// Stays read-only until the edit check box is ticked.
		textArea.setEditable(false);
		textArea.setOpaque(false);
		textArea.setFont(FontManager.sans14);
		scrollPane.setViewportView(textArea);
		getContentPane().setLayout(groupLayout);
		// Clears the preview text when the window is closed from its title bar, as the cancel
		// button does.
		this.addWindowListener(new PreviewWindowListener(this));
		DaltanixFiles.centerOnScreen(this);
		// Both values must be set before chooseFile or loading runs, because chooseFile reads
		// dialogTitle and fileExtension.
		this.dialogTitle = chooserTitle;
		this.fileExtension = extension;
		// A null file means the user is asked to pick one. If they cancel the chooser, nothing is
		// loaded and the preview stays empty.
		if (file == null) {
			chooseFile();
		} else {
			this.file = file;

			startLoading();
		}

	}

	/**
	 * Returns whatever the text area holds: the decoded file, the user's edits, or an empty string
	 * after cancel or a title-bar close.
	 */
	public final String getPreviewText() {
		return textArea.getText();
	}

	/**
	 * Sets the hover text of the icon label in the toolbar.
	 */
	public final void setIconTooltip(String value) {
		iconLabel.setToolTipText(value);
	}

	/**
	 * Shows a modal load chooser limited to fileExtension; it is also reached from the open
	 * button. When the user picks a file, it replaces the current file and loads it. When the
	 * chooser is cancelled (getFile is null), the current file and preview stay as they are.
	 */
	final void chooseFile() {
		FileDialog dialog;
		dialog = new FileDialog(this, dialogTitle, FileDialog.LOAD);
		// Fills the name field with a wildcard pattern for the extension; ExtensionFilter applies
		// the same suffix as a filter.
		dialog.setFile("*" + fileExtension);// 可以自定义扩展名
		dialog.setFilenameFilter(new ExtensionFilter(this));
		dialog.setPreferredSize(new Dimension(900, 500));
		dialog.setModal(true);
		dialog.setAlwaysOnTop(true);
		dialog.setVisible(true);

		if (dialog.getFile() != null) {
			file = new File(dialog.getDirectory(), dialog.getFile());
			startLoading();
		}
	}

	/**
	 * Reads the file and runs charset detection on a separate thread so they do not block the
	 * caller; each call starts a new thread.
	 */
	private void startLoading() {
		FileLoadThread fileLoadThread = new FileLoadThread(this);
		fileLoadThread.start();
	}
}
