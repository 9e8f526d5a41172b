/*
 * Builds a modal dialog with two tabs: an options tab whose controls each report changes to their
 * own listener, and a debug tab holding a text area. The controls are package-private fields so
 * those listeners and SettingsWindowListener can reach them through the owner reference. Settings
 * is read directly here only for the spinner's model. Every other control gets its value when the
 * window opens, where each changed setSelected or setValue fires that control's listener in turn.
 * No button applies or cancels: the shown listeners write to Settings on each change.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.EmptyBorder;

import app.daltanix.DaltanixFiles;
import Settings.Settings;
import icons.ImageResources;
import app.ffmpeg.FfmpegLocator;

public final class SettingsDialog extends JDialog {
	/**
	 * Holds at most one of the two playhead radio buttons selected. Selecting one deselects the
	 * other and fires a DESELECTED event, which both mode listeners ignore, so only the newly
	 * selected button writes to Settings.
	 */
	private final ButtonGroup modeGroup = new ButtonGroup();

	/**
	 * Package-private so the listeners in this package can read and set these controls.
	 */
	JTextArea debugArea;
	JScrollPane scrollPane_1;
	JRadioButton rdbtnDaltanix;
	JRadioButton rdbtnPlayer;
	JSpinner Intervalspinner;
	JCheckBox chckbxAutobackup;
	private JLabel label_2;
	JCheckBox chckbxHideSecCode;
	JCheckBox chckbxMenuWidget;
	JCheckBox chckbxTipDialog;
	JCheckBox chckbxOverwrite;
	JLabel label_1;
	JTextField pathText;
	JCheckBox chckbxConfirmDelete;

	public SettingsDialog() {
		setIconImage(ImageResources.icon32);
		setTitle("\u9009\u9879\u4E0E\u8C03\u8BD5");
		// Modal, so setVisible(true) blocks its caller until the dialog closes; DISPOSE_ON_CLOSE
		// then releases the dialog's resources.
		setModal(true);
		setBounds(100, 100, 640, 500);
		setMinimumSize(new Dimension(500, 400));
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		getContentPane().setLayout(new BorderLayout(0, 0));

		JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP);
		getContentPane().add(tabbedPane);

		JPanel panel = new JPanel();
		panel.setBorder(new EmptyBorder(10, 10, 10, 10));
		tabbedPane.addTab("\u53C2\u6570\u8BBE\u5B9A", null, panel, null);

		JLabel label = new JLabel("\u64AD\u653E\u5934\u63A7\u5236\uff1a");

		rdbtnDaltanix = new JRadioButton("Daltanix");
		rdbtnDaltanix.addItemListener(new DaltanixModeListener(this));

		rdbtnPlayer = new JRadioButton("\u64AD\u653E\u5668");
		rdbtnPlayer.addItemListener(new PlayerModeListener(this));

		modeGroup.add(rdbtnDaltanix);
		modeGroup.add(rdbtnPlayer);

		chckbxAutobackup = FfmpegLocator.createCheckBox("\u81EA\u52A8\u5907\u4EFD");
		chckbxAutobackup.setToolTipText(
				"<html>\u8BA9Daltanix\u66FF\u4F60\u81EA\u52A8\u5907\u4EFD\u6570\u636E<br><font color=\"#666666\">\u00B7\u53EF\u81EA\u5B9A\u4E49\u5907\u4EFD\u65F6\u95F4\u95F4\u9694<br>\u00B7\u53EF\u4EE5\u5728\u5E2E\u52A9\u83DC\u5355\u627E\u5230\u5907\u4EFD\u6587\u4EF6\u4F4D\u7F6E</font></html>");

		chckbxAutobackup.addItemListener(new AutoBackupToggleListener(this));
		Intervalspinner = FfmpegLocator.createSpinner();
		// The interval steps by 1 between 1 and 30. SpinnerNumberModel throws
		// IllegalArgumentException if the stored interval lies outside that range, so Settings
		// must hold a value in 1..30 before this dialog is built.
		Intervalspinner.setModel(new SpinnerNumberModel(Settings.getInstance().getAutoSaveInterval(), 1, 30, 1));
		// Value changes, whether from the user or from setValue when the window opens, reach
		// IntegerSettingListener.
		Intervalspinner.addChangeListener(new IntegerSettingListener(this));

		JLabel lblHour = new JLabel("\u5206\u949F/\u6B21");

		label_2 = new JLabel("\u754C\u9762\u6587\u5B57\u9884\u89C8\uFF1A");

		chckbxHideSecCode = FfmpegLocator.createCheckBox("\u9690\u85CF\u7279\u6548\u4EE3\u7801");
		chckbxHideSecCode.setToolTipText(
				"<html>\u5728\u89C6\u9891\u4E0B\u65B9\u7684\u754C\u9762\u5B57\u5E55\u9884\u89C8\u533A\u57DF\u4E0D\u663E\u793A\u7279\u6548\u4EE3\u7801<br><font color=\"#666666\">\u00B7\u9690\u85CF\u7684\u4EE3\u7801\u5305\u62EC{\\xxx}<br>\u00B7\u4EE5\u53CA\\N\\n\\h</font></html>");
		chckbxHideSecCode.addItemListener(new FlagOptionListener(this));

		chckbxMenuWidget = FfmpegLocator.createCheckBox("\u4F7F\u7528\u91CD\u91CF\u7EA7\u83DC\u5355\u7EC4\u4EF6");
		chckbxMenuWidget.setToolTipText(
				"<html>\u4F7F\u7528\u91CD\u91CF\u7EA7\u83DC\u5355\u7EC4\u4EF6\u6765\u663E\u793A\u5F39\u51FA\u83DC\u5355<br><font color=\"#666666\">\u00B7\u53EF\u4EE5\u89E3\u51B3\u4E0E\u67D0\u4E9B\u663E\u5361\u4E0D\u517C\u5BB9\u9020\u6210\u7684\u6B8B\u5F71\u95EE\u9898<br>\u00B7\u5982\u65E0\u76F8\u5173\u95EE\u9898\uFF0C\u8BF7\u52FF\u52FE\u9009<br>\u00B7Mac\u7528\u6237\u5EFA\u8BAE\u4E0D\u8981\u52FE\u9009<br>\u00B7\u91CD\u542F\u8F6F\u4EF6\u540E\u751F\u6548</font></html>");
		chckbxMenuWidget.addItemListener(new HeavyweightMenuListener(this));

		JLabel label_3 = new JLabel("\u89C6\u9891\u538B\u5236\u8F93\u51FA\uff1a");

		// Unlike its neighbours, this box is built with the plain JCheckBox constructor instead of
		// FfmpegLocator.createCheckBox.
		chckbxOverwrite = new JCheckBox("\u8986\u76D6\u539F\u6709\u6587\u4EF6");
		chckbxOverwrite.setToolTipText(
				"<html>\u5982\u53D6\u6D88\u52FE\u9009\uff0c\u8F93\u51FA\u7684\u89C6\u9891\u6587\u4EF6\u540D\u5C06\u5E26\u6709\u65F6\u95F4\u6233<br>\u6BCF\u6B21\u8F93\u51FA\u90FD\u5C06\u4EA7\u751F\u4E00\u4E2A\u65B0\u7684\u6587\u4EF6</html>");

		chckbxOverwrite.addItemListener(new OverwriteVideoListener(this));

		JButton btnBackup = new JButton("\u67E5\u770B\u5907\u4EFD\u6587\u4EF6");
		// Not focusable, so clicking it leaves keyboard focus where it was and Tab skips over it.
		btnBackup.setFocusable(false);
		btnBackup.addActionListener(new LoadAutoBackupListener(this));

		// Replaced by the backup count on open only when the AutoBackup directory exists;
		// otherwise this construction text stays.
		label_1 = new JLabel("0\u4E2A");

		JLabel label_5 = new JLabel("\u9ED8\u8BA4\u4FDD\u5B58\u4F4D\u7F6E\uff1a");

		pathText = new JTextField();
		// Disabled, so it shows the documents path filled in on open but cannot be edited or
		// focused.
		pathText.setEnabled(false);

		JButton button = new JButton("\u6253\u5F00");
		button.addActionListener(new BackupActionListener(this));

		chckbxTipDialog = FfmpegLocator.createCheckBox("\u542F\u7528\u5F15\u5BFC\u63D0\u793A");
		chckbxTipDialog.setToolTipText(
				"<html>\u5173\u95ED\u540E\uff0C\u5C06\u4E0D\u4F1A\u6267\u884C\u4EE5\u4E0B\u63D0\u793A\uff1a<br>1\u3001\u81EA\u52A8\u5F39\u51FA\u4FDD\u5B58\u7684\u5DE5\u7A0B\u6587\u4EF6<br>2\u3001\u6837\u5F0F\u7F16\u8F91\u5668\u9009\u9879\u6EDA\u52A8\u52A8\u753B</html>");

		chckbxTipDialog.addItemListener(new TipsToggleListener(this));

		JLabel label_4 = new JLabel("\u754C\u9762\u64CD\u4F5C\uff1a");

		chckbxConfirmDelete = FfmpegLocator.createCheckBox("\u5220\u9664\u5B57\u5E55\u5757\u5F39\u6846\u786E\u8BA4");
		chckbxConfirmDelete.addItemListener(new ConfirmDeleteToggleListener(this));
		// GroupLayout needs every component placed in both the horizontal and the vertical group;
		// leaving one out makes layout throw IllegalStateException.
		GroupLayout gl_panel = new GroupLayout(panel);
		// Each row is a sequential group inside one LEADING parallel group, so all rows share a
		// left edge. pathText has preferred width 409 and maximum Short.MAX_VALUE, so it takes any
		// extra width. The autobackup box is fixed at 84 pixels and the spinner at 49.
		gl_panel.setHorizontalGroup(gl_panel.createParallelGroup(Alignment.LEADING).addGroup(gl_panel
				.createSequentialGroup().addContainerGap()
				.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel.createSequentialGroup().addComponent(label)
								.addPreferredGap(ComponentPlacement.RELATED).addComponent(rdbtnDaltanix)
								.addPreferredGap(ComponentPlacement.RELATED).addComponent(rdbtnPlayer))
						.addGroup(gl_panel.createSequentialGroup().addComponent(label_2)
								.addPreferredGap(ComponentPlacement.RELATED).addComponent(chckbxHideSecCode))
						.addGroup(gl_panel.createSequentialGroup().addComponent(chckbxMenuWidget).addGap(18)
								.addComponent(chckbxTipDialog))
						.addGroup(gl_panel.createSequentialGroup().addComponent(chckbxAutobackup, GroupLayout.PREFERRED_SIZE, 84, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(Intervalspinner, GroupLayout.PREFERRED_SIZE, 49,
										GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(ComponentPlacement.RELATED).addComponent(lblHour)
								.addPreferredGap(ComponentPlacement.RELATED).addComponent(btnBackup)
								.addPreferredGap(ComponentPlacement.RELATED).addComponent(label_1))
						.addGroup(gl_panel.createSequentialGroup().addComponent(label_3)
								.addPreferredGap(ComponentPlacement.RELATED).addComponent(chckbxOverwrite))
						.addGroup(gl_panel.createSequentialGroup().addComponent(label_5)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(pathText, GroupLayout.DEFAULT_SIZE, 409, Short.MAX_VALUE)
								.addPreferredGap(ComponentPlacement.RELATED).addComponent(button))
						.addGroup(gl_panel.createSequentialGroup().addComponent(label_4)
								.addPreferredGap(ComponentPlacement.RELATED).addComponent(chckbxConfirmDelete)))
				.addContainerGap()));
		// Rows run top to bottom as playhead, preview, overwrite and confirm-delete, then a
		// stretchable gap, then path, autobackup and menu/tips. This order differs from the
		// horizontal listing, which GroupLayout allows. The gap has preferred size 177 and maximum
		// Short.MAX_VALUE, so it absorbs extra height and keeps the last three rows at the bottom;
		// shrinking the dialog reduces it first. The first row is LEADING-aligned, not BASELINE,
		// so the label gets a 3-pixel top gap to line up with the radio buttons.
		gl_panel.setVerticalGroup(gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(
						gl_panel.createSequentialGroup().addContainerGap()
								.addGroup(
										gl_panel.createParallelGroup(Alignment.LEADING)
												.addGroup(gl_panel.createSequentialGroup().addGap(3)
														.addComponent(label))
												.addComponent(rdbtnDaltanix).addComponent(rdbtnPlayer))
								.addGap(8)
								.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE).addComponent(label_2)
										.addComponent(chckbxHideSecCode))
								.addPreferredGap(ComponentPlacement.UNRELATED)
								.addGroup(
										gl_panel.createParallelGroup(Alignment.BASELINE)
												.addComponent(label_3)
												.addComponent(chckbxOverwrite))
								.addPreferredGap(ComponentPlacement.UNRELATED)
								.addGroup(
										gl_panel.createParallelGroup(Alignment.BASELINE)
												.addComponent(label_4)
												.addComponent(chckbxConfirmDelete))
								.addPreferredGap(ComponentPlacement.RELATED, 177, Short.MAX_VALUE)
								.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE).addComponent(label_5)
										.addComponent(pathText, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(button))
								.addPreferredGap(ComponentPlacement.RELATED)
								.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
										.addComponent(chckbxAutobackup)
										.addComponent(Intervalspinner, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addComponent(lblHour).addComponent(btnBackup).addComponent(label_1))
								.addGap(12)
								.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
										.addComponent(chckbxMenuWidget).addComponent(chckbxTipDialog))
								.addContainerGap()));
		// Installed only after both axes are fully defined.
		panel.setLayout(gl_panel);

		// The debug tab's scroll pane has no border; its horizontal bar is reset to 0 each time
		// the window opens.
		scrollPane_1 = new JScrollPane();
		tabbedPane.addTab("\u8C03\u8BD5\u4FE1\u606F", null, scrollPane_1, null);

		// The area stays editable; its text is a single LogBuffer.getLog() snapshot set on open,
		// not a live view.
		debugArea = new JTextArea();
		scrollPane_1.setBorder(null);
		scrollPane_1.setViewportView(debugArea);

		// Registered before the dialog is shown, so it receives the first open event that fills
		// the controls.
		addWindowListener(new SettingsWindowListener(this));
		// Called last, once the bounds and layout are set.
		DaltanixFiles.centerOnScreen(this);
	}
}
