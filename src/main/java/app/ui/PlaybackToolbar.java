/*
 * Builds the playback bar in three regions: the timecode, buffer dial and speed box on the left,
 * the mark, snapshot, watermark and overlap buttons on the right, and previous, play and next in
 * the center. Each button hands this toolbar to its own mouse listener, and the speed box pushes
 * rate changes into PlayerState through PlayRateItemListener. When a PlayerState notifies it,
 * update pulls the rate, playing flag and buffer percent back into the widgets, so they follow
 * changes made elsewhere. showTimecodeInput opens a popup text field where a timecode can be
 * typed.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.Observable;
import java.util.Observer;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import app.subtitle2.RotaryDial;
import app.subtitle2.TimecodePanel;
import app.subtitle2.ToolButton;
import org.daltanix.main.PlayerState;
import ui.font.FontManager;

/**
 * Playback toolbar with the timecode, buffer indicator, play rate selector, mark buttons and playback controls.
 */
public final class PlaybackToolbar extends JPanel implements Observer {
  private JPanel           centerPanel;

  // left panel
  private TimecodePanel    timecodeField;
  private RotaryDial       bufferIndicator;
  /**
   * Package-visible so PlayRateItemListener can read the selected index; its model is built from
   * SPEED_LABELS, so an index maps straight to a label.
   */
  JComboBox                speedComboBox;
  /**
   * Order matters: PlayRateItemListener parses the label at the chosen index, and update maps each
   * rate back to a hard-coded index, so adding or reordering entries means changing update too.
   * Index 6 is "1x".
   */
  static final String[] SPEED_LABELS = new String[] { "4x", "2.5x", "2x", "1.75x", "1.5x", "1.25x", "1x", "0.75x",
      "0.5x", "0.25x" };

  // play button and right panel buttons
  private ToolButton       playButton;
  private ToolButton       snapshotButton;
  private ToolButton       watermarkButton;
  private ToolButton       removeOverlapButton;
  private ToolButton       startMarkButton;
  private ToolButton       markButton;
  private ToolButton       endMarkButton;

  // center panel
  private ToolButton       prevButton;
  private ToolButton       nextButton;

  /**
   * Package-visible so that listeners given this toolbar can reach the popup and its field.
   */
  JPopupMenu               inputPopup;
  JTextField               timecodeInput;

  public PlaybackToolbar() {
    setOpaque(false);
    setLayout(new BorderLayout(0, 0));
    setBackground(ColorPalette.bgPanel);

    // build left panel
    JPanel leftPanel = new JPanel();
    // Left and right panels get the same 240 px preferred width, so the center panel, which takes
    // the remaining width in BorderLayout, stays in the middle.
    leftPanel.setPreferredSize(new Dimension(240, 24));
    leftPanel.setOpaque(false);
    leftPanel.setBackground(ColorPalette.bgPanel);
    add(leftPanel, BorderLayout.WEST);
    leftPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

    timecodeField = new TimecodePanel();
    leftPanel.add(timecodeField);
    timecodeField.setMinimumSize(new Dimension(82, 21));
    timecodeField.setTimecode(0);
    // The tooltip describes the field's mouse gestures: a click copies the time, dragging adjusts
    // it, Shift or Alt change the step, and a right click returns to the start.
    timecodeField.setToolTipText(
        "<html>" + "单击复制时间码<br>" + "<font color=\"#666666\">" + "·时间码格式[hh:mm:ss.ms]<br>"
            + "·按住Alt键单击可查看更多格式的时间码</font><br>" + "按住左右拖拽可调整时间 [精度0" + ".005s]<br>"
            + "<font color=\"#666666\">·按住Shift拖拽可快速调整 [精度0.010s]<br>·按住Alt拖拽可精细调整 [精度0.001s]</font><br>"
            + "右键单击返回视频开头</html>");

    // Starts at the full 359-degree sweep in color mode 3, the same state that update sets when
    // the buffer reaches 100 percent.
    bufferIndicator = new RotaryDial(false);
    bufferIndicator.hideText(false);
    bufferIndicator.setColorMode(3);
    bufferIndicator.setDegrees(359);
    bufferIndicator.setPreferredSize(new Dimension(21, 21));
    bufferIndicator.setToolTipText("<html>" + "缓冲球<br>" + "<font color=\"#666666\">" + "·缓冲时以红色显示，此时不可播放，按播放键不响应<br>"
        + "·缓冲完成后显示绿色，此时按播放键即可播放<br>" + "·在跳转播放位置时需要缓冲<br>" + "·具体缓冲时间由媒体类型和硬盘读写速度等因素决定</font>"
        + "</html>");
    leftPanel.add(bufferIndicator);

    speedComboBox = new JComboBox();
    speedComboBox.setFont(FontManager.roboto14);
    speedComboBox.setPreferredSize(new Dimension(70, 22));
    speedComboBox.setToolTipText("<html>" + "设定视频播放速度<br>" + "<font color=\"#666666\">" + "·调整播放速度后，视频会稍有卡顿<br>"
        + "·并有可能与播放头失去同步<br>" + "·可手动拖拽播放头重新建立同步关系</font>" + "</html>");
    speedComboBox.setOpaque(false);
    speedComboBox.setFocusable(false);
    speedComboBox.setModel(new DefaultComboBoxModel(PlaybackToolbar.SPEED_LABELS));
    // Index 6 is "1x". The listener is added only on the next line, so this initial selection does
    // not change the play rate.
    speedComboBox.setSelectedIndex(6);
    speedComboBox.addItemListener(new PlayRateItemListener(this));
    leftPanel.add(speedComboBox);

    // build right panel
    JPanel rightPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 3, 0));
    rightPanel.setPreferredSize(new Dimension(240, 24));
    rightPanel.setOpaque(false);
    rightPanel.setBackground(ColorPalette.bgPanel);
    add(rightPanel, BorderLayout.EAST);

    // Each mark tooltip embeds an image whose src is the URL that getResource returns, so the icon
    // shows only if that classpath resource exists.
    startMarkButton = new ToolButton("\u25e5", false);
    startMarkButton.setFont(FontManager.sans12);
    startMarkButton.setToolTipText("<html>创建起始标记点 <img width=\"9\" height=\"14\" src=\""
        + getClass().getResource("/org/daltanix/views/img/mark_left@2x.png") + "\">" + "<br>快捷键 [,]<br>"
        + "<font color=\"#666666\">·字幕块开始标记<br>·有效搭配：起始点、标准点、结束点</font></html>");
    startMarkButton.setPreferredSize(new Dimension(30, 22));
    rightPanel.add(startMarkButton);

    markButton = new ToolButton("\u25bc", false);
    markButton.setToolTipText("<html>创建标准标记点 <img width=\"9\" height=\"14\" src=\""
        + getClass().getResource("/org/daltanix/views/img/mark@2x.png") + "\">" + "<br>快捷键 [;或M]<br>"
        + "<font color=\"#666666\">·字幕块通用标记<br>·有效搭配：标准点、结束点</font></html>");
    markButton.setPreferredSize(new Dimension(30, 22));
    rightPanel.add(markButton);

    endMarkButton = new ToolButton("\u25e4", false);
    endMarkButton.setFont(FontManager.sans12);
    endMarkButton.setToolTipText("<html>创建结束标记点 <img width=\"9\" height=\"14\" src=\""
        + getClass().getResource("/org/daltanix/views/img/mark_right@2x.png") + "\">" + "<br>快捷键 [']<br>"
        + "<font color=\"#666666\">·字幕块结束标记<br>·有效搭配：结束点</font></html>");
    endMarkButton.setPreferredSize(new Dimension(30, 22));
    rightPanel.add(endMarkButton);

    snapshotButton = new ToolButton("\uf030", true);
    snapshotButton.setPreferredSize(new Dimension(30, 22));
    snapshotButton.setToolTipText("<html>保存当前时间点对应的视频截图<br>快捷键 [Shift+S]<br>"
        + "<font color=\"#666666\">·将以PNG格式保存在“视频文件名_Snapshot_Export”目录下</font></html>");
    rightPanel.add(snapshotButton);

    watermarkButton = new ToolButton("\uf02e", true);
    watermarkButton.setPreferredSize(new Dimension(30, 22));
    watermarkButton.setToolTipText("<html>设定水印<br>" + "<font color=\"#666666\">·选取一张图片作为水印<br>·可以设置位置、透明度</font></html>");
    rightPanel.add(watermarkButton);

    removeOverlapButton = new ToolButton("\uf0d0", true);
    removeOverlapButton.setPreferredSize(new Dimension(30, 22));
    removeOverlapButton.setToolTipText("<html>一键去除所有重叠<br>" + "<font color=\"#666666\">·清除同一轨道内所有字幕块的重叠"
        + "<br>·新的分界点为重叠区域的中间值</font></html>");
    removeOverlapButton.addMouseListener(new OverlapClickListener(this));
    rightPanel.add(removeOverlapButton);

    // The remaining right-panel buttons are wired here, after all of them are built. Each listener
    // receives this toolbar rather than the button.
    watermarkButton.addMouseListener(new ActionClickListener(this));
    snapshotButton.addMouseListener(new OneClickListener(this));
    endMarkButton.addMouseListener(new AddEndMarkClickListener(this));
    markButton.addMouseListener(new AddStandardMarkClickListener(this));
    startMarkButton.addMouseListener(new AddStartMarkClickListener(this));

    // build center panel
    centerPanel = new JPanel();
    centerPanel.setOpaque(false);
    centerPanel.setBackground(ColorPalette.bgPanel);
    centerPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 3, 0));
    add(centerPanel, BorderLayout.CENTER);

    prevButton = new ToolButton("\uf048", true);
    prevButton.setToolTipText("<html>跳转到上一个字幕块断点<br>" + "快捷键 [左括号按键“[”]" + "</html>");
    prevButton.setPreferredSize(new Dimension(30, 22));
    // Previous and next jump between subtitle block boundaries. SeekNextMouseListener ignores
    // clicks while playback runs.
    prevButton.addMouseListener(new SeekPrevMouseListener(this));
    centerPanel.add(prevButton);

    playButton = new ToolButton("\uf04b", true);
    playButton.setToolTipText("<html>播放/暂停 视频<br>" + "快捷键 [空格]" + "</html>");
    playButton.addMouseListener(new PlayPauseClickListener(this));
    playButton.setPreferredSize(new Dimension(60, 22));
    centerPanel.add(playButton);

    nextButton = new ToolButton("\uf051", true);
    nextButton.setToolTipText("<html>跳转到下一个字幕块断点<br>" + "快捷键 [右括号按键“]”]" + "</html>");
    nextButton.setPreferredSize(new Dimension(30, 22));
    nextButton.addMouseListener(new SeekNextMouseListener(this));
    centerPanel.add(nextButton);

    inputPopup = new JPopupMenu();
    timecodeInput = new JTextField();
    timecodeInput.setBorder(null);
    timecodeInput.setFont(FontManager.roboto14);
    timecodeInput.setHorizontalAlignment(SwingConstants.RIGHT);
    timecodeInput.setPreferredSize(new Dimension(83, 18));
    // Input methods are turned off, so keystrokes go straight into the field instead of through an
    // IME composition.
    timecodeInput.enableInputMethods(false);
    // Pressing Enter in the field fires TimeInputListener, which gets this toolbar and can read
    // timecodeInput.
    timecodeInput.addActionListener(new TimeInputListener(this));
    inputPopup.add(timecodeInput);

  }

  /**
   * Show input view for time code to let the user enter a specific time code
   */
  public final void showTimecodeInput() {
    // Playback is paused first, so the timecode copied into the field does not move while the user
    // edits it.
    if (PlayerState.getInstance().isPlaying())
      PlayerState.getInstance().setPlaying(false);
    // The popup opens at the timecode field's x and y and is prefilled with the field's current
    // text.
    inputPopup.show(this, timecodeField.getX(), timecodeField.getY());
    timecodeInput.setText(timecodeField.getText());
    // With the text selected, the first keystroke replaces the old timecode, and grabFocus puts
    // the caret in the popup field.
    timecodeInput.selectAll();
    timecodeInput.grabFocus();
  }

  @Override
  public final void update(Observable observable, Object arg) {
    // The rate is synced only when arg is "Play_Rate". The play glyph and the buffer dial refresh
    // on every PlayerState notification.
    if (observable instanceof PlayerState) {
      if ("Play_Rate".equals(arg)) {
        // Exact float comparisons match, because each literal equals Float.parseFloat of its
        // label; for example, "2.5x" gives 2.5f. A rate that is not in the list leaves the
        // selection unchanged.
        if (PlayerState.getInstance().getPlayRate() == 4f) {
          speedComboBox.setSelectedIndex(0);
        } else if (PlayerState.getInstance().getPlayRate() == 2.5f) {
          speedComboBox.setSelectedIndex(1);
        } else if (PlayerState.getInstance().getPlayRate() == 2f) {
          speedComboBox.setSelectedIndex(2);
        } else if (PlayerState.getInstance().getPlayRate() == 1.75f) {
          speedComboBox.setSelectedIndex(3);
        } else if (PlayerState.getInstance().getPlayRate() == 1.5f) {
          speedComboBox.setSelectedIndex(4);

        } else if (PlayerState.getInstance().getPlayRate() == 1.25f) {
          speedComboBox.setSelectedIndex(5);
        } else if (PlayerState.getInstance().getPlayRate() == 1f) {
          speedComboBox.setSelectedIndex(6);
        } else if (PlayerState.getInstance().getPlayRate() == 0.75f) {
          speedComboBox.setSelectedIndex(7);
        } else if (PlayerState.getInstance().getPlayRate() == 0.5f) {
          speedComboBox.setSelectedIndex(8);
        } else if (PlayerState.getInstance().getPlayRate() == 0.25f) {
          speedComboBox.setSelectedIndex(9);
        }
      }

      if (PlayerState.getInstance().isPlaying()) {
        playButton.setIcon("\uf04c");
      } else {
        playButton.setIcon("\uf04b");
      }

      // Mode 3 is used only at exactly 100 percent, and mode 2 for any lower value.
      if (PlayerState.getInstance().getBufferPercent() == 100f) {
        bufferIndicator.setColorMode(3);
      } else {
        bufferIndicator.setColorMode(2);
      }
      // The percent is scaled to 0..359 degrees and truncated; for example, 50 gives 179.5, which
      // is stored as 179.
      bufferIndicator
          .setDegrees((long) (PlayerState.getInstance().getBufferPercent() / 100 * 359));
    }

  }
}
