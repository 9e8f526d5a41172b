/*
 * Right-click popup that edits the segments currently selected in FocusTarget: style flags, text
 * colour, alignment, group, fade mode, and timing, text and block operations. The constructor
 * builds the submenus and button groups, stores each choice's value in the component name (hex
 * colour, group number as a count of dashes, fade mode as a count of 'f'), then attaches listener
 * objects that are each handed this menu. show() takes a fresh selection snapshot into
 * selectedLines and raises updating while it syncs every control: checked when all segments agree,
 * unchecked when none do, and a slate background marks a mixed selection. It then lowers the flag
 * and displays the popup.
 */
package app.menu;

import app.subtitle2.AlignmentPanel;
import app.subtitle2.AlignmentPosition;
import app.ui.ColorPalette;
import app.ui.Segment;
import app.ui.FocusTarget;
import ui.font.FontManager;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;

public final class SubtitleStyleMenu extends JPopupMenu {

    /**
     * Snapshot of the selection, replaced on every show(); package-visible, and the listener
     * objects receive this menu.
     */
    ArrayList<Segment> selectedLines;

    /**
     * True only while show() is changing selections itself; those setSelected and clearSelection
     * calls fire the item listeners registered in the constructor.
     */
    boolean updating = false;

    /**
     * Top row of the popup; show() rewrites it with the number of selected segments.
     */
    private JLabel statusLabel = new JLabel("就绪");

    private JMenu styleMenu;
    JCheckBoxMenuItem boldItem;
    JCheckBoxMenuItem italicItem;
    JCheckBoxMenuItem underlineItem;
    JCheckBoxMenuItem strikeItem;

    private JMenu colorMenu;
    /**
     * Each colour item's name is a six-digit hex RGB string that show() compares with
     * Dialogue.getColor().
     */
    private JRadioButtonMenuItem redItem;
    private JRadioButtonMenuItem orangeItem;
    private JRadioButtonMenuItem yellowItem;
    private JRadioButtonMenuItem greenItem;
    private JRadioButtonMenuItem cyanItem;
    private JRadioButtonMenuItem blueItem;
    private JRadioButtonMenuItem purpleItem;
    /**
     * Named "FFFFFF", so a selection whose only colour string is "FFFFFF" shows the auto item as
     * chosen.
     */
    JRadioButtonMenuItem autoColorItem;
    private ButtonGroup colorGroup;

    private JMenu alignMenu;
    /**
     * Grid of nine positions; show() maps the selection's shared alignment onto it, or UNKNOWN.
     */
    AlignmentPanel alignPanel;

    private JMenuItem clearParamsItem;

    private JMenuItem setStyleItem;

    private JMenu groupMenu;
    /**
     * Group items carry their number as the length of their dash name, from "-" (1) to "-------"
     * (7).
     */
    private JRadioButtonMenuItem group1Item;
    private JRadioButtonMenuItem group2Item;
    private JRadioButtonMenuItem group3Item;
    private JRadioButtonMenuItem group4Item;
    private JRadioButtonMenuItem group5Item;
    private JRadioButtonMenuItem groupAItem;
    private JRadioButtonMenuItem groupBItem;
    private ButtonGroup groupButtons;

    private JMenuItem effectCodeItem;

    private JMenu fadeMenu;
    /**
     * Fade items carry their mode as the length of their name, from "" (0) to "ffff" (4).
     */
    private JRadioButtonMenuItem fadeDefaultItem;
    private JRadioButtonMenuItem fadeInOutItem;
    private JRadioButtonMenuItem fadeInOnlyItem;
    private JRadioButtonMenuItem fadeOutOnlyItem;
    private JRadioButtonMenuItem fadeCustomItem;
    private ButtonGroup fadeGroup;

    private JMenuItem adjustTimeItem;
    private JMenuItem translateItem;
    private JMenuItem speechRecognitionItem;
    private JMenuItem clearTextItem;
    private JMenuItem mergeBlocksItem;
    private JMenuItem unbindItem;
    /**
     * Package-visible because show() switches its text and name between a show and a hide action.
     */
    JMenuItem hideItem;
    private JMenuItem deleteItem;

    /**
     * All items are created first and the listeners are attached last, after every component they
     * reference exists; the order of add calls fixes the visual order.
     */
    public SubtitleStyleMenu() {

        // 状态栏
        statusLabel.setForeground(ColorPalette.gray180);
        statusLabel.setFont(FontManager.sans12);

        // 创建独立外观参数子菜单
        styleMenu = new JMenu("独立外观参数");
        boldItem = new JCheckBoxMenuItem("加粗");
        italicItem = new JCheckBoxMenuItem("倾斜");
        underlineItem = new JCheckBoxMenuItem("下划线");
        strikeItem = new JCheckBoxMenuItem("删除线");

        // 创建颜色子菜单
        colorMenu = new JMenu("文字颜色");
        redItem = new JRadioButtonMenuItem("红色");
        orangeItem = new JRadioButtonMenuItem("橙色");
        yellowItem = new JRadioButtonMenuItem("黄色");
        greenItem = new JRadioButtonMenuItem("绿色");
        cyanItem = new JRadioButtonMenuItem("青色");
        blueItem = new JRadioButtonMenuItem("蓝色");
        purpleItem = new JRadioButtonMenuItem("紫色");
        autoColorItem = new JRadioButtonMenuItem("自动");

        // The names are compared as strings by show(), so a colour returned in another case or
        // format matches no item.
        redItem.setName("FF0000");
        orangeItem.setName("FFB400");
        yellowItem.setName("FFFF00");
        greenItem.setName("00FF00");
        cyanItem.setName("00FFFF");
        blueItem.setName("0000FF");
        purpleItem.setName("FF00FF");
        autoColorItem.setName("FFFFFF");

        // 创建对齐子菜单
        alignMenu = new JMenu("对齐方式"); // 创建子菜单
        // The panel receives this menu so it can reach the shared state.
        alignPanel = new AlignmentPanel(this); // 创建面板并传递父菜单

        // 清除参数菜单项
        clearParamsItem = new JMenuItem("清除参数");

        // 设定样式
        setStyleItem = new JMenuItem("设定样式…");

        // 分组菜单
        groupMenu = new JMenu("设定分组");
        group1Item = new JRadioButtonMenuItem("组1");
        // Dash count equals the group number: group3Item "---" has length 3 and matches
        // Segment.group 3.
        group1Item.setName("-");
        group2Item = new JRadioButtonMenuItem("组2");
        group2Item.setName("--");
        group3Item = new JRadioButtonMenuItem("组3");
        group3Item.setName("---");
        group4Item = new JRadioButtonMenuItem("组4");
        group4Item.setName("----");
        group5Item = new JRadioButtonMenuItem("组5");
        group5Item.setName("-----");
        groupAItem = new JRadioButtonMenuItem("专用组A");
        groupAItem.setName("------");
        groupBItem = new JRadioButtonMenuItem("专用组B");
        groupBItem.setName("-------");

        // 输入效果代码
        effectCodeItem = new JMenuItem("输入效果代码…");

        // 渐变模式
        fadeMenu = new JMenu("渐变模式");
        fadeDefaultItem = new JRadioButtonMenuItem("默认");
        fadeInOutItem = new JRadioButtonMenuItem("淡入+淡出");
        fadeInOnlyItem = new JRadioButtonMenuItem("只有淡入");
        fadeOutOnlyItem = new JRadioButtonMenuItem("只有淡出");
        fadeCustomItem = new JRadioButtonMenuItem("自定义（未实现）");

        // Name length equals the fade mode: fadeInOnlyItem "ff" has length 2 and matches
        // getFadeMode() 2.
        fadeDefaultItem.setName("");
        fadeInOutItem.setName("f");
        fadeInOnlyItem.setName("ff");
        fadeOutOnlyItem.setName("fff");
        fadeCustomItem.setName("ffff");

        // 调整时间
        adjustTimeItem = new JMenuItem("调整字幕时间");

        // 其他菜单项
        translateItem = new JMenuItem("从这里开始翻译");
        speechRecognitionItem = new JMenuItem("语音识别");
        clearTextItem = new JMenuItem("清空文字");

        mergeBlocksItem = new JMenuItem("合并字幕块");
        unbindItem = new JMenuItem("解除绑定");
        hideItem = new JMenuItem("隐藏");
        deleteItem = new JMenuItem("删除");

        // 初始化按钮组
        colorGroup = new ButtonGroup();
        fadeGroup = new ButtonGroup();
        groupButtons = new ButtonGroup();

        // 添加复选框到样式子菜单
        styleMenu.add(boldItem);
        styleMenu.add(italicItem);
        styleMenu.add(underlineItem);
        styleMenu.add(strikeItem);

        // 添加选项到颜色子菜单
        colorMenu.add(redItem);
        colorMenu.add(orangeItem);
        colorMenu.add(yellowItem);
        colorMenu.add(greenItem);
        colorMenu.add(cyanItem);
        colorMenu.add(blueItem);
        colorMenu.add(purpleItem);
        colorMenu.add(autoColorItem);

        // 将单选按钮添加到按钮组
        colorGroup.add(redItem);
        colorGroup.add(orangeItem);
        colorGroup.add(yellowItem);
        colorGroup.add(greenItem);
        colorGroup.add(cyanItem);
        colorGroup.add(blueItem);
        colorGroup.add(purpleItem);
        colorGroup.add(autoColorItem);

        // 将面板添加到子菜单
        alignMenu.add(alignPanel);

        // 渐变子菜单
        fadeMenu.add(fadeDefaultItem);
        fadeMenu.add(fadeInOutItem);
        fadeMenu.add(fadeInOnlyItem);
        fadeMenu.add(fadeOutOnlyItem);
        // Only items added to fadeGroup take part in show()'s fade syncing.
        fadeGroup.add(fadeDefaultItem);
        fadeGroup.add(fadeInOutItem);
        fadeGroup.add(fadeInOnlyItem);
        fadeGroup.add(fadeOutOnlyItem);

        // 分组菜单
        groupMenu.add(group1Item);
        groupMenu.add(group2Item);
        groupMenu.add(group3Item);
        groupMenu.add(group4Item);
        groupMenu.add(group5Item);
        groupMenu.add(groupAItem);
        groupMenu.add(groupBItem);

        groupButtons.add(group1Item);
        groupButtons.add(group2Item);
        groupButtons.add(group3Item);
        groupButtons.add(group4Item);
        groupButtons.add(group5Item);
        groupButtons.add(groupAItem);
        groupButtons.add(groupBItem);

        // 将其他菜单项添加到父菜单
        styleMenu.addSeparator();
        styleMenu.add(colorMenu);
        styleMenu.add(alignMenu);
        styleMenu.addSeparator();
        styleMenu.add(clearParamsItem);

        // Top-level order: status label, time adjust, group/style/effect/fade, style submenu,
        // translate/recognition/clear, then merge/unbind/hide/delete.
        this.add(statusLabel);
        this.add(adjustTimeItem);
        addSeparator();
        this.add(groupMenu);
        this.add(setStyleItem);
        this.add(effectCodeItem);
        this.add(fadeMenu);

        addSeparator();
        this.add(styleMenu);

        addSeparator();
        this.add(translateItem);
        this.add(speechRecognitionItem);
        this.add(clearTextItem);

        addSeparator();
        this.add(mergeBlocksItem);
        this.add(unbindItem);
        this.add(hideItem);
        this.add(deleteItem);

        // 组装监听器
        final SubtitleStyleMenu menu = this;

        boldItem.addItemListener(new BoldItemListener(menu));
        italicItem.addItemListener(new ItalicItemListener(menu));
        underlineItem.addItemListener(new UnderlineItemListener(menu));
        strikeItem.addItemListener(new StrikeoutItemListener(menu));
        // One ColorItemListener instance is shared by all eight colour items.
        ColorItemListener colorListener = new ColorItemListener(menu);
        redItem.addItemListener(colorListener);
        orangeItem.addItemListener(colorListener);
        yellowItem.addItemListener(colorListener);
        greenItem.addItemListener(colorListener);
        cyanItem.addItemListener(colorListener);
        blueItem.addItemListener(colorListener);
        purpleItem.addItemListener(colorListener);
        autoColorItem.addItemListener(colorListener);
        // The alignment panel is a plain component, so it gets a mouse listener instead of an item
        // listener.
        alignPanel.addMouseListener(new AlignmentMouseListener(menu));
        clearParamsItem.addActionListener(new ClearParamsListener(menu));
        setStyleItem.addActionListener(new DialogOpenListener(menu));

        // One listener instance serves all seven group items.
        MenuItemStateListener groupListener = new MenuItemStateListener(menu);
        group1Item.addItemListener(groupListener);
        group2Item.addItemListener(groupListener);
        group3Item.addItemListener(groupListener);
        group4Item.addItemListener(groupListener);
        group5Item.addItemListener(groupListener);
        groupAItem.addItemListener(groupListener);
        groupBItem.addItemListener(groupListener);

        effectCodeItem.addActionListener(new AssEffectCodeListener(menu));

        // One listener instance serves every fade item, including the custom one.
        FadeModeItemListener fadeListener = new FadeModeItemListener(menu);
        fadeDefaultItem.addItemListener(fadeListener);
        fadeInOutItem.addItemListener(fadeListener);
        fadeInOnlyItem.addItemListener(fadeListener);
        fadeOutOnlyItem.addItemListener(fadeListener);
        fadeCustomItem.addItemListener(fadeListener);

        adjustTimeItem.addActionListener(new AdjustTimeListener(menu));

        translateItem.addActionListener(new ShowFirstItemListener(menu));
        speechRecognitionItem.addActionListener(new StartTaskListener(menu));
        clearTextItem.addActionListener(new ClearTextListener(menu));

        mergeBlocksItem.addActionListener(new MergeSegmentsListener(menu));
        unbindItem.addActionListener(new UnbindListener(menu));
        hideItem.addActionListener(new ToggleHideListener(menu));
        deleteItem.addActionListener(new DeleteSelectedListener(menu));

    }

    /**
     * Builds each control's state from the current selection before calling the JPopupMenu show.
     * With an empty selection, every check box ends unchecked, no radio item is chosen, alignment
     * is UNKNOWN, hide reads 显示 and unbind is disabled.
     */
    @Override
    public final void show(Component component, int xpos, int ypos) {

        final SubtitleStyleMenu menu = this;
        // The selection is fetched fresh each time and kept in the field for the listeners.
        ArrayList<Segment> selectedLines = menu.selectedLines = FocusTarget.getInstance().getSelected();
        menu.statusLabel.setText(" 操作" + selectedLines.size() + "个对象");

        // Raised before any setSelected below, so every item event fired during syncing happens
        // while the flag is true.
        menu.updating = true;

        // 同步备选条目值：独立外观参数
        int tempCount = 0;

        // Counts how many selected segments are bold, to choose among none, all or mixed.
        Iterator iterator = selectedLines.iterator();
        while (iterator.hasNext()) {
            Segment segment;
            if ((segment = (Segment) iterator.next()).getDialogue().isBold()) {
                tempCount ++;
            }
        }

        // Reset first so a slate mark from an earlier mixed selection does not persist.
        menu.boldItem.setBackground(ColorPalette.bgPanel);

        // Example: 3 selected and 2 bold gives tempCount 2, neither 0 nor 3, so the item is
        // unchecked and its background turns slate.
        if (tempCount == 0) { // 全不选
            menu.boldItem.setSelected(false);

        } else if (tempCount == selectedLines.size()) {
            menu.boldItem.setSelected(true);

        } else { // 半选 加粗
            menu.boldItem.setSelected(false);
            menu.boldItem.setBackground(ColorPalette.slate);
        }

        tempCount = 0;

        // Same three-way pattern for italic, underline and strikeout, each restarting tempCount at
        // 0.
        iterator = selectedLines.iterator();
        while (iterator.hasNext()) {
            Segment segment;
            if ((segment = (Segment) iterator.next()).getDialogue().isItalic()) {
                tempCount ++;
            }
        }

        menu.italicItem.setBackground(ColorPalette.bgPanel);

        if (tempCount == 0) {
            menu.italicItem.setSelected(false);
        } else if (tempCount == selectedLines.size()) {
            menu.italicItem.setSelected(true);
        } else { // 半选 倾斜
            menu.italicItem.setSelected(false);
            menu.italicItem.setBackground(ColorPalette.slate);
        }

        tempCount = 0;

        iterator = selectedLines.iterator();
        while (iterator.hasNext()) {
            Segment segment;
            if ((segment = (Segment) iterator.next()).getDialogue().isUnderline()) {
                tempCount ++;
            }
        }

        menu.underlineItem.setBackground(ColorPalette.bgPanel);

        if (tempCount == 0) {
            menu.underlineItem.setSelected(false);
        } else if (tempCount == selectedLines.size()) {
            menu.underlineItem.setSelected(true);
        } else { // 半选 下划线
            menu.underlineItem.setSelected(false);
            menu.underlineItem.setBackground(ColorPalette.slate);
        }

        tempCount = 0;

        iterator = selectedLines.iterator();
        while (iterator.hasNext()) {
            Segment segment;
            if ((segment = (Segment) iterator.next()).getDialogue().isStrikeout()) {
                tempCount ++;
            }
        }

        menu.strikeItem.setBackground(ColorPalette.bgPanel);

        if (tempCount == 0) {
            menu.strikeItem.setSelected(false);
        } else if (tempCount == selectedLines.size()) {
            menu.strikeItem.setSelected(true);
        } else { // 半选 删除线
            menu.strikeItem.setSelected(false);
            menu.strikeItem.setBackground(ColorPalette.slate);
        }

        // Collects the distinct colour strings; its size tells a uniform selection from a mixed
        // one.
        HashSet hashSet = new HashSet(1);

        iterator = selectedLines.iterator();
        while (iterator.hasNext()) {
            hashSet.add(((Segment) iterator.next()).getDialogue().getColor());
        }

        // Cleared before re-marking, so an earlier choice does not survive when no item matches.
        menu.colorGroup.clearSelection();
        AbstractButton temp = null;
        Enumeration enumeration = menu.colorGroup.getElements();

        while(enumeration.hasMoreElements()) {
            temp = (AbstractButton) enumeration.nextElement();
            temp.setBackground(ColorPalette.bgPanel);

            // One distinct colour selects the item with that name, or none if no name matches;
            // several colours leave all unselected and mark each present colour slate, e.g.
            // {"FF0000","00FF00"} marks red and green.
            if (hashSet.size() == 1) {
                if (((String) hashSet.iterator().next()).equals(temp.getName())) {
                    temp.setSelected(true);
                }

            } else {
                Iterator tempIterator = hashSet.iterator();

                while(tempIterator.hasNext()) {
                    String oneColor;
                    if ((oneColor = (String)tempIterator.next()).equals(temp.getName())) {
                        temp.setBackground(ColorPalette.slate);
                    }
                }
            }
        }

        // temp2 holds the shared alignment: it stays -1 until the first segment, then drops back
        // to -1 and stops at the first differing value, so [2,2,5] gives -1 and [2,2] gives 2.
        iterator = selectedLines.iterator();
        int temp2 = -1;

        while (iterator.hasNext()) {
            int alignment;
            if ((alignment = ((Segment)iterator.next()).getDialogue().getAlignment()) == temp2) {

            } else {
                if (temp2 != -1) {
                    temp2 = -1;
                    break;
                }

                temp2 = alignment;
            }
        }

        // Values 1–9 follow a numpad layout (1–3 bottom, 4–6 middle, 7–9 top); 0, mixed (-1) or
        // anything else shows UNKNOWN.
        switch(temp2) {
            case 0:
            default:
                menu.alignPanel.setPosition(AlignmentPosition.UNKNOWN);
                break;
            case 1:
                menu.alignPanel.setPosition(AlignmentPosition.BL);
                break;
            case 2:
                menu.alignPanel.setPosition(AlignmentPosition.BM);
                break;
            case 3:
                menu.alignPanel.setPosition(AlignmentPosition.BR);
                break;

            case 4:
                menu.alignPanel.setPosition(AlignmentPosition.ML);
                break;
            case 5:
                menu.alignPanel.setPosition(AlignmentPosition.MM);
                break;
            case 6:
                menu.alignPanel.setPosition(AlignmentPosition.MR);
                break;

            case 7:
                menu.alignPanel.setPosition(AlignmentPosition.TL);
                break;
            case 8:
                menu.alignPanel.setPosition(AlignmentPosition.TM);
                break;
            case 9:
                menu.alignPanel.setPosition(AlignmentPosition.TR);
        }

        // Distinct fade modes, compared as Integers against the length of each fade item's name.
        HashSet tempSet = new HashSet(1);
        iterator = selectedLines.iterator();

        while (iterator.hasNext()) {
            tempSet.add(((Segment)iterator.next()).getDialogue().getFadeMode());
        }

        menu.fadeGroup.clearSelection();
        AbstractButton tempButton = null;
        Enumeration enumeration0 = menu.fadeGroup.getElements();

        while(enumeration0.hasMoreElements()) {
            tempButton = (AbstractButton) enumeration0.nextElement();
            tempButton.setBackground(ColorPalette.bgPanel);

            if (tempSet.size() == 1) {
                // Example: every segment has fade mode 1, so the set is {1} and only fadeInOutItem
                // ("f", length 1) is selected.
                if ((Integer)tempSet.iterator().next() == tempButton.getName().length()) {
                    tempButton.setSelected(true);
                }

            } else {
                Iterator iterator1 = tempSet.iterator();

                while(iterator1.hasNext()) {
                    int one;
                    if ((one = (Integer)iterator1.next()) == tempButton.getName().length()) {
                        tempButton.setBackground(ColorPalette.slate);
                    }
                }
            }
        }

        // Same scheme for groups using Segment.group: {6} selects groupAItem, whose name "------"
        // has length 6.
        tempSet = new HashSet(1);
        iterator = selectedLines.iterator();

        while (iterator.hasNext()) {
            tempSet.add(((Segment)iterator.next()).group);
        }

        menu.groupButtons.clearSelection();
        tempButton = null;
        enumeration0 = menu.groupButtons.getElements();

        while(enumeration0.hasMoreElements()) {
            tempButton = (AbstractButton) enumeration0.nextElement();
            tempButton.setBackground(ColorPalette.bgPanel);

            if (tempSet.size() == 1) {
                if ((Integer)tempSet.iterator().next() == tempButton.getName().length()) {
                    tempButton.setSelected(true);
                }

            } else {
                Iterator iterator1 = tempSet.iterator();

                while(iterator1.hasNext()) {
                    int one;
                    if ((one = (Integer)iterator1.next()) == tempButton.getName().length()) {
                        tempButton.setBackground(ColorPalette.slate);
                    }
                }
            }
        }

        // invisible stays true only if every selected segment reports isMarked(); the first
        // unmarked one flips it and stops the scan.
        boolean invisible = true;

        iterator = selectedLines.iterator();

        while (iterator.hasNext()) {
            Segment segment;
            if (!(segment = (Segment) iterator.next()).isMarked()) {
                invisible = false;
                break;
            }
        }

        // The name "doshow" or "dohide" records which action the item now stands for, alongside
        // its visible text.
        if (invisible) {
            menu.hideItem.setText("显示");
            menu.hideItem.setName("doshow");
        } else {
            menu.hideItem.setText("隐藏");
            menu.hideItem.setName("dohide");
        }

        // Unbind is enabled if at least one selected segment has children or is a child; otherwise
        // it is disabled.
        boolean canDissociate = false;

        iterator = selectedLines.iterator();

        while (iterator.hasNext()) {
            Segment segment;
            if ((segment = (Segment) iterator.next()).isHasChildren()
                || segment.isChild()) {
                canDissociate = true;
                break;
            }
        }

        if (canDissociate) {
            menu.unbindItem.setEnabled(true);
        } else {
            menu.unbindItem.setEnabled(false);
        }

        // Lowered before the popup appears, so item events from the user run with the flag false.
        menu.updating = false;

        super.show(component, xpos, ypos); // 显示菜单
    }

}
