/*
 * Builds a fixed 300 by 70 dark panel laid out as a grid of two rows and three columns. The first
 * row holds a project caption and the project name; the second holds a count caption, the count
 * value and a button. Only the two value labels are kept in fields, while the captions and the
 * button stay local to the constructor.
 */
package app.subtitle2;

import app.ui.ColorPalette;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public final class ProjectInfoPanel extends JPanel {
	private JLabel projectNameLabel;
	private JLabel countLabel;
	public ProjectInfoPanel() {
		this.setPreferredSize(new Dimension(300, 70));
		this.setBorder(new EmptyBorder(10, 10, 10, 10));
		this.setBackground(ColorPalette.bgDark);
		JLabel projectLabel = new JLabel("项目");
		// The 20 pixel right padding keeps the name column away from the caption.
		projectLabel.setBorder(new EmptyBorder(0, 0, 0, 20));//上左下右
		GridBagLayout gridBagLayout = new GridBagLayout();
		gridBagLayout.columnWidths = new int[]{0, 0, 0, 0};
		gridBagLayout.rowHeights = new int[]{0, 0, 0};
		// Column 1 is the only column with real weight, so it takes all extra width. The trailing
		// Double.MIN_VALUE entries belong to an extra empty column and row.
		gridBagLayout.columnWeights = new double[]{0.0, 1.0, 0.0, Double.MIN_VALUE};
		gridBagLayout.rowWeights = new double[]{0.0, 0.0, Double.MIN_VALUE};
		this.setLayout(gridBagLayout);
		GridBagConstraints labelConstraints = new GridBagConstraints();
		labelConstraints.anchor = GridBagConstraints.WEST;//左对齐
		// The 5 pixel bottom inset on first-row cells separates the two rows, and the 5 pixel
		// right inset spaces the columns.
		labelConstraints.insets = new Insets(0, 0, 5, 5);
		labelConstraints.gridx = 0;
		labelConstraints.gridy = 0;
		this.add(projectLabel, labelConstraints);
		projectNameLabel = new JLabel("ProjectName");
		GridBagConstraints nameConstraints = new GridBagConstraints();
		nameConstraints.anchor = GridBagConstraints.WEST;//左对齐
		// Spanning columns 1 and 2 lets a long name also use the space above the button.
		nameConstraints.gridwidth = 2;
		nameConstraints.insets = new Insets(0, 0, 5, 5);
		nameConstraints.gridx = 1;
		nameConstraints.gridy = 0;
		this.add(projectNameLabel, nameConstraints);
		JLabel countTitleLabel = new JLabel("人数");
		GridBagConstraints countTitleConstraints = new GridBagConstraints();
		countTitleConstraints.anchor = GridBagConstraints.WEST;//左对齐
		countTitleConstraints.insets = new Insets(0, 0, 0, 5);
		countTitleConstraints.gridx = 0;
		countTitleConstraints.gridy = 1;
		this.add(countTitleLabel, countTitleConstraints);
		countLabel = new JLabel("Number");
		GridBagConstraints countConstraints = new GridBagConstraints();
		countConstraints.insets = new Insets(0, 0, 0, 5);
		countConstraints.anchor = GridBagConstraints.WEST;//左对齐
		countConstraints.gridx = 1;
		countConstraints.gridy = 1;
		this.add(countLabel, countConstraints);
		JButton addButton = new JButton("加入");
		addButton.setFocusable(false);
		addButton.setOpaque(false);
		GridBagConstraints buttonConstraints = new GridBagConstraints();
		buttonConstraints.gridx = 2;
		buttonConstraints.gridy = 1;
		// The button uses the default centre anchor and no insets, below the second column the
		// name spans.
		this.add(addButton, buttonConstraints);
	}
}
