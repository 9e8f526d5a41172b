/*
 * A read-only, unfocusable text field that stands for one lyric segment in a KaraokeEditorDialog,
 * with mouse and motion listeners attached. split edits the editor's shared segments list in place
 * and then rebuilds the timeline.
 */
package app.ui;

import javax.swing.JTextField;

final class SplitField extends JTextField {

    KaraokeEditorDialog model;

    String label, newLabel;

    public SplitField(KaraokeEditorDialog _model, String _str) {
        super(_str);
        this.model = _model;
        setEditable(false);
        setFocusable(false);
        addMouseListener(new SplitTextMouseListener(this));
        addMouseMotionListener(new SplitTextMotionListener(this));
    }

    // splits this field's segment: the first part keeps label, a new segment gets newLabel, each half of the duration
    void split() {
        int index = 0;
        // The segment index is this field's position among its SplitField siblings, so the
        // parent's SplitFields must be in the same order as model.segments.
        for (int i = 0; i < getParent().getComponentCount() && getParent().getComponent(i) != this; i++) {
            if (getParent().getComponent(i) instanceof SplitField) {
                index++;
            }
        }
        model.segments.get(index).text = label;
        LyricSegment segment = new LyricSegment(model, newLabel);
        // Halving uses integer division. For example, a 1001 ms segment becomes two segments of
        // 500 ms, and 1 ms is lost.
        long half = model.segments.get(index).duration / 2L;
        model.segments.get(index).duration = half;
        segment.duration = half;
        model.segments.add(index + 1, segment);
        model.rebuildTimeline();
    }
}
