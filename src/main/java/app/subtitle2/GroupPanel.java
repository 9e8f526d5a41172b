/*
 * Shows one row of the group list and keeps it in step with the shared StyleGroupRegistry in both
 * directions. The row's controls are package fields so that its listeners, each holding a
 * reference back to this panel, can read groupIndex and the label text and change the widgets.
 * User actions go out through those listeners to the registry or Timeline. The constructor
 * registers the panel as a registry observer, so update pulls style, visibility and default
 * changes back in. Until setGroupIndex is called, the row acts on group 1 and its combo lists only
 * the placeholder Default entry.
 */
package app.subtitle2;

import app.ass.AssStyleManager;
import app.subtitle.StyleGroupRegistry;
import app.ui.ColorPalette;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.Observable;
import java.util.Observer;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;

public final class GroupPanel extends JPanel implements Observer {
    // 当前组索引
    int groupIndex = 1;

    JRadioButton defaultRadio;// 标识是否默认组
    JLabel nameLabel;// 标识组名
    JComboBox styleCombo;// 标识组样式
    ToolButton visibilityButton;// 标识组可见性

    private JPanel buttonPanel;

    public GroupPanel() {
        super();
        setBackground(ColorPalette.bgDark);
        setOpaque(false);
        setPreferredSize(new Dimension(400, 52));
        BorderLayout gvPanLayout = new BorderLayout();
        gvPanLayout.setHgap(0);
        gvPanLayout.setVgap(0);
        setLayout(gvPanLayout);

        // 左边的默认组标识
        defaultRadio = new JRadioButton("默认分组");
        defaultRadio.setToolTipText("选中后，新建字幕块将属于这个分组");
        defaultRadio.setFocusable(false);
        defaultRadio.setOpaque(false);
        defaultRadio.setForeground(ColorPalette.textStrong);
        defaultRadio.addItemListener(new GroupDefaultListener(this));
        add(defaultRadio, BorderLayout.WEST);

        // 北边的主界面
        JPanel topPanel = new JPanel();
        topPanel.setBorder(new EmptyBorder(0, 5, 2, 0));
        topPanel.setOpaque(false);
        topPanel.setBackground(ColorPalette.bgDark);
        add(topPanel, BorderLayout.NORTH);
        BorderLayout topPanLayout = new BorderLayout();
        topPanLayout.setHgap(0);
        topPanLayout.setVgap(0);
        topPanel.setLayout(topPanLayout);

        nameLabel = new JLabel("GroupX");
        topPanel.add(nameLabel, BorderLayout.WEST);

        JLabel dotLabel = new JLabel("\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026");
        dotLabel.setForeground(ColorPalette.textStrong);
        dotLabel.setHorizontalAlignment(SwingConstants.CENTER);
        topPanel.add(dotLabel, BorderLayout.CENTER);

        styleCombo = new JComboBox();
        // The popup listener refreshes the style list each time the list opens, and the item
        // listener writes each newly selected style to the registry.
        styleCombo.addPopupMenuListener(new GroupPopupListener(this));
        styleCombo.setFocusable(false);
        styleCombo.setPreferredSize(new Dimension(200, 27));
        styleCombo.setModel(new DefaultComboBoxModel(new String[]{"Default"}));
        styleCombo.addItemListener(new GroupStyleSelectListener(this));
        topPanel.add(styleCombo, BorderLayout.EAST);

        // 东边的按钮组
        buttonPanel = new JPanel();
        add(buttonPanel, BorderLayout.EAST);
        buttonPanel.setBackground(ColorPalette.bgDark);
        buttonPanel.setBorder(null);
        buttonPanel.setOpaque(false);
        // Zero rows with four columns lets the grid add rows as needed while the four tool buttons
        // sit side by side with a 5-pixel gap.
        GridLayout gridLayout = new GridLayout(0, 4);
        gridLayout.setHgap(5);
        buttonPanel.setLayout(gridLayout);

        //可见性调节按钮
        visibilityButton = new ToolButton("\uf06e", true);
        visibilityButton.setOpaque(false);
        visibilityButton.setPreferredSize(new Dimension(35, 22));
        visibilityButton.setToolTipText("显示/隐藏该组字幕块");
        visibilityButton.setActive(true);
        visibilityButton.addMouseListener(new VisibilityToggleListener(this));
        buttonPanel.add(visibilityButton);
        visibilityButton.setVisible(false);

        // 应用样式按钮
        ToolButton addButton = new ToolButton("\uf024", true);
        addButton.setOpaque(false);
        addButton.setPreferredSize(new Dimension(35, 22));
        addButton.setToolTipText("统一该组所有字幕块样式");
        addButton.addMouseListener(new UnifyStyleListener(this));
        buttonPanel.add(addButton);

        // 清除组文本按钮
        addButton = new ToolButton("\uf12d", true);
        addButton.setOpaque(false);
        addButton.setPreferredSize(new Dimension(35, 22));
        addButton.setToolTipText("清空该组文字");
        addButton.addMouseListener(new ClearTextListener(this));
        buttonPanel.add(addButton);

        // 删除组按钮
        addButton = new ToolButton("\uf1f8", true);
        addButton.setOpaque(false);
        addButton.setPreferredSize(new Dimension(35, 22));
        addButton.setToolTipText("删除该组所有字幕块");
        addButton.addMouseListener(new DeleteGroupListener(this));
        buttonPanel.add(addButton);

        StyleGroupRegistry.getInstance().addObserver(this);
    }

    /**
     * Sets the group the row acts on and recolours the name, the left border and the combo with
     * that group's accent colour. It then reloads the style names and selects the registry's style
     * for the group; if that style is not in the list, the combo keeps the first loaded name.
     */
    public final void setGroupIndex(int index) {
        groupIndex = index;

        nameLabel.setForeground(ColorPalette.accentColor(groupIndex));

        setBorder(new MatteBorder(0, 3, 0, 0, ColorPalette.accentColor(groupIndex)));
        styleCombo.setForeground(ColorPalette.accentColor(groupIndex));
        reloadStyles();
        styleCombo.setSelectedItem(StyleGroupRegistry.getInstance().getGroupStyle(groupIndex));
    }

    public final void setGroupName(String name) {
        nameLabel.setText(name);
    }

    public final JRadioButton getDefaultRadio() {
        return defaultRadio;
    }

    /**
     * Replaces the whole model with AssStyleManager's style names, which resets the selection to
     * the new model's first entry, so a caller that needs the previous choice must set it again
     * afterwards.
     */
    final void reloadStyles() {
        styleCombo.setModel(new DefaultComboBoxModel(AssStyleManager.getInstance().getStyleNames()));
    }

    @Override
    public final void update(Observable o, Object arg) {
        // Only registry notifications are handled, and the argument string picks which part of the
        // row to resynchronise; any other argument is ignored.
        if (o instanceof StyleGroupRegistry) {
            if ("GROUP-S".equals(arg)) {
                // Reloads only when the registry's style differs from the current selection, so a
                // change that started from this combo, which already shows the new style, causes
                // no reload.
                if (!StyleGroupRegistry.getInstance().getGroupStyle(groupIndex)
                        .equals(styleCombo.getSelectedItem())) {
                    reloadStyles();
                    styleCombo.setSelectedItem(
                            StyleGroupRegistry.getInstance().getGroupStyle(groupIndex));
                }
            } else if ("GROUP-V".equals(arg)) {
                // If the registry and the button's active flag already agree, nothing is touched;
                // otherwise the glyph and the active flag are set to match the registry.
                if (StyleGroupRegistry.getInstance().isGroupVisible(groupIndex) !=
                        visibilityButton.isActive()) {// 须确认本组可见性是否需要同步
                    if (StyleGroupRegistry.getInstance().isGroupVisible(groupIndex)) {
                        visibilityButton.setGlyph("\uf06e");
                        visibilityButton.setActive(true);
                    } else {
                        visibilityButton.setGlyph("\uf070");
                        visibilityButton.setActive(false);
                    }
                }
            } else if ("GROUP-D".equals(arg)) {
                // Only the row whose index is the new default selects its radio, and the
                // isSelected check keeps an already chosen radio from being set again; other rows
                // are left unchanged here.
                if (StyleGroupRegistry.getInstance().getDefaultGroup() == groupIndex
                        && !defaultRadio.isSelected()) {
                    defaultRadio.setSelected(true);
                }
            }
        }
    }
}
