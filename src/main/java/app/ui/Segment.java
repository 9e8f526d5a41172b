/*
 * Represents one timed subtitle clip as a Swing panel on a track timeline, holding start and end
 * times in milliseconds, a layer and style data, with its text kept as the tooltip. The time
 * setters derive pixel bounds through FfmpegLocator.msToPixel. Every bounds change then re-lays
 * out any child segments, which are forced to share this segment's times and horizontal extent,
 * and rewrites the shared highlight range on FocusTarget. buildAssEvents turns the clip into ASS
 * event lines, expanding a "@typewriter" effect into one line per revealed character. As an
 * Observer of PlaybackPosition it switches its active state when playback enters or leaves its
 * time range, and passes the UI work to the event dispatch thread.
 */
package app.ui;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.util.Observable;
import java.util.Observer;
import java.util.UUID;
import java.util.Vector;

import javax.swing.SwingUtilities;

import org.daltanix.main.AppState;
import org.daltanix.main.PlayerState;
import org.daltanix.main.SectionPlayThread;
import org.jdesktop.swingx.JXPanel;

import app.calledex.DevLogFlag;
import app.ffmpeg.FfmpegLocator;
import app.menu.SubtitleStyleMenu;
import Settings.TrackLayout;
import app.subtitle.PlaybackPosition;
import app.subtitle.SubtitleStyle;
import app.subtitle.Timecode;
import app.subtitle.Timeline;
import ui.font.FontManager;

/**
 * 片段
 *
 */

public final class Segment
        extends JXPanel implements Comparable, Observer{

    /**
     * 左右两侧拖动手柄的宽度
     */
    static int handleWidth = 8;

   static SubtitleStyleMenu styleMenu;

   /** The state of segments*/
    int layer = 0;
    /**
     * Colour group, passed to ColorPalette.accentFill and accentColor when painting.
     */
    public int group = 1;
    /**
     * Times in milliseconds; setStartTime and setEndTime keep 0 <= startTime < endTime, but these
     * public fields are also written directly (for example by relayoutChildren), which skips that
     * check.
     */
    public long startTime = 0;
    public long endTime = 0;
    /** 当前选区是否活跃*/
    boolean active = false, markerVisible = false, locked = false, disabled = false;
    /**
     * When set, paintComponent draws a thick white rounded border inside the edge.
     */
    private boolean outlined = false;
    boolean muted = false, special = false;

    /**
     * hasChildren marks a parent, child marks a member of another segment's family; children is
     * null whenever no child is attached, and both detach methods reset it to null.
     */
    boolean hasChildren = false, child = false;
    Vector<Segment> children;
    Segment parentBlock;

    /**
     * 片段是否被选中
     */
    private boolean marked = false;

    /**
     * 样式数据
     */
    private SubtitleStyle dialogue = new SubtitleStyle(this);

    int stackIndex = 0, rowHint = 0, mode = 0, trackIndex = 0, fadeIn = 0, fadeOut = 0, wrapCount = 0, rowCount = 0;

    long baseOffset = 0;
    /**
     * neighbors[0] is the segment on the same layer whose end equals this start, neighbors[1] the
     * one whose start equals this end; kept in both directions by updateNeighbors.
     */
    Segment neighbors[] = new Segment[2];

    String styleName = "";

    String comment = "";

    /**
     * 标签
     */
    private String label;

    /**
     * 空的Rectangle，供文字布局计算复用
     */
    private static Rectangle emptyBounds = new Rectangle(0, 0);

    /**
     * Constructs a segment with the given text. It cannot be focused.
     *
     * @param parent
     */
    public Segment(String parent) {
        setFocusable(false);
        setDoubleBuffered(false);
        setBackground(ColorPalette.bgDark);
        // A random UUID name serves as the identity used by serializeChildNames, hasChildNamed and
        // updateNeighbors.
        this.setName(UUID.randomUUID().toString());
        // The constructor argument is the segment's text, stored as the tooltip and read back by
        // getFormattedText.
        this.setToolTipText(parent);
        addMouseMotionListener(new ClipResizeDragListener(this));
        addMouseListener(new ClipMouseListener(this));
    }

    /**
     * Constructs a segment with a given text and a fade-in option.
     *
     * @param text
     * @param fade
     */
    public Segment(String text, boolean fade) {
        this(text);
        // With fade the panel starts fully transparent and FadeInThread raises the alpha;
        // otherwise it is shown opaque at once.
        if (fade) {
            setAlpha(0);
            new FadeInThread(this).start();
        } else setAlpha(1);
    }

    /**
     * 该片段是不是被拖动选中
     *
     * @return
     */
    public final boolean isMarked() {
        return marked;
    }

    /**
     * 设置该片段的选择状态
     *
     * @param marked
     */
    public final void setMarked(boolean marked) {
        this.marked = marked;
    }

    /**
     * 移到某个层
     *
     * @param target
     * @return
     */
    public final boolean moveToLayer(int target) {
        // Layers are 1-based and capped by TrackLayout's track count; out-of-range targets leave
        // the segment unchanged and return false.
        if (target > 0 && target <= TrackLayout.getInstance().getMaxTracks()) {
            layer = target;
            // Row y = (target - 1) * thumbnailHeight + scrollStep + 1; e.g. target 3, height 40,
            // step 10 gives y = 91. Going through setLocation also moves children and refreshes
            // the highlight.
            setLocation(getX(), (target - 1) * TrackLayout.getInstance().getThumbnailHeight() + TrackLayout.getInstance().getScrollStep() + 1);
            return true;
        } else return false;
    }

    /**
     * 返回片段所在的图层
     *
     * @return
     */
    public final int getLayer() {
        return layer;
    }


    /**
     * 更新Block上的文字，文字改变了为true，否则为false
     *
     * @param newText
     * @return
     */
    public final boolean updateTextAsync(String newText) {
        // Compares against the raw unstyled text. The change itself is queued on the event
        // dispatch thread, so a true result means an update was scheduled, not that the text has
        // already changed.
        if (this.getFormattedText(false, "").equals(newText)) return false;
        SwingUtilities.invokeLater(new TooltipUpdater(this, newText));
        return true;
    }

    /**
     * 返回片段的标签
     *
     * @return
     */
    public final String getLabel() {
        return label;
    }

    /**
     * 设置片段的标签
     *
     * @param l
     */
    public final void setLabel(String l) {
        label = l;
    }

    /**
     * 设置片段的ToolTipText，同时用于文本显示。null或空字符串会清除ToolTipText。
     * 要进行带格式的文本内容获取，必须使用{@link #getFormattedText(boolean, String)}
     *
     * @param s 片段的原始文本
     */
    public final void setToolTipText(String s) {
        // Null and empty both clear the tooltip, and getFormattedText maps that null back to an
        // empty string.
        if (s == null || "".equals(s)) {
            super.setToolTipText(null);
        } else {
            super.setToolTipText(s);
        }
    }

    /**
     * 获取样式数据
     *
     * @return
     */
    public final SubtitleStyle getDialogue() {
        return dialogue;
    }

    /**
     * 返回ToolTipText上的原始文本（没有文本时为空字符串），可根据情况套用样式。
     *
     * @param format 是否要使用样式于文本上，若为false，
     *               仅返回toolTipText上的内容。
     * @param outputFormat 套用样式时的输出格式
     * @return
     */
    public final String getFormattedText(boolean format, String outputFormat) {
        String text = getToolTipText();
        if (text == null) text = "";
        if (format) {
            // Styling comes from the SubtitleStyle, which receives the raw text and the requested
            // output format.
            text = getDialogue().applyStyle(text, outputFormat);
        }

        return text;
    }

    /**
     * 将本片段与所有子片段的文本，用连接符拼成单个字符串。
     *
     * @param concat 连接各段文本的辅助字符串
     * @param format 是否要使用样式于文本上
     * @return
     */
    private String joinChildrenText(String concat, boolean format) {
        // Without children this returns only its own ASS-styled text; otherwise the parent text
        // comes first and each child follows prefixed by concat, e.g. "A\NB\NC" for concat "\N".
        if (this.children == null) return this.getFormattedText(true, "ASS");
        StringBuilder sb = new StringBuilder();
        sb.append(this.getFormattedText(true, "ASS"));
        for (int i = 0; i < children.size(); i++) {
            Segment child = (Segment) children.get(i);
            sb.append(concat).append(child.getFormattedText(true, "ASS"));
        }
        return sb.toString();
    }

    /**
     * 返回V4Plus格式的Dialogue事件，含换行和手动标签。请先将所有基本设置完成之后再调用本方法
     *
     * @param joinFamily 是否把所有上下关联的字幕全部输出
     * @return
     */
    public final String buildAssEvents(boolean joinFamily) {
        StringBuilder dial = new StringBuilder();
        // Effects beginning with "@" skip the plain path; only "@typewriter" is expanded below, so
        // any other "@" effect yields an empty string.
        if (!dialogue.getV4Effect().startsWith("@")) {//普通字幕
            // The ASS layer is maxTracks - layer, so the track order is reversed; e.g. 10 tracks
            // and layer 3 give ASS layer 7.
            dial.append("Dialogue: ").append(TrackLayout.getInstance().getMaxTracks() - layer).append(",");
            dial.append(Timecode.format(startTime, 200, 0.0F)).append(",");
            dial.append(Timecode.format(endTime, 200, 0.0F)).append(",");
            dial.append(dialogue.getStyleName()).append(",");
            dial.append(dialogue.getV4Name()).append(",");
            dial.append(dialogue.getV4MarginLeft()).append(",");
            dial.append(dialogue.getV4MarginRight()).append(",");
            dial.append(dialogue.getV4MarginVertical()).append(",");
            // An effect beginning with a backslash is written as an empty effect field.
            if (dialogue.getV4Effect().startsWith("\\")) {
                dial.append(",");
            } else dial.append(dialogue.getV4Effect()).append(",");
            if (joinFamily)
                dial.append(joinChildrenText("\\N", true));
            else dial.append(getFormattedText(true, "ASS"));
            // Output format "B" appends one "\N " per track from this layer up to maxTracks - 1;
            // e.g. layer 3 of 10 appends seven.
            if (TrackLayout.getInstance().getOutputFormat().equals("B"))
                for (int i = this.layer; i < TrackLayout.getInstance().getMaxTracks(); i++) dial.append("\\N ");
        } else if (dialogue.getV4Effect().startsWith("@typewriter")) {
            // Line breaks become a single "\f" so each break counts as one revealed character;
            // they are turned back into "\N" at the end.
            String textToAppear = "";
            if (joinFamily)
                textToAppear = this.joinChildrenText("\f", true).replaceAll("\\\\[Nn]", "\f");
            else textToAppear = this.getFormattedText(true, "ASS").replaceAll("\\\\[Nn]", "\f");
            // Everything up to the last "}" is treated as the override block and the rest as
            // visible text; with no "}" the prefix is empty and all the text is visible.
            String styleOnly = textToAppear.substring(0, textToAppear.lastIndexOf("}") + 1);
            String visibleText = textToAppear.substring(textToAppear.lastIndexOf("}") + 1);
            // Nothing to reveal means no events at all.
            if (visibleText.length() == 0) return "";

            int percentage = 25;
            // "@typewriter@40" sets the reveal to take 40% of the duration; a plain "@typewriter"
            // uses 25%.
            if (dialogue.getV4Effect().matches("@typewriter@\\d+")) {
                percentage = Integer.parseInt(dialogue.getV4Effect().substring(
                        dialogue.getV4Effect().lastIndexOf("@") + 1));
            }
            // Per-character step = duration * percentage / 100 / visible length, truncated; e.g.
            // 2000 ms, 25%, 8 characters gives 62 ms.
            int frameDuration = (int) ((endTime - startTime) * (percentage / 100f) / visibleText.length());

            // Step i shows the first i characters and hides the rest with {\alphaff}, running from
            // start + step * i to start + step * (i + 1).
            for (int i = 1; i < visibleText.length(); i++) {
                dial.append("Dialogue: ").append(TrackLayout.getInstance().getMaxTracks() - layer).append(",");
                dial.append(Timecode.format(startTime + frameDuration * i,
                        200, 0.0F)).append(",");
                dial.append(Timecode.format(startTime + frameDuration * (i + 1),
                        200, 0.0F)).append(",");
                dial.append(dialogue.getStyleName()).append(",");
                dial.append(dialogue.getV4Name()).append(",");
                dial.append(dialogue.getV4MarginLeft()).append(",");
                dial.append(dialogue.getV4MarginRight()).append(",");
                dial.append(dialogue.getV4MarginVertical()).append(",");

                // Generated lines get the effect "@--" in place of the original effect.
                dial.append("@--,");
                // \fad tags are removed from the intermediate steps so that each step appears
                // without a fade.
                dial.append(styleOnly.replaceAll("\\\\fad\\(\\d+,\\d+\\)", ""));
                dial.append(visibleText.substring(0, i));
                dial.append("{\\alphaff}");
                dial.append(visibleText.substring(i));
                if (TrackLayout.getInstance().getOutputFormat().equals("B"))
                    for (int j = this.layer; j < TrackLayout.getInstance().getMaxTracks(); j++)
                        dial.append("\\N ");
                dial.append("\r\n");
            }

            // The full text then shows from start + step * length to the end; in the example that
            // is 496 ms after start until 2000 ms.
            dial.append("Dialogue: ").append(TrackLayout.getInstance().getMaxTracks() - layer).append(",");
            dial.append(Timecode.format(startTime + frameDuration * visibleText.length(),
                    200, 0.0F)).append(",");
            dial.append(Timecode.format(endTime,
                    200, 0.0F)).append(",");
            dial.append(dialogue.getStyleName()).append(",");
            dial.append(dialogue.getV4Name()).append(",");
            dial.append(dialogue.getV4MarginLeft()).append(",");
            dial.append(dialogue.getV4MarginRight()).append(",");
            dial.append(dialogue.getV4MarginVertical()).append(",");
            dial.append("@--,");
            // On the final line any \fad becomes \fad(0,200), keeping only a fade-out.
            dial.append(styleOnly.replaceAll("\\\\fad\\(\\d+,\\d+\\)", "\\\\fad(0,200)"));
            dial.append(visibleText);
            if (TrackLayout.getInstance().getOutputFormat().equals("B"))
                for (int j = this.layer; j < TrackLayout.getInstance().getMaxTracks(); j++)
                    dial.append("\\N ");
            dial.append("\r\n");

            // An ASS Comment event spanning the whole segment keeps the original effect field and
            // the unexpanded text.
            dial.append("Comment: ").append(TrackLayout.getInstance().getMaxTracks() - layer).append(",");
            dial.append(Timecode.format(startTime, 200, 0.0F)).append(",");
            dial.append(Timecode.format(endTime, 200, 0.0F)).append(",");
            dial.append(dialogue.getStyleName()).append(",");
            dial.append(dialogue.getV4Name()).append(",");
            dial.append(dialogue.getV4MarginLeft()).append(",");
            dial.append(dialogue.getV4MarginRight()).append(",");
            dial.append(dialogue.getV4MarginVertical()).append(",");
            dial.append(dialogue.getV4Effect()).append(",");
            dial.append(textToAppear);
        }

        // Converts every "\f" placeholder back into an ASS "\N" break in the finished output.
        return dial.toString().replace("\f", "\\N");
    }

    /**
     * Turns the outlining on or off.
     *
     * @param o
     */
    public final void setOutlined(boolean o) {
        outlined = o;
    }

    /**
     * 开始绘制片段
     *
     * @param gr
     */
    protected final void paintComponent(Graphics gr) {
        // Drawing order matters: fill, text, edge handles, family glyphs, style dot, selection
        // overlay, outline and border, each drawn over the one before.
        Graphics2D g = (Graphics2D) gr;
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_SPEED);
        Stroke s = g.getStroke();
        g.setColor(ColorPalette.accentFill(group));
        g.fillRoundRect(0, 0, getWidth() - 1, getHeight() - 1, 5, 6);
        // Text is drawn only when the panel is wider than 16 px.
        if (getWidth() > 16) {
            if (active) {
                g.setColor(ColorPalette.accentColor(group));
            } else {
                g.setColor(ColorPalette.textStrong);
            }
            g.setFont(FontManager.sans14);
            FontMetrics fm = g.getFontMetrics();
            String t = getFormattedText(false, "");
            int h = getHeight();
            Rectangle r = new Rectangle(getWidth(), getHeight());
            // layoutCompoundLabel returns the text cut down to fit the panel width; emptyBounds
            // are shared static output rectangles that it overwrites on each call.
            g.drawString(SwingUtilities.layoutCompoundLabel(fm, t, null, SwingUtilities.CENTER, SwingUtilities.LEFT, SwingUtilities.CENTER,
                    h, r, emptyBounds, emptyBounds, 0), 10, TrackLayout.getInstance().getThumbnailHeight() / 2 + 5);
        }
        if (markerVisible) {
            g.setColor(ColorPalette.accentColor(group));
            // Drag handles, handleWidth pixels wide, are drawn at both the left and the right
            // edge.
            g.fillRect(1, 1, handleWidth, getHeight() - 2);
            g.fillRect(getWidth() - (handleWidth + 1), 1, handleWidth, getHeight() - 2);
        }

        if (getWidth() > handleWidth) {
            g.setFont(FontManager.awesome14);
            g.setColor(ColorPalette.whiteStrong);
            // One glyph marks a parent at the bottom right and another marks a child at the top
            // right.
            if (hasChildren) g.drawString("\uf175", getWidth() - 8, getHeight() - 4);
            if (child) g.drawString("\uf176", getWidth() - 8, 14);
        }

        // A small dot flags a segment whose style data reports isChangeStyle.
        if (dialogue.isChangeStyle()) {
            g.setColor(ColorPalette.accentColor(group));
            g.fillOval(3, 3, 4, 4);
        }
        if (marked) {
            g.setColor(ColorPalette.white);
            g.fillRect(0, 0, getWidth(), getHeight());
        }
        if (outlined) {
            g.setColor(ColorPalette.whiteStrong);
            // Uses the thick stroke from FocusTarget and then restores the stroke saved before
            // painting began.
            g.setStroke(FocusTarget.getInstance().thickStroke);
            g.drawRoundRect(1, 1, getWidth() - 3, getHeight() - 3, 5, 6);
            g.setStroke(s);
        }
        if (special) {
            // For special segments the border colour depends on the current tool: 10 selects amber
            // and 11 selects azureGlow.
            if (AppState.getInstance().getTool() == 10)
                g.setColor(ColorPalette.amber);
            else if (AppState.getInstance().getTool() == 11)
                g.setColor(ColorPalette.azureGlow);
        } else if (active) {
            g.setColor(ColorPalette.accentColor(group));
        } else {
            g.setColor(ColorPalette.gray60);
        }
        // 以下这句话是画框框
        g.drawRoundRect(0, 0, getWidth() - 1, getHeight() - 1, 5, 6);

        g.dispose();
    }

    /**
     * Sets the timeline's highlight range to this segment's horizontal extent while its markers are
     * visible, otherwise clears it.
     */
    public final void updateSelectionRange() {
        // highlightRange is shared FocusTarget state; both ends set to -1 means no highlight.
        // Since every bounds setter calls this, moving or resizing any segment rewrites it.
        if (markerVisible) {
            FocusTarget.getInstance().highlightRange[0] = getX();
            FocusTarget.getInstance().highlightRange[1] = getX() + getWidth() - 1;
            FocusTarget.getInstance().refresh(false);
        } else {
            FocusTarget.getInstance().highlightRange[0] = -1;
            FocusTarget.getInstance().highlightRange[1] = -1;
            FocusTarget.getInstance().refresh(false);
        }

    }

    /**
     * Sets the location of the segment, lays out its children and updates its highlight range.
     *
     * @param x
     * @param y
     */
    public final void setLocation(int x, int y) {
        // All three bounds overrides route Swing position and size changes through child relayout
        // and a highlight update.
        super.setLocation(x, y);
        relayoutChildren();
        updateSelectionRange();
    }

    /**
     * Sets the size of the segment, lays out its children and updates its highlight range.
     *
     * @param width
     * @param height
     */
    public final void setSize(int width, int height) {
        super.setSize(width, height);
        relayoutChildren();
        updateSelectionRange();
    }

    /**
     * Sets the bounds of the segment, lays out its children and updates its highlight range.
     *
     * @param x
     * @param y
     * @param width
     * @param height
     */
    public final void setBounds(int x, int y, int width, int height) {
        super.setBounds(x, y, width, height);
        relayoutChildren();
        updateSelectionRange();
    }

    /**
     * Sets the segment's start time.
     *
     * @param startTime
     */
    public final boolean setStartTime(long startTime) {
        // Accepts only 0 <= startTime < endTime. x and width are derived from the times, e.g.
        // start 1000 and end 3000 map msToPixel(1000) and msToPixel(2000).
        if (startTime < 0 || startTime >= this.endTime) return false;

        this.startTime = startTime;
        setBounds(FfmpegLocator.msToPixel(this.startTime), this.getY(), FfmpegLocator.msToPixel(this.endTime - this.startTime), getHeight());
        relayoutChildren();
        updateSelectionRange();
        return true;
    }

    /**
     * Sets the segment's end time.
     *
     * @param et
     */
    public final boolean setEndTime(long et) {
        // The new end must be at least 1 and greater than startTime. Width is msToPixel(end) - x,
        // which relies on x already matching startTime.
        if (et < 1 || et <= this.startTime) return false;

        endTime = et;
        setSize(FfmpegLocator.msToPixel(endTime) - getX(), getHeight());
        relayoutChildren();

        updateSelectionRange();
        return true;
    }

    /**
     * Shifts the segment to a new start time, with the end time changed accordingly to preserve its
     * length.
     *
     * @param newStart
     */
    public final boolean shiftTime(long newStart) {
        // Keeps the duration: start 1000, end 3000 and newStart 5000 give end 7000. Only negative
        // starts are refused.
        if (newStart < 0) return false;
        long diff = endTime - startTime;
        startTime = newStart;
        endTime = startTime + diff;
        setLocation(FfmpegLocator.msToPixel(startTime), getY());
        relayoutChildren();
        updateSelectionRange();
        return true;
    }

    /**
     * 将assChild作为子片段加入，本片段成为主块，assChild的时间与本片段对齐
     *
     * @param assChild
     */
    public final void attachChild(Segment assChild) {
        // Order matters: shiftTime keeps the child's old length, then setEndTime trims it to the
        // parent's end. Setting the end first would be refused whenever the parent's end is not
        // after the child's old start. The same child added twice is stored twice.
        hasChildren = true;
        assChild.setChild(true);

        assChild.shiftTime(startTime);
        assChild.setEndTime(endTime);
        assChild.parentBlock = this;
        if (children == null) children = new Vector<Segment>();
        children.add(assChild);
    }

    /**
     * 把指定的某个子块去掉，若子块全部去掉，本片段变为普通片段
     *
     * @param subChild
     */
    public final void detachChild(Segment subChild) {
        // Precondition: children is non-null. Clearing the child flag also drops the removed
        // segment's parentBlock.
        if (children.contains(subChild)) {
            subChild.setChild(false);
            children.removeElement(subChild);
        }
        if (children.size() == 0) {
            hasChildren = false;
            children = null;
        }
        // Repaints so the parent glyph disappears once the last child is gone.
        this.repaint();
    }

    /**
     * Serializes an array of IDs for the children of this Block into an '@@@' separated string.
     *
     * @return
     */
    public final String serializeChildNames() {
        // Produces "id1@@@id2@@@", with the separator also after the last name.
        if (!hasChildren || children == null) return "";
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < children.size(); i++)
            buffer.append(((Segment) children.get(i)).getName() + "@@@");
        return buffer.toString();
    }

    /**
     * Sets whether this Block is the child of another one, and displays the appropriate symbol.
     *
     * @param childSelection
     */
    public final void setChild(boolean childSelection) {
        child = childSelection;
        // Clearing the flag also drops the parent link.
        if (!childSelection) parentBlock = null;
        repaint();
    }

    /**
     * Checks whether this Block is the child of another Block.
     *
     * @return
     */
    public final boolean isChild() {
        return child;
    }

    /**
     * Removes all children from this Block.
     */
    public final void detachAllChildren() {
        // Each child gets its flag and its parent link cleared before the list is dropped.
        if (children != null) {
            for (int i = 0; i < children.size(); i++)
                ((Segment) children.get(i)).setChild(false);
            hasChildren = false;
            children = null;
        }
    }

    /**
     * 判断是否有子项
     *
     * @return
     */
    public final boolean isHasChildren() {
        return hasChildren;
    }

    /**
     * 设置是否有子项
     *
     * @param hasChildren
     */
    public final void setHasChildren(boolean hasChildren) {
        this.hasChildren = hasChildren;
    }

    /**
     * Returns the Block's parent, if any.
     *
     * @return
     */
    public final Segment getParentBlock() {
        return parentBlock;
    }

    /**
     * Checks whether this Block is the parent of another with a given ID.
     *
     * @param name
     * @return
     */
    public final boolean hasChildNamed(String name) {
        // Children are matched by component name, which is the UUID set in the constructor.
        if (children != null) {
            for (int i = 0; i < children.size(); i++)
                if (name.equals(((Segment) children.get(i)).getName())) return true;
        } else return false;
        return false;
    }

    /**
     * Checks whether this Block is the parent of another that was passed as parameter.
     *
     * @param candidate
     * @return
     */
    public final boolean hasChild(Segment candidate) {
        if (children == null || candidate == null) return false;
        return children.contains(candidate);
    }

    /**
     * Updates all child Blocks when their parent Block is changed.
     */
    public final void relayoutChildren() {
        // Children take the parent's x, width and height but keep their own y, so they stay on
        // their own track rows. Times are copied straight into the fields, which skips the setter
        // checks.
        if (!hasChildren || children == null) return;
        for (int i = 0; i < children.size(); i++) {
            Segment c = (Segment) children.get(i);
            c.setBounds(getX(), c.getY(), getWidth(), getHeight());
            c.startTime = startTime;
            c.endTime = endTime;
        }
    }

    /**
     * Plays the range defined by the Block.
     */
    public final void playPreview() {
        // The play range is set on PlayerState first, then a playback thread starts from the
        // segment's start.
        PlayerState.getInstance().setRangeStart(startTime);
        PlayerState.getInstance().setRangeEnd(endTime);
        new SectionPlayThread(startTime, 0).start();
    }

    /**
     * 删除Block，解除与父块及子块的关系；可见且saveUndo为true时淡出，否则直接finalize
     *
     * @param saveUndo
     */
    public final void discard(boolean saveUndo) {
        // Leaves its parent and releases its children first so no family keeps a reference to it.
        // It fades out only when saveUndo is set and it is visible.
        if (child && parentBlock != null) parentBlock.detachChild(this);
        if (hasChildren) detachAllChildren();
        if (saveUndo && isVisible()) {
            new ClipFadeOutThread(this).start();
        } else try {
            this.finalize();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * 播放位置更新时调用，进入或离开片段的时间范围时切换活跃状态
     *
     * @param mainO 发出更新的对象
     * @param arg   更新的内容
     */
    public final void update(Observable mainO, Object arg) {
        if (mainO instanceof PlaybackPosition) {
            PlaybackPosition ph = (PlaybackPosition) mainO;
            // The range is half-open: with start 1000 and end 2000 the segment is active from 1000
            // up to 1999 and inactive at 2000. Marked segments and disabled tracks never activate;
            // trackEnabled is indexed by layer.
            if (ph.getPosition() >= startTime && ph.getPosition() < endTime && !active && !marked && Timeline.getInstance().trackEnabled[layer]) {
                // active is set on the notifying thread before the queued task runs, so later
                // notifications inside the range do nothing.
                active = true;
                SwingUtilities.invokeLater(new ClipInsertTask(this));

                // A TonePlayThread is started each time the segment becomes active.
                new TonePlayThread(this).start();
            }
            // Leaving the range clears active and queues the removal task on the event dispatch
            // thread.
            if ((ph.getPosition() < startTime || ph.getPosition() >= endTime) && active) {
                active = false;
                SwingUtilities.invokeLater(new ClipRemoveTask(this));
            }
        }
    }

    /**
     * Schedules a ClipPropertiesTask for this Block on the event dispatch thread.
     */
    public final void scheduleRepaint() {
        // Queues a ClipPropertiesTask for this segment on the event dispatch thread.
        SwingUtilities.invokeLater(new ClipPropertiesTask(this));
    }

    /**
     * 将对象转换为简单的字符串。
     *
     * @return
     */
    public final String toString() {
        return "[" + Timecode.format(startTime, 100, 0.0F) + "-"
                + Timecode.format(endTime, 100, 0.0F)
                + "]@Layer" + layer
                + "@group=" + group
                + "|ismother=" + hasChildren
                + "|ischild=" + child
                + "|text=" + getFormattedText(false, "");
    }

    /**
     * Prints a message to the standard output, if detail logging is enabled, when the Block is
     * discarded from memory.
     */
    protected final void finalize() {
        try {
            // Logs only when detail logging is on.
            if (DevLogFlag.isDetailLogEnabled()) System.out.println("BLOCK\u4ece\u5185\u5bb9\u4e2d\u6e05\u9664");
            super.finalize();
        } catch (Throwable e) {
            // Throwable from super.finalize is rethrown unchanged through sneakyThrow, since this
            // override declares no exceptions.
            throw sneakyThrow(e);
        }
    }

    /**
     * Orders by start time, then by layer, then by end time.
     */
    public final int compareTo(Object o) {
        // Segments are ordered by start, then layer, then end. A tie on all three returns 0.
        Segment o2 = (Segment) o;
        // Any argument that is not a Segment throws ClassCastException at the cast above.
        if (startTime > o2.startTime) return 1;
        else if (startTime < o2.startTime) return -1;
        else if (startTime == o2.startTime) {
            if (layer > o2.layer) return 1;
            else if (layer < o2.layer) return -1;
            else if (layer == o2.layer) {
                if (endTime > o2.endTime) return 1;
                else if (endTime < o2.endTime) return -1;
            }
        }
        return 0;
    }

    /**
     * 重新查找同一层中首尾相接的前后片段，并与之互相关联
     */
    void updateNeighbors() {
        // Unlinks the old neighbours on both sides before rescanning, so no stale back-references
        // remain.
        if (neighbors[0] != null) neighbors[0].neighbors[1] = null;
        if (neighbors[1] != null) neighbors[1].neighbors[0] = null;
        neighbors[0] = null;
        neighbors[1] = null;
        // Scans every timeline segment, skipping itself and its own children by name. When several
        // segments touch the same edge, the last match in the list wins.
        for (int i = 0; i < Timeline.getInstance().getSegments().size(); i++) {
            Segment other = (Segment) Timeline.getInstance().getSegments().get(i);
            if (!other.getName().equals(getName()) && !hasChildNamed(other.getName())) {
                if (startTime == other.endTime && layer == other.layer) {
                    neighbors[0] = other;
                    other.neighbors[1] = this;
                }
                if (endTime == other.startTime && layer == other.layer) {
                    neighbors[1] = other;
                    other.neighbors[0] = this;
                }
            }
        }
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked exception at the call site and the cast is erased, so the
        // original throwable propagates even though none is declared.
        throw (T) thrown;
    }
}
