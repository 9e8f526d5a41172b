/*
 * Merges the two lyric segments on either side of a clicked divider and rebuilds the editor so the
 * row, the dividers and the handles match the shorter list.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class DividerMouseListener extends MouseAdapter {

    private SegmentDivider divider;

    DividerMouseListener(SegmentDivider divider) {
        this.divider = divider;
    }

    public final void mouseClicked(MouseEvent mouseEvent) {
        // 点击分隔块时合并两侧的片段
        int splitIndex = 0;
        for (int i = 0; i < this.divider.getParent().getComponentCount(); ++i) {
            if (this.divider.getParent().getComponent(i) instanceof SegmentDivider) {
                if (this.divider.getParent().getComponent(i) != this.divider) {
                    ++splitIndex;
                    continue;
                }
                break;
            }
        }
        LyricSegment lyricSegment = this.divider.editor.segments.get(splitIndex);
        String string2 = lyricSegment.text;
        // The right segment's text is appended and its duration added before it is removed, so the
        // line's total duration is unchanged.
        lyricSegment.text = String.valueOf(string2) + this.divider.editor.segments.get(splitIndex + 1).text;
        this.divider.editor.segments.get(splitIndex).duration += this.divider.editor.segments.get(splitIndex + 1).duration;
        this.divider.editor.segments.remove(splitIndex + 1);
        // Rebuilding replaces every field, divider and handle, so this listener's divider is no
        // longer shown afterwards.
        this.divider.editor.rebuildTimeline();
    }
}
