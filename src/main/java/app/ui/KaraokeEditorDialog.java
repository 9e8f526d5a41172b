/*
 * Karaoke timing editor for one subtitle. It keeps an ordered list of LyricSegment pieces, shows
 * their text in a row of SplitField components with clickable dividers between them, and puts one
 * draggable handle per inner boundary on the WaveformPanel above. Listeners in this package change
 * the segments list directly and call rebuildTimeline to redraw. The dialog observes TrackLayout
 * and Timeline, and the key and window listeners remove it from both before disposing it.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import app.subtitle.PlaybackPosition;
import app.subtitle.Timeline;
import icons.ImageResources;
import Settings.TrackLayout;
import app.daltanix.DaltanixFiles;

public final class KaraokeEditorDialog extends JDialog implements Observer {

    /**
     * Null until setCurrentSubtitle runs; while null, defaultDuration supplies the line length.
     */
    Segment currentSubtitle;
    /**
     * Line length used when no subtitle is set; handles convert it with msToPixel, so it is in the
     * same unit as the durations.
     */
    long defaultDuration = 2000L;
    /**
     * Pieces in display order; loading, merging and dragging each keep their durations adding up
     * to the line length.
     */
    ArrayList<LyricSegment> segments = new ArrayList<>();
    ConnectorPanel contentPanel;
    JPanel segmentPanel;
    JLabel hintLabel;
    JLabel infoLabel;
    WaveformPanel timelinePanel;

    public KaraokeEditorDialog() {
        this.setIconImage(ImageResources.icon32);
        this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        this.setTitle("卡拉OK编辑器");
        this.setAlwaysOnTop(true);
        this.setBounds(100, 100, 650, 370);
        this.setMinimumSize(new Dimension(500, 300));
        this.contentPanel = new ConnectorPanel(this);
        // The 70-pixel vertical gap separates the timeline from the bottom panel, and the
        // connector lines cross it.
        this.contentPanel.setLayout(new BorderLayout(10, 70));
        this.setContentPane(this.contentPanel);
        this.timelinePanel = new WaveformPanel(this);
        // Null layout: handles are placed by explicit coordinates from relayout and from the drag
        // listener's setLocation.
        this.timelinePanel.setLayout(null);
        this.getContentPane().add(this.timelinePanel, "Center");
        JPanel bottomPanel = new JPanel();
        bottomPanel.setLayout(new BorderLayout(0, 0));
        this.getContentPane().add(bottomPanel, "South");
        this.segmentPanel = new JPanel();
        ((FlowLayout) this.segmentPanel.getLayout()).setAlignment(0);
        bottomPanel.add(this.segmentPanel, "Center");
        JPanel labelPanel = new JPanel();
        FlowLayout labelFlow = (FlowLayout) labelPanel.getLayout();
        labelFlow.setHgap(0);
        labelFlow.setVgap(0);
        labelFlow.setAlignment(0);
        bottomPanel.add(labelPanel, "South");
        this.infoLabel = new JLabel(" ");
        labelPanel.add(this.infoLabel);
        this.hintLabel = new JLabel(" ");
        this.hintLabel.setForeground(Color.WHITE);
        this.hintLabel.setHorizontalAlignment(SwingConstants.CENTER);
        labelPanel.add(this.hintLabel);
        DaltanixFiles.centerOnScreen(this);
        // Both registrations are undone in EditorKeyListener and EditorWindowListener before
        // dispose.
        TrackLayout.getInstance().addObserver(this);
        Timeline.getInstance().addObserver(this);
        this.addWindowListener(new EditorWindowListener(this));
        this.addKeyListener(new EditorKeyListener(this));
        this.loadText("Mother fucker gentelmen.");
    }

    /**
     * Replaces all pieces with one piece covering the whole line, the subtitle's end minus start
     * or defaultDuration, then rebuilds the UI.
     */
    private void loadText(String string) {
        this.segments.clear();
        LyricSegment lyricSegment = new LyricSegment(this, string);
        if (this.currentSubtitle != null) {
            lyricSegment.duration = this.currentSubtitle.endTime - this.currentSubtitle.startTime;
        } else {
            lyricSegment.duration = this.defaultDuration;
        }
        this.segments.add(lyricSegment);
        this.rebuildTimeline();
    }

    public final Segment getCurrentSubtitle() {
        return this.currentSubtitle;
    }

    /**
     * The field is set before loadText because loadText reads its start and end; a null argument
     * fails at getFormattedText.
     */
    public final void setCurrentSubtitle(Segment currentSubtitle) {
        this.currentSubtitle = currentSubtitle;
        this.loadText(this.currentSubtitle.getFormattedText(false, ""));
    }

    /**
     * An empty list leaves the UI as it was. For n pieces it adds n fields, n-1 dividers and n-1
     * handles, each handle tied to the divider after its piece; three pieces give field, divider,
     * field, divider, field and two handles.
     */
    final void rebuildTimeline() {
        if (this.segments.size() == 0) {
            return;
        }
        this.segmentPanel.removeAll();
        this.timelinePanel.removeAll();
        for (int i = 0; i < this.segments.size(); ++i) {
            this.segmentPanel.add(new SplitField(this, this.segments.get(i).text));
            if (i == this.segments.size() - 1) continue;
            SegmentDivider segmentDivider = new SegmentDivider(this);
            this.segmentPanel.add(segmentDivider);
            this.timelinePanel.add(new SegmentHandle(this, segmentDivider, this.segments.get(i)));
        }
        this.timelinePanel.relayout();
        this.contentPanel.updateUI();
    }

    @Override
    public final void update(Observable observable, Object object) {
        // Layout changes reposition the handles. PlaybackPosition notifications repaint the
        // waveform only while the time is strictly between the subtitle's start and end, and the
        // repaint is posted with invokeLater so it runs on the event thread.
        if (observable instanceof TrackLayout) {
            this.timelinePanel.relayout();
            this.contentPanel.updateUI();
        } else if (observable instanceof PlaybackPosition && this.currentSubtitle != null
                && Timeline.getInstance().getTime() > this.currentSubtitle.startTime
                && Timeline.getInstance().getTime() < this.currentSubtitle.endTime) {
            SwingUtilities.invokeLater(new WaveformRepaintTask(this));
        }
    }
}
