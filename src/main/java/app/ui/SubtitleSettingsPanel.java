/*
 * Builds a scrollable, vertically stacked list of editing preferences: a duration spinner row,
 * seven checkboxes, a separator and three more checkboxes. Each control is initialised from a
 * getter on the TrackLayout singleton, then given a listener that writes changes back, so the
 * panel keeps no settings of its own. Controls are package-visible because the listeners read them
 * through their panel reference. RealtimeScrollListener also enables or disables
 * autoPageScrollBox.
 */
package app.ui;

import java.awt.Component;
import java.awt.FlowLayout;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSpinner;
import javax.swing.JSpinner.DefaultEditor;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.EmptyBorder;

import app.ffmpeg.FfmpegLocator;
import Settings.TrackLayout;
import org.jdesktop.swingx.VerticalLayout;

/**
 * Scrollable list of editing preferences. Each control starts from TrackLayout and writes back
 * through its own listener.
 */
@SuppressWarnings("serial")
public final class SubtitleSettingsPanel extends JScrollPane implements Observer {
	
	/**
	 * Package-visible so each listener can read its own control. The TrackLayout properties behind
	 * these boxes have different names, for example selectAfterCreateBox with isLinkChannels and
	 * autoPageScrollBox with isSnapEnabled.
	 */
	JCheckBox newLineRelationBox;
	JCheckBox selectAfterCreateBox;
	JCheckBox realtimeScrollBox;
	JCheckBox preventOverlapBox;
	JCheckBox autoPageScrollBox;
	JCheckBox doubleClickTrackBox;
	JCheckBox autoScrollBackBox;
	JCheckBox followPlayheadBox;
	JCheckBox mergeSpaceBox;
	JCheckBox autoPlayAfterDragBox;
	JSpinner durationSpinner;
	private JSeparator separator;
	private JPanel durationPanel;
	
	public SubtitleSettingsPanel() {

		setBackground(ColorPalette.bgPanel);
		// The viewport is made transparent so the scroll pane's bgPanel background shows behind
		// the non-opaque inner panel.
		getViewport().setOpaque(false);
		setBorder(new EmptyBorder(5, 5, 5, 5));
		
		JPanel settingsPanel = new JPanel();
		settingsPanel.setOpaque(false);
		// Stacks the rows top to bottom with a 5-pixel gap between them.
		VerticalLayout vl = new VerticalLayout(5);
		settingsPanel.setLayout(vl);
		setViewportView(settingsPanel);
	
		FlowLayout flowLayout = new FlowLayout(FlowLayout.LEFT, 0, 0);
		durationPanel = new JPanel(flowLayout);
		durationPanel.setBorder(new EmptyBorder(0, 7, 0, 0));
		durationPanel.setOpaque(false);
		settingsPanel.add(durationPanel);
		
		JLabel blockDurationLabel = new JLabel("新建字幕块时长");
		durationPanel.add(blockDurationLabel);
		
		durationSpinner = FfmpegLocator.createSpinner();
		durationSpinner.setToolTipText("取值范围500-20000毫秒");
		// The model keeps the duration between 500 and 20000 in steps of 100; for example, one
		// step up from 1000 gives 1100. SpinnerNumberModel rejects a stored buffer size outside
		// that range with an IllegalArgumentException.
		durationSpinner.setModel(new SpinnerNumberModel(TrackLayout.getInstance().getBufferSize(), 500, 20000, 100));
		durationSpinner.addChangeListener(new BlockDurationListener(this));
		Component durationEditorComponent = durationSpinner.getEditor();
		// Only a DefaultEditor exposes its text field; with any other editor, the Enter and Escape
		// handling is not installed.
		if (durationEditorComponent instanceof DefaultEditor) {
			JTextField durationTextField = ((DefaultEditor) durationEditorComponent).getTextField();
			durationTextField.addKeyListener(new SpinnerKeyListener(this));
		}
		durationPanel.add(durationSpinner);
		
		JLabel millisecondsLabel = new JLabel("ms");
		durationPanel.add(millisecondsLabel);
		
		selectAfterCreateBox = FfmpegLocator.createCheckBox("创建后选定该字幕块");
		// Each box is set from TrackLayout before its listener is attached, so initialising it
		// does not write the value straight back.
		selectAfterCreateBox.setSelected(TrackLayout.getInstance().isLinkChannels());
		selectAfterCreateBox.addItemListener(new FirstSettingToggleListener(this));
		settingsPanel.add(selectAfterCreateBox);
		
		followPlayheadBox = FfmpegLocator.createCheckBox("创建新字幕块后播放头跟踪至块末尾");
		followPlayheadBox.setSelected(TrackLayout.getInstance().isShowMeters());
		followPlayheadBox.addItemListener(new SecondSettingToggleListener(this));
		settingsPanel.add(followPlayheadBox);
		
		preventOverlapBox = FfmpegLocator.createCheckBox("拖拽创建模式下防止交叠");
		preventOverlapBox.setToolTipText("<html>如果要创建的字幕块B和另一字幕块A有部分重叠<br>则新字幕块B的开始时间为A的结束时间<br>若B与A全部重叠，则不会创建B<br><font color=\"#666666\">·仅在AB位于同一轨道时生效<br>·若AB不在同一轨道，B不收任何影响</font></html>");
		preventOverlapBox.setSelected(TrackLayout.getInstance().isShowWave());
		preventOverlapBox.addItemListener(new ThirdSettingToggleListener(this));
		settingsPanel.add(preventOverlapBox);
		
		autoScrollBackBox = FfmpegLocator.createCheckBox("拖拽字幕块后自动向后滚动");
		autoScrollBackBox.setToolTipText("<html>拖拽创建一个新的字幕块后<br>时间轴向后滚动一小段距离<br><font color=\"#666666\">·距离=新建字幕块的宽度<br>·仅在拖拽创建时生效</font></html>");
		autoScrollBackBox.setSelected(TrackLayout.getInstance().isShowVideo());
		autoScrollBackBox.addItemListener(new FourthSettingToggleListener(this));
		settingsPanel.add(autoScrollBackBox);
		
		autoPlayAfterDragBox = FfmpegLocator.createCheckBox("拖拽创建字幕块后自动播放");
		autoPlayAfterDragBox.setToolTipText("<html>拖拽创建字幕块后，从该字幕开始处自动播放<br><font color=\"#666666\">·不会自动暂停<br>·仅在拖拽创建模式下有效</font></html>");
		autoPlayAfterDragBox.setSelected(TrackLayout.getInstance().isShowCursor());
		autoPlayAfterDragBox.addItemListener(new FifthSettingToggleListener(this));
		settingsPanel.add(autoPlayAfterDragBox);
		
		newLineRelationBox = FfmpegLocator.createCheckBox("换行后自动创建从属关系");
		newLineRelationBox.setSelected(TrackLayout.getInstance().isShowRuler());
		newLineRelationBox.addItemListener(new SixthSettingToggleListener(this));
		settingsPanel.add(newLineRelationBox);
		
		mergeSpaceBox = FfmpegLocator.createCheckBox("合并字幕文本时添加空格");
		mergeSpaceBox.setSelected(TrackLayout.getInstance().isLoopPlayback());
		mergeSpaceBox.addItemListener(new SeventhSettingToggleListener(this));
		settingsPanel.add(mergeSpaceBox);
		
		// The three boxes below the separator use DoubleClickTrackListener, RealtimeScrollListener
		// and AutoScrollListener.
		separator = new JSeparator();
		settingsPanel.add(separator);
		
		doubleClickTrackBox = FfmpegLocator.createCheckBox("使用双击选择轨道");
		doubleClickTrackBox.setToolTipText("<html>防止单击的误操作<br><font color=\"#666666\">·启用后需在时间轴中双击才能切换轨道</font></html>");
		doubleClickTrackBox.setSelected(TrackLayout.getInstance().isShowTooltips());
		doubleClickTrackBox.addItemListener(new DoubleClickTrackListener(this));
		settingsPanel.add(doubleClickTrackBox);

		realtimeScrollBox = FfmpegLocator.createCheckBox("时间轴实时滚动");
		realtimeScrollBox.setToolTipText("<html>播放头不动，时间轴向后实时滚动<br><font color=\"#666666\">·启用后自动滚屏无效<br>·用大写锁键可以临时开关此功能</font></html>");
		realtimeScrollBox.setSelected(TrackLayout.getInstance().isShowLabels());
		// RealtimeScrollListener reads autoPageScrollBox, which is created only below. Because
		// setSelected runs before this listener is attached, no event reaches it while that field
		// is still null.
		realtimeScrollBox.addItemListener(new RealtimeScrollListener(this));
		settingsPanel.add(realtimeScrollBox);
		
		autoPageScrollBox = FfmpegLocator.createCheckBox("时间轴自动滚屏");
		autoPageScrollBox.setToolTipText("播放头到达可见区域末尾时自动滚动一整屏");
		autoPageScrollBox.setSelected(TrackLayout.getInstance().isSnapEnabled());
		autoPageScrollBox.addItemListener(new AutoScrollListener(this));
		settingsPanel.add(autoPageScrollBox);
		
	}

	@Override
	public final void update(Observable observable, Object argument) {
		
	}
		
}
