/*
 * Holds the application's shared Color constants as public static fields, plus a seven-entry
 * accent pool looked up by a 1-based index. Many constants are plain RGB; the others add an alpha
 * between 10 and 240 for translucent fills, text and glows. accentColor returns a pool entry's
 * solid colour and accentFill returns its fill, which is the same RGB at alpha 60. Both fall back
 * to Color.ORANGE past the pool's end.
 */
package app.ui;

import java.awt.Color;

/**
 * 全局颜色常量，以及按索引取用的强调色池。
 */
public final class ColorPalette {
    /**
     * Same RGB as accentFaint, which only adds alpha 50, so the two must change together to stay
     * matched.
     */
    public static final Color accent = new Color(53, 153, 218);
    public static final Color bgDarkest = new Color(20, 20, 20);
    public static final Color bgDark = new Color(30, 30, 30);
    public static final Color bgPanel = new Color(40, 40, 40);
    public static final Color bgLight = new Color(50, 50, 50);
    public static final Color borderGray = new Color(100, 100, 100);
    public static final Color gray120 = new Color(120, 120, 120);
    /**
     * The text shades all use RGB 240, 240, 255 and differ only in alpha: 200, 150, 100, 50, 30
     * and 10, from strongest to faintest.
     */
    public static final Color textStrong = new Color(240, 240, 255, 200);
    public static final Color textMedium = new Color(240, 240, 255, 150);
    public static final Color textWeak = new Color(240, 240, 255, 100);
    public static final Color textFaint = new Color(240, 240, 255, 50);
    public static final Color textFainter = new Color(240, 240, 255, 30);
    public static final Color textFaintest = new Color(240, 240, 255, 10);
    /**
     * Black at alpha 180, 100, 50 and 30, for shadows painted over other content.
     */
    public static final Color shadowStrong = new Color(0, 0, 0, 180);
    public static final Color shadowMedium = new Color(0, 0, 0, 100);
    public static final Color shadowLight = new Color(0, 0, 0, 50);
    public static final Color shadowFaint = new Color(0, 0, 0, 30);
    public static final Color redGlow = new Color(255, 0, 0, 100);
    public static final Color frost = new Color(240, 255, 255);
    public static final Color silver = new Color(160, 160, 160);
    public static final Color paleMist = new Color(240, 240, 240, 50);
    public static final Color maroon = new Color(83, 34, 34);
    public static final Color lightHaze = new Color(220, 220, 220, 60);
    public static final Color whiteStrong = new Color(255, 255, 255, 240);
    public static final Color white = Color.WHITE;
    public static final Color slate = new Color(88, 112, 131);
    public static final Color skyBlue = new Color(162, 214, 255);
    public static final Color inkBlack = new Color(20, 20, 30);
    public static final Color teal = new Color(60, 200, 200);
    public static final Color alertRed = new Color(250, 60, 20);
    public static final Color hotRed = new Color(255, 50, 0, 220);
    public static final Color dimGray = new Color(80, 80, 80, 150);

    // 强调色池：每项为 {实色, 半透明填充色}，索引从 1 开始
    private static Color[][] accentPairs = {
        {new Color(252, 175, 26), new Color(252, 175, 26, 60)}, // 1 暖橙
        {new Color(141, 219, 18), new Color(141, 219, 18, 60)}, // 2 绿色
        {new Color(13, 241, 250), new Color(13, 241, 250, 60)}, // 3 青色
        {new Color(0, 137, 255), new Color(0, 137, 255, 60)},   // 4 蓝色
        {new Color(163, 106, 184), new Color(163, 106, 184, 60)},// 5 紫色
        {new Color(255, 90, 168), new Color(255, 90, 168, 60)},  // 6 粉色
        {new Color(244, 93, 53), new Color(244, 93, 53, 60)},    // 7 红色
    };

    public static final Color vermilion = new Color(255, 40, 10);
    public static final Color redTint = new Color(255, 0, 0, 100);
    public static final Color redFaint = new Color(255, 0, 0, 50);
    public static final Color accentFaint = new Color(53, 153, 218, 50);
    public static final Color charcoal = new Color(35, 35, 35);
    public static final Color silverFaint = new Color(180, 180, 180, 16);
    public static final Color amber = new Color(255, 180, 0, 200);
    public static final Color azureGlow = new Color(10, 190, 252, 150);
    public static final Color orangeGlow = new Color(255, 119, 0, 150);
    public static final Color coralGlow = new Color(255, 58, 23, 150);
    public static final Color steel = new Color(115, 120, 125);
    public static final Color steelStrong = new Color(115, 120, 125, 160);
    public static final Color steelFaint = new Color(115, 120, 125, 50);
    public static final Color darkGray = new Color(75, 75, 75);
    public static final Color deepBlue = new Color(8, 133, 216);
    /**
     * Same value as bgLight and rangeActiveBg, just as gray100 matches borderGray. Changing one of
     * these fields does not change the others.
     */
    public static final Color gray50 = new Color(50, 50, 50);
    public static final Color gray60 = new Color(60, 60, 60);
    public static final Color gray150 = new Color(150, 150, 150);
    public static final Color gray180 = new Color(180, 180, 180);
    public static final Color turquoise = new Color(0, 200, 180, 150);
    public static final Color redOrange = new Color(240, 40, 0, 180);
    public static final Color lavender = new Color(217, 122, 250);
    public static final Color redHaze = new Color(240, 10, 0, 60);
    public static final Color transparent = new Color(0, 0, 0, 0);
    /**
     * Equal in value to bgLight (50) and bgPanel (40) respectively, so an active range is drawn
     * one step lighter than an inactive one.
     */
    public static final Color rangeActiveBg = new Color(50, 50, 50);
    public static final Color rangeInactiveBg = new Color(40, 40, 40);
    public static final Color gray100 = new Color(100, 100, 100);
    public static final Color offWhite = new Color(240, 240, 240);
    public static final Color neonCyan = new Color(0, 220, 230);
    public static final Color neonGreen = new Color(0, 255, 20);
    public static final Color gold = new Color(255, 185, 0);
    public static final Color pink = new Color(255, 151, 209);

    static {
        // 以下颜色对象创建后未被使用
        new Color(255, 0, 0, 50);
        new Color(42, 36, 35);
        new Color(166, 0, 0);
        new Color(255, 10, 0, 60);
    }

    /** 返回强调色池中索引（从 1 开始）对应的实色；索引超出池大小时返回橙色。 */
    public static Color accentColor(int index) {
        // Example: index 3 passes 3 <= 7 and returns accentPairs[2][0], the solid 13, 241, 250.
        // Index 8 fails the test and gets ORANGE. Index 0 or a negative index passes the test and
        // throws ArrayIndexOutOfBoundsException.
        if (index <= accentPairs.length) return accentPairs[index - 1][0];
        return Color.ORANGE;
    }

    /** 返回强调色池中索引对应的半透明填充色；索引超出池大小时返回橙色。 */
    public static Color accentFill(int index) {
        // Uses the same bounds test as accentColor, so index 4 yields 0, 137, 255 at alpha 60, and
        // 0 or below throws the same way.
        if (index <= accentPairs.length) return accentPairs[index - 1][1];
        return Color.ORANGE;
    }
}
