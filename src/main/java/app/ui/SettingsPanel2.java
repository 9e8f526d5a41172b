/*
 * Swing panel that edits one AssStyle through a font row, outline and shadow groups beside a 3×3
 * alignment grid, a grid of margin, scale, spacing and rotation sliders, and copy and paste style
 * buttons. Each control gets its own listener object that holds this panel; the margin and scale
 * listeners shown here read their slider and write the value into getStyle(). setStyle runs the
 * other way, loading every control from a style while the updating flag is raised so that those
 * listeners skip their writes. The listeners reach controls through package-private fields, so
 * those fields must stay visible within app.ui.
 */
package app.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.TitledBorder;

import app.ffmpeg.FfmpegLocator;
import app.ass.AssStyle;
import com.bric.colorpicker.parts.ColorSwatch;
import app.subtitle2.LabeledSlider;
import org.daltanix.views.ui.ListItemRenderer;
import ui.font.FontManager;

/**
 * Holds at most one style at a time. Until setStyle is first called, getStyle() returns null, and
 * the listeners shown here check for that and then do nothing.
 */
public final class SettingsPanel2 extends JPanel {
	/**
	 * The style being edited. setStyle replaces it, and listeners read it through getStyle().
	 */
	private AssStyle style;

	// set while the controls are filled from a style, so the listeners do not write back
	boolean updating = false;

	/**
	 * Controls are package-private so the listener classes in app.ui can read their values after a
	 * change.
	 */
	LabeledSlider rotationSlider;
	LabeledSlider shadowDistanceSlider;
	LabeledSlider outlineWidthSlider;

	private JPanel otherPanel;
	JComboBox fontCombo;
	private JLabel fontSizeLabel;
	JSpinner fontSizeSpinner;
	JCheckBox boldCheck;
	JCheckBox italicCheck;
	JCheckBox underlineCheck;
	JCheckBox strikeCheck;
	private JPanel outlinePanel;
	JPanel outlineColorPanel;
	JPanel fontColorPanel;
	JCheckBox rectBorderCheck;
	private JPanel shadowPanel;
	JPanel shadowColorPanel;
	LabeledSlider verticalMarginSlider;
	LabeledSlider letterSpacingSlider;
	LabeledSlider horizontalScaleSlider;
	LabeledSlider verticalScaleSlider;
	private JPanel alignPanel;
	JRadioButton alignTopLeftRadio;
	JRadioButton alignTopCenterRadio;
	JRadioButton alignTopRightRadio;
	JRadioButton alignMiddleLeftRadio;
	JRadioButton alignMiddleRightRadio;
	JRadioButton alignBottomLeftRadio;
	JRadioButton alignBottomCenterRadio;
	JRadioButton alignBottomRightRadio;
	JRadioButton alignCenterRadio;
	LabeledSlider leftMarginSlider;
	LabeledSlider rightMarginSlider;
	private JLabel hintLabel;
	private JButton copyStyleButton;
	private JButton pasteStyleButton;
	JCheckBox softShadowCheck;
	/**
	 * Backing list of the font combo. setStyle appends any font name a style uses that the list
	 * lacks, and nothing here removes entries, so the list can grow over the panel's life.
	 */
	private DefaultComboBoxModel fontModel;

	public SettingsPanel2() {
		this.setMinimumSize(new Dimension(720, 450));

		JPanel fontPanel = new JPanel();
		fontPanel.setBorder(new TitledBorder(null, "字体", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		// A JPanel's default layout is FlowLayout, so this cast holds. Controls flow from the left
		// and wrap when the row is too narrow.
		FlowLayout f_1 = (FlowLayout) fontPanel.getLayout();
		f_1.setAlignment(FlowLayout.LEFT);

		// Clicking this swatch opens the picker in FontColorClickListener. White is only the
		// display default until setStyle shows the style's primary colour.
		this.fontColorPanel = new ColorSwatch(24);
		this.fontColorPanel.addMouseListener(new FontColorClickListener(this));
		this.fontColorPanel.setForeground(Color.WHITE);
		fontPanel.add(this.fontColorPanel);

		this.fontCombo = new JComboBox();

		// The list source is read only here at construction. The model is either every family
		// FontManager exposes or its favourite fonts.
		if (FontManager.isUseAllFonts()) {
			fontModel = new DefaultComboBoxModel(FontManager.availableFamilies);
		} else {
			fontModel = new DefaultComboBoxModel(FontManager.loadFavoriteFonts());
		}

		fontCombo.setModel(fontModel);

		fontCombo.addPopupMenuListener(new StylePopupListener(this));
		fontCombo.setOpaque(false);
		fontCombo.setFocusable(false);
		fontCombo.setPreferredSize(new Dimension(240, 27));
		// selectFont casts the renderer back to ListItemRenderer to pass it the selected index, so
		// it must stay that type.
		ListItemRenderer cmbItemRenderer = new ListItemRenderer();
		cmbItemRenderer.setListener(new TextInputListener(this));
		fontCombo.setRenderer(cmbItemRenderer);
		// The tooltip explains the coloured dots in the list: cyan marks simplified Chinese
		// support, green traditional Chinese, gold Japanese and pink Korean.
		fontCombo.setToolTipText("<html>"
				+ "<font color=\"" + FfmpegLocator.toHtmlColour(ColorPalette.neonCyan) + "\">青色点代表支持简体汉字</font><br>"
				+ "<font color=\"" + FfmpegLocator.toHtmlColour(ColorPalette.neonGreen) + "\">绿色点代表支持繁体汉字</font><br>"
				+ "<font color=\"" + FfmpegLocator.toHtmlColour(ColorPalette.gold) + "\">橙色点代表支持日语</font><br>"
				+ "<font color=\"" + FfmpegLocator.toHtmlColour(ColorPalette.pink) + "\">粉色点代表支持韩语</font></html>");
		// Asks for Arial before any style is loaded. If the model lacks that name, the selection
		// stays as it is; see selectFont.
		this.selectFont("Arial");
		fontPanel.add(this.fontCombo);

		this.fontSizeLabel = new JLabel("字号：");
		fontPanel.add(this.fontSizeLabel);

		// Starts at 32, with a model range of 8 to 256 in steps of 1.
		this.fontSizeSpinner = new JSpinner(new SpinnerNumberModel(32, 8, 256, 1));
		this.fontSizeSpinner.setOpaque(false);
		this.fontSizeSpinner.setPreferredSize(new Dimension(60, 28));
		this.fontSizeSpinner.setFocusable(false);
		this.fontSizeSpinner.setValue(32);
		this.fontSizeSpinner.addChangeListener(new SpinnerChangeListener(this));
		fontPanel.add(this.fontSizeSpinner);

		// Each of the four style check boxes has its own ItemListener. setStyle sets all four from
		// the style's flags while updating is raised.
		boldCheck = new JCheckBox("加粗");
		boldCheck.setFocusable(false);
		boldCheck.addItemListener(new BoldCheckListener(this));
		fontPanel.add(boldCheck);

		italicCheck = new JCheckBox("倾斜");
		italicCheck.setFocusable(false);
		italicCheck.addItemListener(new ItalicCheckListener(this));
		fontPanel.add(italicCheck);

		underlineCheck = new JCheckBox("下划线");
		underlineCheck.setFocusable(false);
		underlineCheck.addItemListener(new FirstOptionToggleListener(this));
		fontPanel.add(underlineCheck);

		strikeCheck = new JCheckBox("删除线");
		strikeCheck.setFocusable(false);
		strikeCheck.addItemListener(new SecondOptionToggleListener(this));
		fontPanel.add(strikeCheck);

		otherPanel = new JPanel();
		otherPanel.setBorder(new TitledBorder(null, "其它", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		GridBagLayout gbl_otherPanel = new GridBagLayout();
		// Columns are a 260-wide left slider column, a 52-wide spacer and a 260-wide right column.
		// The trailing 0 and Double.MIN_VALUE entries add a last empty column.
		gbl_otherPanel.columnWidths = new int[] { 260, 52, 260, 0 };
		// The rows hold, in order: vertical margin and the hint, the left and right margins, the
		// two scales, and then spacing and rotation.
		gbl_otherPanel.rowHeights = new int[] { 30, 0, 30, 30, 0 };
		gbl_otherPanel.columnWeights = new double[] { 0.0, 0.0, 0.0, Double.MIN_VALUE };
		gbl_otherPanel.rowWeights = new double[] { 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE };
		otherPanel.setLayout(gbl_otherPanel);

		// Letter spacing is created here but added to row 3 further down, once its constraints are
		// built.
		letterSpacingSlider = new LabeledSlider();
		letterSpacingSlider.setTitle("字间距");
		letterSpacingSlider.setMinimumSize(new Dimension(120, 30));
		letterSpacingSlider.setMaximumSize(new Dimension(600, 30));
		letterSpacingSlider.setPreferredSize(new Dimension(289, 30));
		letterSpacingSlider.setStep(64.0F);
		letterSpacingSlider.setMaxValue(64.0F);
		letterSpacingSlider.setFocusable(false);
		letterSpacingSlider.setValue(0.0F);
		letterSpacingSlider.setChangeListener(new OptionSliderListener(this));

		verticalMarginSlider = new LabeledSlider();
		verticalMarginSlider.setTitle("垂直边距");
		verticalMarginSlider.setMinimumSize(new Dimension(120, 30));
		verticalMarginSlider.setMaximumSize(new Dimension(600, 30));
		verticalMarginSlider.setPreferredSize(new Dimension(289, 30));
		verticalMarginSlider.setStep(250.0F);
		verticalMarginSlider.setMaxValue(2000.0F);
		verticalMarginSlider.setFocusable(false);
		verticalMarginSlider.setValue(0.0F);
		verticalMarginSlider.setChangeListener(new VerticalMarginListener(this));
		GridBagConstraints gbc_verticalMarginSlider = new GridBagConstraints();
		gbc_verticalMarginSlider.fill = GridBagConstraints.HORIZONTAL;
		gbc_verticalMarginSlider.insets = new Insets(0, 0, 5, 5);
		gbc_verticalMarginSlider.gridx = 0;
		gbc_verticalMarginSlider.gridy = 0;
		otherPanel.add(verticalMarginSlider, gbc_verticalMarginSlider);

		// The tooltip states that the vertical margin sets the distance from the bottom or top,
		// and that a side margin only applies when the text is aligned to that side.
		hintLabel = new JLabel("说明");
		hintLabel.setToolTipText("<html>垂直边距，控制文字距离底部或者顶部的距离；<br>侧边距仅在对齐到该边时有效。</html>");
		GridBagConstraints gbc_hintLabel = new GridBagConstraints();
		gbc_hintLabel.anchor = GridBagConstraints.WEST;
		gbc_hintLabel.insets = new Insets(0, 0, 5, 0);
		gbc_hintLabel.gridx = 2;
		gbc_hintLabel.gridy = 0;
		otherPanel.add(hintLabel, gbc_hintLabel);

		leftMarginSlider = new LabeledSlider();
		leftMarginSlider.setTitle("左侧边距");
		leftMarginSlider.setValue(0.0F);
		leftMarginSlider.setPreferredSize(new Dimension(289, 30));
		leftMarginSlider.setMinimumSize(new Dimension(120, 30));
		leftMarginSlider.setMaximumSize(new Dimension(600, 30));
		leftMarginSlider.setStep(500.0F);
		leftMarginSlider.setMaxValue(2000.0F);
		leftMarginSlider.setFocusable(false);
		leftMarginSlider.setChangeListener(new LeftMarginListener(this));
		GridBagConstraints gbc_leftMarginSlider = new GridBagConstraints();
		gbc_leftMarginSlider.fill = GridBagConstraints.HORIZONTAL;
		gbc_leftMarginSlider.insets = new Insets(0, 0, 5, 5);
		gbc_leftMarginSlider.gridx = 0;
		gbc_leftMarginSlider.gridy = 1;
		otherPanel.add(leftMarginSlider, gbc_leftMarginSlider);

		rightMarginSlider = new LabeledSlider();
		rightMarginSlider.setValue(0.0F);
		rightMarginSlider.setTitle("右侧边距");
		rightMarginSlider.setPreferredSize(new Dimension(289, 30));
		rightMarginSlider.setMinimumSize(new Dimension(120, 30));
		rightMarginSlider.setMaximumSize(new Dimension(600, 30));
		rightMarginSlider.setStep(500.0F);
		rightMarginSlider.setMaxValue(2000.0F);
		rightMarginSlider.setFocusable(false);
		rightMarginSlider.setChangeListener(new RightMarginListener(this));
		GridBagConstraints gbc_rightMarginSlider = new GridBagConstraints();
		gbc_rightMarginSlider.fill = GridBagConstraints.HORIZONTAL;
		gbc_rightMarginSlider.insets = new Insets(0, 0, 5, 0);
		gbc_rightMarginSlider.gridx = 2;
		gbc_rightMarginSlider.gridy = 1;
		otherPanel.add(rightMarginSlider, gbc_rightMarginSlider);

		// The horizontal scale starts at 100, which its tooltip calls 100%.
		// HorizontalScaleResetListener sets it back to 100 on a double click, and
		// HorizontalScaleListener writes its changes to ScaleX.
		horizontalScaleSlider = new LabeledSlider();
		horizontalScaleSlider.setTitle("横向缩放");
		horizontalScaleSlider.setToolTipText("双击重置为100%");
		horizontalScaleSlider.setMinimumSize(new Dimension(120, 30));
		horizontalScaleSlider.setMaximumSize(new Dimension(600, 30));
		horizontalScaleSlider.setPreferredSize(new Dimension(289, 30));
		horizontalScaleSlider.setValue(100.0F);
		horizontalScaleSlider.setStep(500.0F);
		horizontalScaleSlider.setMaxValue(500.0F);
		horizontalScaleSlider.setFocusable(false);
		horizontalScaleSlider.addMouseListener(new HorizontalScaleResetListener(this));
		horizontalScaleSlider.setChangeListener(new HorizontalScaleListener(this));
		GridBagConstraints gbc_horizontalScaleSlider = new GridBagConstraints();
		gbc_horizontalScaleSlider.fill = GridBagConstraints.HORIZONTAL;
		gbc_horizontalScaleSlider.insets = new Insets(0, 0, 5, 5);
		gbc_horizontalScaleSlider.gridx = 0;
		gbc_horizontalScaleSlider.gridy = 2;
		otherPanel.add(horizontalScaleSlider, gbc_horizontalScaleSlider);

		// The vertical counterpart of the horizontal scale, with its own reset and change listener
		// classes.
		verticalScaleSlider = new LabeledSlider();
		verticalScaleSlider.setTitle("纵向缩放");
		verticalScaleSlider.setToolTipText("双击重置为100%");
		verticalScaleSlider.setMinimumSize(new Dimension(120, 30));
		verticalScaleSlider.setMaximumSize(new Dimension(600, 30));
		verticalScaleSlider.setPreferredSize(new Dimension(289, 30));
		verticalScaleSlider.setValue(100.0F);
		verticalScaleSlider.setStep(500.0F);
		verticalScaleSlider.setMaxValue(500.0F);
		verticalScaleSlider.setFocusable(false);
		verticalScaleSlider.addMouseListener(new DoubleClickZoomResetListener(this));
		verticalScaleSlider.setChangeListener(new ZoomChangeListener(this));
		GridBagConstraints gbc_verticalScaleSlider = new GridBagConstraints();
		gbc_verticalScaleSlider.fill = GridBagConstraints.HORIZONTAL;
		gbc_verticalScaleSlider.insets = new Insets(0, 0, 5, 0);
		gbc_verticalScaleSlider.gridx = 2;
		gbc_verticalScaleSlider.gridy = 2;
		otherPanel.add(verticalScaleSlider, gbc_verticalScaleSlider);
		// Left cell of the last row. Its bottom inset is 0 because no row follows.
		GridBagConstraints gbc_letterSpacingSlider = new GridBagConstraints();
		gbc_letterSpacingSlider.fill = GridBagConstraints.HORIZONTAL;
		gbc_letterSpacingSlider.insets = new Insets(0, 0, 0, 5);
		gbc_letterSpacingSlider.gridx = 0;
		gbc_letterSpacingSlider.gridy = 3;
		otherPanel.add(letterSpacingSlider, gbc_letterSpacingSlider);

		// The outline and shadow groups use left-aligned FlowLayouts, so each swatch sits before
		// its slider and check box.
		outlinePanel = new JPanel();
		FlowLayout f2 = (FlowLayout) outlinePanel.getLayout();
		f2.setAlignment(FlowLayout.LEFT);
		outlinePanel.setBorder(new TitledBorder(null, "描边", TitledBorder.LEADING, TitledBorder.TOP, null, null));

		shadowPanel = new JPanel();
		shadowPanel.addMouseListener(new FiveClickListener(this));
		FlowLayout f3 = (FlowLayout) shadowPanel.getLayout();
		f3.setAlignment(FlowLayout.LEFT);
		shadowPanel.setBorder(new TitledBorder(null, "阴影", TitledBorder.LEADING, TitledBorder.TOP, null, null));

		alignPanel = new JPanel();
		alignPanel.setBorder(new TitledBorder(null, "对齐", TitledBorder.LEADING, TitledBorder.TOP, null, null));

		// panel_7 holds the copy and paste buttons. They are added after the layout groups are
		// built, which works because the groups refer only to the panel itself.
		JPanel panel_7 = new JPanel();
		panel_7.setBorder(new TitledBorder(null, "操作", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		// Horizontally, the operations, other and font panels span the full width, preferring 708.
		// The outline and shadow panels share a 492-preferred column beside an alignment panel
		// fixed at 210.
		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(Alignment.TRAILING, groupLayout.createSequentialGroup()
					.addContainerGap()
					.addGroup(groupLayout.createParallelGroup(Alignment.TRAILING)
						.addComponent(panel_7, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 708, Short.MAX_VALUE)
						.addComponent(otherPanel, GroupLayout.DEFAULT_SIZE, 708, Short.MAX_VALUE)
						.addComponent(fontPanel, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 708, Short.MAX_VALUE)
						.addGroup(Alignment.LEADING, groupLayout.createSequentialGroup()
							.addGroup(groupLayout.createParallelGroup(Alignment.LEADING)
								.addComponent(shadowPanel, GroupLayout.DEFAULT_SIZE, 492, Short.MAX_VALUE)
								.addComponent(outlinePanel, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 492, Short.MAX_VALUE))
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(alignPanel, GroupLayout.PREFERRED_SIZE, 210, GroupLayout.PREFERRED_SIZE)))
					.addContainerGap())
		);
		// Vertically, the order is font, then outline above shadow next to the alignment panel,
		// then the other panel fixed at 167, then the operations panel, which takes the leftover
		// height. The non-resizable parallel group makes the alignment panel match the height of
		// the outline and shadow stack.
		groupLayout.setVerticalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(groupLayout.createSequentialGroup()
					.addContainerGap()
					.addComponent(fontPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(groupLayout.createParallelGroup(Alignment.LEADING, false)
						.addGroup(groupLayout.createSequentialGroup()
							.addComponent(outlinePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(shadowPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addComponent(alignPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(otherPanel, GroupLayout.PREFERRED_SIZE, 167, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(panel_7, GroupLayout.DEFAULT_SIZE, 58, Short.MAX_VALUE)
					.addContainerGap())
		);

		copyStyleButton = new JButton("复制样式");
		copyStyleButton.addMouseListener(new CopyStyleListener2(this));
		copyStyleButton.setFocusable(false);
		panel_7.add(copyStyleButton);

		pasteStyleButton = new JButton("粘贴样式");
		pasteStyleButton.addMouseListener(new PasteStyleListener(this));
		pasteStyleButton.setFocusable(false);
		panel_7.add(pasteStyleButton);

		// Rotation starts at 0 with a maximum of 360. setStyle truncates the angle to an int, so
		// 12.5 shows as 12.
		rotationSlider = new LabeledSlider();
		rotationSlider.setTitle("旋转");
		rotationSlider.setMinimumSize(new Dimension(120, 30));
		rotationSlider.setMaximumSize(new Dimension(600, 30));
		rotationSlider.setPreferredSize(new Dimension(289, 30));
		rotationSlider.setFocusable(false);
		rotationSlider.setValue(0.0F);
		rotationSlider.setStep(360.0F);
		rotationSlider.setMaxValue(360.0F);
		rotationSlider.setChangeListener(new ValueChangeListener(this));
		GridBagConstraints gbc_rotationSlider = new GridBagConstraints();
		gbc_rotationSlider.fill = GridBagConstraints.HORIZONTAL;
		gbc_rotationSlider.gridx = 2;
		gbc_rotationSlider.gridy = 3;
		otherPanel.add(rotationSlider, gbc_rotationSlider);
		// GridLayout fills the cells row by row in add order. The radios must therefore be added
		// top-left through bottom-right, as below.
		alignPanel.setLayout(new GridLayout(3, 3, 0, 0));

		// setStyle maps alignment 7, 8 and 9 to this top row, 4 to 6 to the middle row and 1 to 3
		// to the bottom row.
		alignTopLeftRadio = new JRadioButton("左上");
		alignTopLeftRadio.setFocusable(false);
		alignTopLeftRadio.addItemListener(new Option7SelectListener(this));
		alignPanel.add(this.alignTopLeftRadio);

		alignTopCenterRadio = new JRadioButton("中上");
		alignTopCenterRadio.setFocusable(false);
		alignTopCenterRadio.addItemListener(new Option8SelectListener(this));
		alignPanel.add(this.alignTopCenterRadio);

		alignTopRightRadio = new JRadioButton("右上");
		alignTopRightRadio.setFocusable(false);
		alignTopRightRadio.addItemListener(new Option9SelectListener(this));
		alignPanel.add(this.alignTopRightRadio);

		alignMiddleLeftRadio = new JRadioButton("左中");
		alignMiddleLeftRadio.setFocusable(false);
		alignMiddleLeftRadio.addItemListener(new Option4SelectListener(this));
		alignPanel.add(this.alignMiddleLeftRadio);

		alignCenterRadio = new JRadioButton("正中");
		alignCenterRadio.setFocusable(false);
		alignCenterRadio.addItemListener(new Option5SelectListener(this));
		alignPanel.add(this.alignCenterRadio);

		alignMiddleRightRadio = new JRadioButton("右中");
		alignMiddleRightRadio.setFocusable(false);
		alignMiddleRightRadio.addItemListener(new Option6SelectListener(this));
		alignPanel.add(this.alignMiddleRightRadio);

		alignBottomLeftRadio = new JRadioButton("左下");
		alignBottomLeftRadio.setFocusable(false);
		alignBottomLeftRadio.addItemListener(new OptionOneListener(this));
		alignPanel.add(this.alignBottomLeftRadio);

		alignBottomCenterRadio = new JRadioButton("中下");
		alignBottomCenterRadio.setFocusable(false);
		alignBottomCenterRadio.addItemListener(new OptionTwoListener(this));
		alignPanel.add(this.alignBottomCenterRadio);

		alignBottomRightRadio = new JRadioButton("右下");
		alignBottomRightRadio.setFocusable(false);
		alignBottomRightRadio.addItemListener(new OptionThreeListener(this));
		alignPanel.add(this.alignBottomRightRadio);

		// The group keeps a single radio selected. Selecting one deselects the previous one, so
		// item listeners also receive DESELECTED events.
		ButtonGroup buttonGroup = new ButtonGroup();
		buttonGroup.add(this.alignTopLeftRadio);
		buttonGroup.add(this.alignTopCenterRadio);
		buttonGroup.add(this.alignTopRightRadio);
		buttonGroup.add(this.alignMiddleLeftRadio);
		buttonGroup.add(this.alignCenterRadio);
		buttonGroup.add(this.alignMiddleRightRadio);
		buttonGroup.add(this.alignBottomLeftRadio);
		buttonGroup.add(this.alignBottomCenterRadio);
		buttonGroup.add(this.alignBottomRightRadio);

		// Bottom centre is the default, matching alignment 2 in setStyle.
		this.alignBottomCenterRadio.setSelected(true);
		this.shadowColorPanel = new ColorSwatch(24);
		this.shadowColorPanel.addMouseListener(new ColorPickMouseListener(this));
		// Near-black with an alpha of 180 out of 255. It is only a display default until setStyle
		// shows the style's back colour.
		this.shadowColorPanel.setForeground(new Color(10, 10, 10, 180));
		shadowPanel.add(this.shadowColorPanel);
		this.shadowDistanceSlider = new LabeledSlider();
		this.shadowDistanceSlider.setTitle("距离");
		this.shadowDistanceSlider.setPreferredSize(new Dimension(256, 30));
		this.shadowDistanceSlider.setValue(10.0F);
		this.shadowDistanceSlider.setStep(50.0F);
		this.shadowDistanceSlider.setMaxValue(400.0F);
		this.shadowDistanceSlider.setFocusable(false);
		this.shadowDistanceSlider.setChangeListener(new ShadowDistanceListener(this));
		shadowPanel.add(this.shadowDistanceSlider);

		this.softShadowCheck = new JCheckBox("柔化阴影");
		this.softShadowCheck.setFocusable(false);
		this.softShadowCheck.addItemListener(new ToggleItemListener(this));
		// Hidden until showSoftShadow is called. setStyle still sets its state while it is hidden.
		this.softShadowCheck.setVisible(false);
		shadowPanel.add(softShadowCheck);

		this.outlineColorPanel = new ColorSwatch(24);
		this.outlineColorPanel.addMouseListener(new ColorPickMouseListener(this));
		// Near-black with an alpha of 240. It is only a display default until setStyle shows the
		// outline colour.
		this.outlineColorPanel.setForeground(new Color(20, 20, 20, 240));
		outlinePanel.add(this.outlineColorPanel);
		this.outlineWidthSlider = new LabeledSlider();
		this.outlineWidthSlider.setTitle("宽度");
		this.outlineWidthSlider.setStep(10.0F);
		this.outlineWidthSlider.setMaxValue(50.0F);
		this.outlineWidthSlider.setPreferredSize(new Dimension(256, 30));
		// Outline width starts at 8, with a maximum of 50.
		this.outlineWidthSlider.setValue(8.0F);
		this.outlineWidthSlider.setChangeListener(new OutlineWidthListener(this));
		outlinePanel.add(this.outlineWidthSlider);

		// setStyle checks this box exactly when the style's BorderStyle is 3 and clears it for any
		// other value.
		this.rectBorderCheck = new JCheckBox("矩形边框");
		this.rectBorderCheck.setFocusable(false);
		this.rectBorderCheck.addItemListener(new ModeItemListener(this));
		outlinePanel.add(this.rectBorderCheck);
		// Installed last, after every child named by the layout groups exists.
		setLayout(groupLayout);
	}

	/**
	 * Makes the soft-shadow check box visible; the constructor adds it hidden.
	 */
	public final void showSoftShadow(boolean show) {
		this.softShadowCheck.setVisible(true);
	}

	/**
	 * Returns null until setStyle is first called. The listeners test for that before writing.
	 */
	public final AssStyle getStyle() {
		return this.style;
	}

	/**
	 * Loads every control from the style. Both style and its font name must be non-null, since
	 * both are dereferenced. The field is assigned before any control changes, so getStyle()
	 * already returns the new style during the load.
	 */
	public final void setStyle(AssStyle style) {
		this.style = style;
		int found;
		// Raised before the first setter runs, so any listener fired while the controls are filled
		// skips its write. Otherwise loading could write truncated slider values back into the
		// style being loaded.
		this.updating = true;

		// A linear search by equals. A font the list lacks, for example one outside the
		// favourites, is appended so the combo can select it.
		found = 0;
		for (int i = 0; i < fontModel.getSize(); i++) {
			if (style.getFontName().equals(fontModel.getElementAt(i))) {
				found = 1;
				break;
			}
		}
		if (found == 0) {
			fontModel.addElement(style.getFontName());
		}
		selectFont(style.getFontName());

		fontSizeSpinner.setValue(style.getFontSize());
		// Colours are parsed with parseAssColour, the same call FontColorClickListener uses to
		// seed its picker.
		fontColorPanel.setForeground(FfmpegLocator.parseAssColour(style.getPrimaryColour()));
		outlineColorPanel.setForeground(FfmpegLocator.parseAssColour(style.getOutlineColour()));
		shadowColorPanel.setForeground(FfmpegLocator.parseAssColour(style.getBackColour()));

		boldCheck.setSelected(style.isBold());
		italicCheck.setSelected(style.isItalic());
		underlineCheck.setSelected(style.isUnderline());
		strikeCheck.setSelected(style.isStrikeOut());

		// The int casts drop fractions: a ScaleX of 99.9 shows as 99, and so does a spacing of 2.7
		// as 2.
		horizontalScaleSlider.setValue((int) style.getScaleX());
		verticalScaleSlider.setValue((int) style.getScaleY());
		letterSpacingSlider.setValue((int) style.getSpacing());
		rotationSlider.setValue((int) style.getAngle());

		if (style.getBorderStyle() == 3) {
			rectBorderCheck.setSelected(true);
		} else {
			rectBorderCheck.setSelected(false);
		}

		outlineWidthSlider.setValue(style.getOutline());
		shadowDistanceSlider.setValue(style.getShadow());
		// The soft-shadow check box mirrors isLockAspect().
		softShadowCheck.setSelected(style.isLockAspect());

		leftMarginSlider.setValue(style.getMarginL());
		verticalMarginSlider.setValue(style.getMarginV());
		rightMarginSlider.setValue(style.getMarginR());

		// Alignment values outside 1 to 9 match no case and leave the previously selected radio as
		// it was.
		switch (style.getAlignment()) {
		case 1:
			alignBottomLeftRadio.setSelected(true);
			break;
		case 2:
			alignBottomCenterRadio.setSelected(true);
			break;
		case 3:
			alignBottomRightRadio.setSelected(true);
			break;
		case 4:
			alignMiddleLeftRadio.setSelected(true);
			break;
		case 5:
			alignCenterRadio.setSelected(true);
			break;
		case 6:
			alignMiddleRightRadio.setSelected(true);
			break;
		case 7:
			alignTopLeftRadio.setSelected(true);
			break;
		case 8:
			alignTopCenterRadio.setSelected(true);
			break;
		case 9:
			alignTopRightRadio.setSelected(true);
		}

		// Cleared only after every control is set, so later edits by the user write through to the
		// style again.
		this.updating = false;
	}

	/**
	 * A non-editable JComboBox only selects a name that is in its model; otherwise the selection
	 * is unchanged. The renderer then receives whatever getSelectedIndex reports, which is -1 when
	 * nothing is selected.
	 */
	private void selectFont(String font) {
		this.fontCombo.setSelectedItem(font);
		ListItemRenderer renderer = (ListItemRenderer) this.fontCombo.getRenderer();
		renderer.setIndex(this.fontCombo.getSelectedIndex());
	}
}
