/*
 * Splits the insert dialog's text into lines and adds one subtitle segment per line to the focused
 * track, with the default style group. The span from the start field to the end field is shared
 * either equally or by each line's character count, and the segments are placed back to back from
 * the start time.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.subtitle.StyleGroupRegistry;
import app.subtitle.Timecode;
import app.subtitle.Timeline;

final class InsertButtonListener implements ActionListener {

    private SubtitleInsertDialog dialog;

    InsertButtonListener(SubtitleInsertDialog dialog) {
        this.dialog = dialog;
    }

    public final void actionPerformed(ActionEvent arg0) {
        // Only spaces are stripped for this check, so text made of newlines or tabs still goes on.
        if (this.dialog.textArea.getText().replace(" ", "").equals("")) {
            return;
        }
        // 获取到所有的单元
        String[] split = this.dialog.textArea.getText().split("\n");
        // 开始、结束、时长
        long btime = Timecode.parse(this.dialog.startTimeField.getText(), 100, 0.0f);
        long duration = Timecode.parse(this.dialog.endTimeField.getText(), 100, 0.0f) - btime;
        // A span of zero or less means the end is not after the start, and nothing is added.
        if (duration < 1) {// 检查当前持续时间
            return;
        }
        // String.split drops trailing empty strings, so blank lines at the end get no segment and
        // are not counted in split.length.
        if (this.dialog.byLineRadio.isSelected()) {// 根据总行数平均分时
            // Integer division leaves the remainder unused after the last segment: 1000 over 3
            // lines gives 333 each, and the last ends at btime+999.
            long pieceTime = duration / split.length;
            for (int i = 0; i < split.length; ++i) {
                Segment Segment = new Segment(split[i]);
                Segment.shiftTime(btime + i * pieceTime);
                Segment.setEndTime(btime + (i + 1) * pieceTime);
                Segment.group = StyleGroupRegistry.getInstance().getDefaultGroup();
                Timeline.getInstance().addSegment(Segment, FocusTarget.getInstance().currentTrack, true);
            }
        } else {// 根据每一行的字符计算
            float charSum = 0.0f;
            for (int i = 0; i < split.length; ++i) {
                // An empty line counts as one character so it still gets a share of time.
                if (split[i].length() == 0) {// 空行视作有1个字符
                    charSum += 1.0f;
                    continue;
                }
                charSum += (float) split[i].length();
            }
            long tmpBTime = btime;
            for (int i = 0; i < split.length; ++i) {
                long thisPieceTime;
                if (split[i].length() == 0) {
                    // Each share is the line's weight over charSum times the span, truncated;
                    // "ab", "" and "abc" over 600 give charSum 6 and pieces 200, 100 and 300.
                    thisPieceTime = (long) ((1.0f / charSum) * duration);
                } else {
                    thisPieceTime = (long) ((split[i].length() / charSum) * duration);
                }
                Segment Segment = new Segment(split[i]);
                Segment.shiftTime(tmpBTime);
                Segment.setEndTime(tmpBTime + thisPieceTime);
                Segment.group = StyleGroupRegistry.getInstance().getDefaultGroup();
                Timeline.getInstance().addSegment(Segment, FocusTarget.getInstance().currentTrack, true);
                // Each segment starts where the previous one ended, so the time lost to truncation
                // gathers after the last segment.
                tmpBTime += thisPieceTime;
            }
        }
    }
}
