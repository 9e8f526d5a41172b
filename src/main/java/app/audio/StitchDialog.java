/*
 * Swing dialog that gathers frame snapshots reported through ProgressListener, lists them, and
 * previews them stacked vertically with an adjustable top and bottom crop. Unselected frames show
 * only a bottom strip. The snapshots list is the shared state: onProgress rebuilds the list model
 * from it, and totalHeight and paintSnapshots both walk it using cropRatio and overlapRatio. The
 * long-image export reuses those same two methods, so the saved image follows the preview layout.
 * The listener objects attached in the constructor each receive this dialog and reach its
 * package-private fields.
 */
package app.audio;

import app.daltanix.DaltanixFiles;
import app.daltanix.ProgressListener;
import app.export.FrameThumbnail;
import app.ui.ToastDialog;
import icons.ImageResources;
import app.ffmpeg.FfmpegLocator;
import org.daltanix.main.AppContext;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.imageio.ImageIO;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.border.TitledBorder;

public final class StitchDialog extends JDialog
  implements ProgressListener
{
  private DefaultListModel listModel;
  private JPanel previewPanel;
  JPanel thumbnailPanel;
  /**
   * Frames in display order; read by the preview, the list model, the per-frame export and the
   * long-image export.
   */
  ArrayList<FrameThumbnail> snapshots = new ArrayList<>();

  /**
   * Fraction of each frame's height removed from both the top and the bottom; 0.1 keeps the middle
   * 80%. It must stay below 0.5 for any height to remain.
   */
  float cropRatio = 0.0F;

  /**
   * Share of a collapsed frame's scaled height that stays visible; at 0.2, a frame 500 pixels high
   * contributes a 100-pixel strip.
   */
  float overlapRatio = 0.2F;

  /**
   * Width used in onProgress to size the thumbnail panel to the first frame's aspect ratio.
   */
  private int previewWidth = 320;
  JLabel statusLabel;
  JPanel optionsPanel;
  private JScrollPane previewScroll;
  private JPanel bottomPanel;
  private JLabel label;
  private JPanel buttonPanel;
  private JButton btnNewButton;
  private JButton btnNewButton_1;
  private JLabel label_1;
  JList snapshotList;
  JSlider blackEdgeSlider;
  JSlider subsSlider;
  JLabel blackEdgePercentLabel;
  JLabel subsPercentLabel;
  JButton batchExportButton;

  public StitchDialog()
  {
    setIconImage(ImageResources.icon32);
    this.listModel = new DefaultListModel();
    setAlwaysOnTop(true);
    setResizable(false);
    setBounds(100, 100, 820, 700);
    setTitle("截图拼接工具");
    getContentPane().setLayout(new BorderLayout());
    JPanel panel = new JPanel();
    panel.setBorder(new TitledBorder(null, "截图列表", 4, 2, null, null));
    getContentPane().add(panel, "East");
    panel.setLayout(new BorderLayout(0, 0));
    this.thumbnailPanel = new PreviewPanel(this);
    this.thumbnailPanel.setPreferredSize(new Dimension(320, 180));
    panel.add(this.thumbnailPanel, "North");
    this.optionsPanel = new JPanel();
    panel.add(this.optionsPanel, "Center");

    // Three columns hold a label, a stretching slider and a 35-pixel percentage label; row 2,
    // which holds the list, takes all extra height; the trailing Double.MIN_VALUE weights follow
    // the usual GridBagLayout builder form.
    GridBagLayout gbl_panel_3 = new GridBagLayout();
    gbl_panel_3.columnWidths = new int[] { 0, 0, 35, 0 };
    gbl_panel_3.rowHeights = new int[] { 0, 0, 0, 0, 0 };
    gbl_panel_3.columnWeights = new double[] { 0.0D, 1.0D, 0.0D, 4.9E-324D };
    gbl_panel_3.rowWeights = new double[] { 0.0D, 0.0D, 1.0D, 0.0D, 4.9E-324D };
    this.optionsPanel.setLayout(gbl_panel_3);

    this.label = new JLabel("去黑边");
    GridBagConstraints gbc_label_2 = new GridBagConstraints();
    // Anchor 17 is GridBagConstraints.WEST, and the fill value 2 used below is HORIZONTAL.
    gbc_label_2.anchor = 17;
    gbc_label_2.insets = new Insets(0, 0, 5, 5);
    gbc_label_2.gridx = 0;
    gbc_label_2.gridy = 0;
    this.optionsPanel.add(this.label, gbc_label_2);

    this.blackEdgeSlider = FfmpegLocator.createSlider();
    // The black-edge slider tops out at 25 and starts at 0, matching the "0%" label beside it.
    this.blackEdgeSlider.setMaximum(25);
    this.blackEdgeSlider.setValue(0);
    this.blackEdgeSlider.addChangeListener(new TopBarRatioListener(this));
    GridBagConstraints gbc_blackEdgeSlider = new GridBagConstraints();
    gbc_blackEdgeSlider.fill = 2;
    gbc_blackEdgeSlider.insets = new Insets(0, 0, 5, 5);
    gbc_blackEdgeSlider.gridx = 1;
    gbc_blackEdgeSlider.gridy = 0;
    this.optionsPanel.add(this.blackEdgeSlider, gbc_blackEdgeSlider);

    this.blackEdgePercentLabel = new JLabel("0%");
    GridBagConstraints gbc_label = new GridBagConstraints();
    gbc_label.anchor = 17;
    gbc_label.insets = new Insets(0, 0, 5, 0);
    gbc_label.gridx = 2;
    gbc_label.gridy = 0;
    this.optionsPanel.add(this.blackEdgePercentLabel, gbc_label);

    this.label_1 = new JLabel("字幕高度");
    GridBagConstraints gbc_label_3 = new GridBagConstraints();
    gbc_label_3.anchor = 17;
    gbc_label_3.insets = new Insets(0, 0, 5, 5);
    gbc_label_3.gridx = 0;
    gbc_label_3.gridy = 1;
    this.optionsPanel.add(this.label_1, gbc_label_3);

    this.subsSlider = FfmpegLocator.createSlider();
    // The subtitle-height slider runs from 1 to 50 and starts at 20, matching its "20%" label.
    this.subsSlider.setMinimum(1);
    this.subsSlider.setMaximum(50);
    this.subsSlider.setValue(20);
    this.subsSlider.addChangeListener(new BottomBarRatioListener(this));
    GridBagConstraints gbc_subsSlider = new GridBagConstraints();
    gbc_subsSlider.fill = 2;
    gbc_subsSlider.insets = new Insets(0, 0, 5, 5);
    gbc_subsSlider.gridx = 1;
    gbc_subsSlider.gridy = 1;
    this.optionsPanel.add(this.subsSlider, gbc_subsSlider);

    this.subsPercentLabel = new JLabel("20%");
    GridBagConstraints gbc_label_4 = new GridBagConstraints();
    gbc_label_4.anchor = 17;
    gbc_label_4.insets = new Insets(0, 0, 5, 0);
    gbc_label_4.gridx = 2;
    gbc_label_4.gridy = 1;
    this.optionsPanel.add(this.subsPercentLabel, gbc_label_4);

    JScrollPane listScroll = new JScrollPane();
    GridBagConstraints gbc_listScroll = new GridBagConstraints();
    gbc_listScroll.insets = new Insets(0, 0, 5, 0);
    // Fill 1 is BOTH, and gridwidth 3 lets the list span all three columns.
    gbc_listScroll.fill = 1;
    gbc_listScroll.gridwidth = 3;
    gbc_listScroll.gridx = 0;
    gbc_listScroll.gridy = 2;
    this.optionsPanel.add(listScroll, gbc_listScroll);
    listScroll.setBorder(null);

    this.snapshotList = new JList();
    this.snapshotList.addMouseListener(new ItemDoubleClickListener(this));
    this.snapshotList.addListSelectionListener(new SelectionRepaintListener(this));
    this.snapshotList.setModel(this.listModel);
    listScroll.setViewportView(this.snapshotList);

    this.buttonPanel = new JPanel();
    FlowLayout flowLayout = (FlowLayout)this.buttonPanel.getLayout();
    // Alignment 3 is FlowLayout.LEADING.
    flowLayout.setAlignment(3);
    GridBagConstraints gbc_buttonPanel = new GridBagConstraints();
    gbc_buttonPanel.gridwidth = 3;
    gbc_buttonPanel.insets = new Insets(0, 0, 0, 5);
    gbc_buttonPanel.fill = 1;
    gbc_buttonPanel.gridx = 0;
    gbc_buttonPanel.gridy = 3;
    this.optionsPanel.add(this.buttonPanel, gbc_buttonPanel);

    this.btnNewButton = new JButton("全部展开");
    this.btnNewButton.addActionListener(new SelectAllListener(this));
    this.buttonPanel.add(this.btnNewButton);

    this.btnNewButton_1 = new JButton("只展开第一张");
    this.btnNewButton_1.addActionListener(new SelectFirstOnlyListener(this));
    this.buttonPanel.add(this.btnNewButton_1);

    this.bottomPanel = new JPanel();
    panel.add(this.bottomPanel, "South");

    this.statusLabel = new JLabel("0");
    this.bottomPanel.add(this.statusLabel);

    this.batchExportButton = new JButton("开始批量截图");
    this.bottomPanel.add(this.batchExportButton);
    this.batchExportButton.addActionListener(new StartExportListener(this));

    this.previewScroll = new JScrollPane();
    // Policy 22 keeps the vertical scrollbar always visible and 31 disables horizontal scrolling,
    // so the preview grows only in height.
    this.previewScroll.setVerticalScrollBarPolicy(22);
    this.previewScroll.setHorizontalScrollBarPolicy(31);

    this.previewScroll
      .setBorder(new TitledBorder(null, "效果预览", 4, 2, null, null));
    this.previewPanel = new PreviewCanvasPanel(this);
    this.previewScroll.setViewportView(this.previewPanel);
    getContentPane().add(this.previewScroll, "Center");

    JPanel buttonPane = new JPanel();
    buttonPane.setLayout(new FlowLayout(2));
    getContentPane().add(buttonPane, "South");

    JButton cancelButton = new JButton("关闭");
    cancelButton.setActionCommand("Cancel");
    cancelButton.addActionListener(new CloseActionListener(this));
    buttonPane.add(cancelButton);

    JButton okButton = new JButton("导出独立图");
    // The okButton variable is reused for the second button below, so the long-image button
    // becomes the root pane's default, triggered by Enter.
    okButton.addActionListener(new FirstActionListener(this));

    buttonPane.add(okButton);

    okButton = new JButton("导出长图");
    okButton.setActionCommand("OK");
    okButton.addActionListener(new SecondActionListener(this));
    buttonPane.add(okButton);
    getRootPane().setDefaultButton(okButton);
    addWindowListener(new MarkCountWindowListener(this));
    DaltanixFiles.centerOnScreen(this);
  }

  /**
   * Repaints the list, thumbnail and preview, then recomputes the preview's preferred height from
   * its current width. Revalidating lets the scroll pane pick up the new size.
   */
  final void updatePreviewSize()
  {
    this.snapshotList.repaint();
    this.thumbnailPanel.repaint();
    this.previewPanel.repaint();
    int pheight = totalHeight(this.previewPanel.getWidth());
    this.previewPanel.setPreferredSize(new Dimension(100, pheight));
    this.previewPanel.revalidate();
  }

  // Selected frames count with their full (cropped) height, others only with the overlap strip.
  final int totalHeight(int width) {
    int h = 0;
    for (FrameThumbnail frame : this.snapshots) {
      // Scales the cropped height to the target width: a 1920x1080 frame drawn 960 wide with
      // cropRatio 0.1 gives 960/1920 × 1080 × 0.8 = 432.
      int realtemp = (int)((float)width / frame.getImage().getWidth() * (frame.getImage().getHeight() * (1.0F - this.cropRatio * 2.0F)));
      if (frame.isSelected()) {
        h += realtemp;
      } else {
        // The strip is truncated after it is added, so h = 432 plus 432 × 0.2 = 86.4 becomes 518.
        h = (int)(h + realtemp * this.overlapRatio);
      }
    }
    return h;
  }

  /**
   * Draws every snapshot top to bottom at the given width, using the same crop and overlap rules
   * as totalHeight, so the target should be at least totalHeight(width) tall.
   */
  final void paintSnapshots(Graphics g, int width)
  {
    // A null Graphics, for example from a component not yet displayable, draws nothing.
    if (g == null) return;
    int y = 0;
    for (FrameThumbnail frame : this.snapshots) {
      BufferedImage image = frame.getImage();
      if (this.cropRatio > 0.0F) {
        int cropHeight = (int)(frame.getImage().getHeight() * this.cropRatio);
        // Removes cropHeight rows from the top and the bottom; a 1080-high frame at 0.1 loses 108
        // rows on each side and leaves an 864-high subimage.
        image = frame.getImage().getSubimage(0, cropHeight, frame.getImage().getWidth(), frame.getImage().getHeight() - (cropHeight << 1));
      }
      int realtemp = (int)((float)width / image.getWidth() * image.getHeight());
      if (frame.isSelected()) {
        // The clip confines the drawing to this frame's own band so that it cannot spill over
        // earlier frames.
        g.setClip(0, y, width, realtemp);
        g.drawImage(image, 0, y, width, realtemp, null);
        y += realtemp;
      } else {
        // Only the bottom strip of a collapsed frame is shown
        int temp = (int)(realtemp * this.overlapRatio);
        g.setClip(0, y, width, temp);
        // Drawing the whole frame shifted up by realtemp - temp and clipping it to the strip
        // leaves only its bottom rows visible; with realtemp 432 and temp 86, drawing starts at y
        // - 346.
        g.drawImage(image, 0, y - realtemp + temp, width, realtemp, null);
        y += temp;
      }
    }
  }

  @Override
  public final void onProgress(int value)
  {
    // The first snapshot is read only for a positive count. A 1920x1080 frame at the 320 preview
    // width gives a thumbnail height of 180.
    if (value > 0) {
      optionsPanel.setVisible(true);
      
      int previewHeight = (int)((float)previewWidth / this.snapshots.get(0).getImage().getWidth() * this.snapshots.get(0).getImage().getHeight());
      thumbnailPanel.setPreferredSize(new Dimension(previewWidth, previewHeight));
    }
    this.statusLabel.setText("已完成" + value);
    // The model is cleared and refilled on every call, so it always mirrors snapshots, including
    // frames added since the last update.
    this.listModel.clear();
    for (FrameThumbnail frame : this.snapshots) {
      this.listModel.addElement(frame);
    }
    // Selects the newest frame so each progress step shows the latest snapshot.
    this.snapshotList.setSelectedIndex(this.snapshots.size() - 1);
    updatePreviewSize();
  }

  @Override
  public final void onFinish()
  {
    this.statusLabel.setText("全部已完成");
    // Hides the status label and the start button together once the source reports completion.
    this.bottomPanel.setVisible(false);
  }

  /**
   * Writes each snapshot as a separate JPEG named after its time into a folder derived from the
   * project path, then shows a toast and opens the last file written in the file manager. It does
   * nothing when there are no snapshots.
   */
  static void access$1400(StitchDialog dialog)
  {
    if (!dialog.snapshots.isEmpty()) {
      String dir = DaltanixFiles.replaceExtension(AppContext.getInstance().getProject().getPath(), "_Snapshots");
      // This child file is never written; it exists only so getParentFile() yields the folder for
      // mkdirs.
      File file = new File(dir, "empty");
      file.getParentFile().mkdirs();
      try {
        for (FrameThumbnail frame : dialog.snapshots) {
          file = new File(dir, "Snapshot-" + frame.getTime() + ".jpg");
          ImageIO.write(frame.getImage(), "JPG", file);
        }
        ToastDialog.show("导出独立截图完成");
        DaltanixFiles.openInFileManager(file);
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Renders all snapshots into one image as wide as the first frame's native width, so the export
   * is at full resolution rather than preview size, and saves it as a JPEG in the project's
   * snapshot folder.
   */
  static void access$1500(StitchDialog dialog)
  {
    if (!dialog.snapshots.isEmpty()) {
      int width = dialog.snapshots.get(0).getImage().getWidth();
      int height = dialog.totalHeight(width);
      // Type 1 is TYPE_INT_RGB, which has no alpha channel, and JPEG output cannot store alpha.
      BufferedImage image = new BufferedImage(width, height, 1);
      dialog.paintSnapshots(image.getGraphics(), width);
      String dir = DaltanixFiles.replaceExtension(AppContext.getInstance().getProject().getPath(), "_Snapshots");
      File file = new File(dir, "LongSnapshot-" + DaltanixFiles.currentTimestamp() + ".jpg");
      file.getParentFile().mkdirs();
      try {
        ImageIO.write(image, "JPG", file);
        ToastDialog.show("导出长图完成");
        DaltanixFiles.openInFileManager(file);
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }
}
