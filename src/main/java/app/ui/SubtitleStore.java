/*
 * A singleton panel that stacks four content panels (text input, styles, groups, options) at the
 * same bounds and shows one at a time, under a tab bar painted along the bottom. selectTab
 * switches visibility and sets the 1-based selectedTab that the bar paints. The separate click and
 * hover listeners read bottomBarHeight and tabCount and write hovered and hoveredTab, which
 * paintChildren draws as a tooltip strip above the bar. The constructor also registers the style
 * and options panels as observers of the layout, settings and style-manager singletons.
 */
package app.ui;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

import Settings.TrackLayout;
import Settings.Settings;
import app.ass.AssStyleManager;
import ui.font.FontManager;

public final class SubtitleStore extends JPanel {

    /**
     * Height in pixels of the painted tab bar. Children are sized to leave this strip free, and
     * the listeners treat any y inside it as a bar hit.
     */
    int bottomBarHeight = 38;

    private int cornerRadius = 26;
    boolean hovered = false;
    /**
     * This value must match the lengths of tabTitles and tabIcons, because painting indexes both
     * arrays by tab number minus one.
     */
    int tabCount = 4;

    /**
     * Tab numbers are 1-based: 1 text, 2 styles, 3 groups, 4 options, the same mapping selectTab
     * uses.
     */
    private int selectedTab = 1;
    int hoveredTab = 1;

    private String tabTitles[] = { "文本内容", "样式与效果", "小组管理", "选项" };
    private String tabIcons[] = { "\uf27a", "\uf031", "\uf0ca", "\uf013" };

    public final SubtitleInputPanel textPanel;

    private SubtitleSettingsPanel optionsPanel;
    private TrackGroupPanel groupPanel;
    private StyleManagerPanel stylePanel;

    /**
     * Created eagerly when the class loads, so every getInstance caller shares this one panel and
     * its children.
     */
    private final static SubtitleStore instance = new SubtitleStore();

    private SubtitleStore() {

        // With a null layout, children are placed only by the setBounds override below.
        setLayout(null);
        setBackground(ColorPalette.bgPanel);

        textPanel = new SubtitleInputPanel();
        stylePanel = new StyleManagerPanel();
        groupPanel = new TrackGroupPanel();
        optionsPanel = new SubtitleSettingsPanel();

        // Only the text panel starts visible, matching the initial selectedTab of 1.
        stylePanel.setVisible(false);
        groupPanel.setVisible(false);
        optionsPanel.setVisible(false);

        add(textPanel);
        add(stylePanel);
        add(groupPanel);
        add(optionsPanel);

        TrackLayout.getInstance().addObserver(stylePanel);
        TrackLayout.getInstance().addObserver(optionsPanel);
        Settings.getInstance().addObserver(optionsPanel);
        AssStyleManager.getInstance().addObserver(stylePanel);

        addMouseListener(new TabBarClickListener(this));
        addMouseMotionListener(new TabBarHoverListener(this));

    }

    public static SubtitleStore getInstance() {
        return instance;
    }

    @Override
    public final void setBounds(int x, int y, int width, int height) {
        // Each child gets a 1-pixel inset on the left, top and right and stops at the top of the
        // tab bar. For example, bounds of 300x400 give children 298x362 at (1,1).
        textPanel.setBounds(1, 1, width - 2, height - bottomBarHeight);
        optionsPanel.setBounds(1, 1, width - 2, height - bottomBarHeight);
        groupPanel.setBounds(1, 1, width - 2, height - bottomBarHeight);
        stylePanel.setBounds(1, 1, width - 2, height - bottomBarHeight);
        super.setBounds(x, y, width, height);
    }

    @Override
    protected final void paintChildren(Graphics g) {

        // Children are painted first so the tab bar, tooltip and border are drawn on top of them.
        super.paintChildren(g);

        // Drawing on a copy keeps the hint, colour and font changes out of later painting.
        Graphics2D g2 = (Graphics2D) g.create();

        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        // 绘制底栏
        g2.setColor(ColorPalette.accent);
        // Tab width is computed with integer division before multiplying. With width 400 each tab
        // is 100 wide, and tab 2 is filled from x 101 for 101 pixels.
        g2.fillRect(getWidth() / tabCount * (selectedTab - 1) + 1, getHeight() - bottomBarHeight, getWidth() / tabCount + 1, bottomBarHeight);

        // 绘制图标，未选中
        g2.setFont(FontManager.awesome14);
        g2.setColor(ColorPalette.gray100);
        for (int i = 0; i < tabCount; i++) {
            if (i + 1 != selectedTab) {
                // Each icon sits at its tab's centre minus 5 pixels, 24 pixels below the bar's
                // top. With width 400, tab 1 gets x = (int)(100*0.5)-5 = 45.
                g2.drawString(tabIcons[i], (int) (getWidth() / tabCount * (i + 0.5f)) - 5, getHeight() - bottomBarHeight + 24);
            }
        }

        // 绘制图标，选中
        g2.setColor(ColorPalette.accent);
        // The selected tab's icon is drawn separately in its own colour, using the same centre
        // formula.
        g2.drawString(tabIcons[selectedTab - 1], (int) (getWidth() / tabCount * (selectedTab - 0.5f)) - 5, getHeight() - bottomBarHeight + 24);

        // 绘制提示
        if (hovered) {
            g2.setColor(ColorPalette.inkBlack);
            // The tooltip strip is cornerRadius tall, spans the width minus 5-pixel margins and
            // sits 5 pixels above the bar. The hovered tab's title goes at x 20, and a small glyph
            // is drawn at the bar's top edge under the hovered tab's centre.
            g2.fillRoundRect(5, getHeight() - bottomBarHeight - cornerRadius - 5, getWidth() - 10, cornerRadius, cornerRadius, cornerRadius);
            g2.setFont(FontManager.awesome14);
            g2.drawString("\uf0d7", (int) (getWidth() / tabCount * (hoveredTab - 0.5f)) - 3, getHeight() - bottomBarHeight + 2);
            g2.setFont(FontManager.sans14);
            g2.setColor(ColorPalette.white);
            g2.drawString(tabTitles[hoveredTab - 1], 20, getHeight() - bottomBarHeight - 13);

        }

        // 绘制边框
        g2.setColor(ColorPalette.bgPanel);
        // The border is drawn in the panel background colour over the 1-pixel frame that the child
        // inset in setBounds leaves free.
        g2.drawRect(0, 0, getWidth() - 1, getHeight() - 1);

    }

    /**
     * Numbers outside 1 to 4 change nothing. Each branch shows exactly one child; tab 2 is the
     * style panel and tab 4 the options panel.
     */
    public final void selectTab(int tabNum) {
        if (tabNum == 1) {
            selectedTab = 1;
            repaint();
            textPanel.setVisible(true);
            optionsPanel.setVisible(false);
            groupPanel.setVisible(false);
            stylePanel.setVisible(false);
        } else if (tabNum == 2) {
            selectedTab = 2;
            repaint();
            textPanel.setVisible(false);
            optionsPanel.setVisible(false);
            groupPanel.setVisible(false);
            stylePanel.setVisible(true);
        } else if (tabNum == 3) {
            selectedTab = 3;
            repaint();
            textPanel.setVisible(false);
            optionsPanel.setVisible(false);
            groupPanel.setVisible(true);
            stylePanel.setVisible(false);
        } else if (tabNum == 4) {
            selectedTab = 4;
            repaint();
            textPanel.setVisible(false);
            optionsPanel.setVisible(true);
            groupPanel.setVisible(false);
            stylePanel.setVisible(false);
        }
    }

}
