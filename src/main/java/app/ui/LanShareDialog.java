/*
 * Builds a modeless dialog with two tabs. In the first, the user names a project to share, sees a
 * status line, and presses a button that starts a server through ShareStartListener. The second
 * lists SharedProjectItem rows in a scroll pane under a header. The class has only its
 * constructor, so every label and row is set once while the dialog is built. An OK button along
 * the bottom edge is the root pane's default button.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import org.jdesktop.swingx.VerticalLayout;

import app.daltanix.DaltanixFiles;
import components.SharedProjectItem;
import icons.ImageResources;
import ui.font.FontManager;

public final class LanShareDialog extends JDialog {
	private final JPanel mainPanel = new JPanel();
	private JTextField textField;
	private JTextArea msgText;
	private JPanel shareProjectsPanel;

	public LanShareDialog() {
		// The minimum size keeps the user from shrinking the dialog below 420x320; setBounds sets
		// the starting size to 450x400.
		setMinimumSize(new Dimension(420, 320));
		setTitle("\u5C40\u57DF\u7F51\u534F\u4F5C");
		setIconImage(ImageResources.icon32);
		setBounds(100, 100, 450, 400);
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

		getContentPane().setLayout(new BorderLayout());
		// The 5-pixel empty border pads the tabbed pane from the dialog edges.
		mainPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(mainPanel, BorderLayout.CENTER);
		mainPanel.setLayout(new BorderLayout(0, 0));

		JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP);
		mainPanel.add(tabbedPane, BorderLayout.CENTER);

		JPanel panel = new JPanel();
		panel.setBorder(new EmptyBorder(10, 10, 10, 10));
		tabbedPane.addTab("\u5206\u4EAB\u9879\u76EE", null, panel, null);
		// There are three real columns and three real rows. Column 1 and row 2 carry weight 1.0,
		// so extra width goes to the name, status and message column, and extra height goes to
		// msgText. The fourth entry of each array is an empty track with Double.MIN_VALUE weight
		// that holds no component.
		GridBagLayout gbl_panel = new GridBagLayout();
		gbl_panel.columnWidths = new int[] { 0, 0, 0, 0 };
		gbl_panel.rowHeights = new int[] { 0, 0, 0, 0 };
		gbl_panel.columnWeights = new double[] { 0.0, 1.0, 0.0, Double.MIN_VALUE };
		gbl_panel.rowWeights = new double[] { 0.0, 0.0, 1.0, Double.MIN_VALUE };
		panel.setLayout(gbl_panel);

		JLabel lblHour = new JLabel("\u9879\u76EE\u540D\u79F0");
		GridBagConstraints gbc_lblHour = new GridBagConstraints();
		gbc_lblHour.insets = new Insets(0, 0, 5, 5);
		gbc_lblHour.anchor = GridBagConstraints.WEST;
		gbc_lblHour.gridx = 0;
		gbc_lblHour.gridy = 0;
		panel.add(lblHour, gbc_lblHour);

		textField = new JTextField();
		textField.setText("new project");
		GridBagConstraints gbc_textField = new GridBagConstraints();
		gbc_textField.fill = GridBagConstraints.HORIZONTAL;
		// The field spans columns 1 and 2 so its right edge lines up with the button column; its
		// right inset is 0 because it ends at the panel edge.
		gbc_textField.gridwidth = 2;
		gbc_textField.insets = new Insets(0, 0, 5, 0);
		gbc_textField.gridx = 1;
		gbc_textField.gridy = 0;
		panel.add(textField, gbc_textField);
		textField.setColumns(10);

		JLabel label = new JLabel("\u72B6\u6001");
		GridBagConstraints gbc_label = new GridBagConstraints();
		gbc_label.anchor = GridBagConstraints.WEST;
		gbc_label.insets = new Insets(0, 0, 5, 5);
		gbc_label.gridx = 0;
		gbc_label.gridy = 1;
		panel.add(label, gbc_label);

		JLabel label_1 = new JLabel("\u672A\u5F00\u59CB");
		GridBagConstraints gbc_label_1 = new GridBagConstraints();
		gbc_label_1.anchor = GridBagConstraints.WEST;
		gbc_label_1.insets = new Insets(0, 0, 5, 5);
		gbc_label_1.gridx = 1;
		gbc_label_1.gridy = 1;
		panel.add(label_1, gbc_label_1);

		// Each click goes to ShareStartListener, which starts the Logger server without reading
		// textField.
		JButton btnNewButton = new JButton("\u5F00\u59CB\u5171\u4EAB");
		btnNewButton.addActionListener(new ShareStartListener(this));

		GridBagConstraints gbc_btnNewButton = new GridBagConstraints();
		gbc_btnNewButton.insets = new Insets(0, 0, 5, 0);
		gbc_btnNewButton.gridx = 2;
		gbc_btnNewButton.gridy = 1;
		panel.add(btnNewButton, gbc_btnNewButton);

		msgText = new JTextArea();
		// Non-opaque and read-only, so the panel background shows through; it fills the weighted
		// row 2 across columns 1 and 2.
		msgText.setOpaque(false);
		msgText.setEditable(false);
		GridBagConstraints gbc_msgText = new GridBagConstraints();
		gbc_msgText.gridwidth = 2;
		gbc_msgText.insets = new Insets(0, 0, 0, 5);
		gbc_msgText.fill = GridBagConstraints.BOTH;
		gbc_msgText.gridx = 1;
		gbc_msgText.gridy = 2;
		panel.add(msgText, gbc_msgText);

		JPanel panel_1 = new JPanel();
		panel_1.setBorder(new EmptyBorder(10, 10, 10, 10));
		tabbedPane.addTab("\u52A0\u5165\u9879\u76EE", null, panel_1, null);
		panel_1.setLayout(new BorderLayout(0, 0));

		JPanel panel_2 = new JPanel();
		panel_1.add(panel_2, BorderLayout.NORTH);

		JLabel label_2 = new JLabel("\u5171\u627E\u52302\u4E2A\u9879\u76EE");
		panel_2.add(label_2);

		JLabel label_3 = new JLabel("\u5237\u65B0");
		label_3.setForeground(ColorPalette.accent);
		panel_2.add(label_3);

		JScrollPane scrollPane_1 = new JScrollPane();
		scrollPane_1.setBorder(new EmptyBorder(10, 10, 10, 10));
		panel_1.add(scrollPane_1, BorderLayout.CENTER);

		shareProjectsPanel = new JPanel();
		// SwingX VerticalLayout stacks the rows top to bottom with a 10-pixel gap; the scroll pane
		// scrolls once they exceed the visible height.
		shareProjectsPanel.setLayout(new VerticalLayout(10));
		scrollPane_1.setViewportView(shareProjectsPanel);

		// Two rows are added here, while the header label above is separate fixed text, so
		// changing one leaves the other as it is.
		shareProjectsPanel.add(new SharedProjectItem());
		shareProjectsPanel.add(new SharedProjectItem());

		JPanel panel_3 = new JPanel();
		panel_3.setLayout(new FlowLayout(FlowLayout.RIGHT));
		getContentPane().add(panel_3, BorderLayout.SOUTH);

		JLabel lblNewLabel = new JLabel(" \uF059");
		panel_3.add(lblNewLabel);
		lblNewLabel.setHorizontalAlignment(SwingConstants.CENTER);
		// The label's text is drawn in FontManager.awesome14; its tooltip is HTML so the br tag
		// splits it over two lines.
		lblNewLabel.setFont(FontManager.awesome14);
		lblNewLabel.setToolTipText(
				"<html>\u4F60\u53EF\u4EE5\u5C06\u81EA\u5DF1\u5F53\u524D\u7684\u9879\u76EE\u5206\u4EAB\u5230\u5C40\u57DF\u7F51\uFF0C\u8BA9\u4ED6\u4EBA\u52A0\u5165\u534F\u4F5C\u3002<br>\u6216\u52A0\u5165\u5C40\u57DF\u7F51\u4E2D\u5DF2\u6709\u7684\u9879\u76EE\u53C2\u4E0E\u534F\u4F5C\u3002</html>");
		JButton okButton = new JButton("OK");
		okButton.setActionCommand("OK");
		panel_3.add(okButton);
		// Enter activates okButton unless the focused component consumes the key; its action
		// events carry the command OK.
		getRootPane().setDefaultButton(okButton);
		
		// Called last, once the size and all components are set.
		DaltanixFiles.centerOnScreen(this);
	}
}
