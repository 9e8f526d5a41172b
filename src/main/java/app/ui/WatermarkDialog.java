/*
 * Builds the watermark editor window: a right-hand column of buttons, labels and sliders beside a
 * preview panel that fills the rest. Its package-visible fields are shared state for the
 * listeners: the opacity and position sliders queue preview repaints, the position listeners turn
 * slider fractions into pixels within canvasWidth/Height minus offsetX/Y, and the scale listener
 * rewrites offsetX/Y from logoImage. Showing the dialog reloads the canvas size from the open
 * project and starts a background frame grab into snapshot.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

import org.daltanix.main.AppContext;
import org.daltanix.main.PlayerState;

import app.daltanix.DaltanixFiles;
import icons.ImageResources;
import app.subtitle2.LabeledSlider;
import app.subtitle2.ToolButton;

public final class WatermarkDialog extends JDialog {
  /**
   * Video frame size used for positioning; it stays 1280x720 until setVisible reads a project, and
   * the position listeners subtract the scaled watermark size from it.
   */
  int canvasWidth = 1280;
  int canvasHeight = 720;

  /**
   * 水印按缩放比例计算后的宽和高
   */
  int offsetX = 123;
  /**
   * These starting values hold until the scale listener first recomputes them from logoImage.
   */
  int offsetY = 22;

  File videoFile = null;
  BufferedImage logoImage = null;
  /**
   * Written by FrameSnapshotThread off the event thread; a repaint is then queued on the event
   * thread.
   */
  BufferedImage snapshot = null;

  CheckerboardPanel previewPanel;
  private ToolButton openButton;
  LabeledSlider opacitySlider;
  LabeledSlider verticalSlider;
  LabeledSlider horizontalSlider;
  JLabel positionLabel;
  LabeledSlider scaleSlider;
  private ToolButton disableWatermarkButton;
  private ToolButton enableWatermarkButton;
  private ToolButton applyButton;
  private JLabel positionHintLabel;
  JLabel sizeLabel;
  private JLabel videoSizeLabel;

  public WatermarkDialog() {
    setIconImage(ImageResources.icon32);

    getContentPane().setBackground(ColorPalette.bgPanel);
    this.setTitle("播放/压制 水印编辑器");
    // 设置最小尺寸
    this.setMinimumSize(new Dimension(640, 520));
    this.setBounds(100, 100, 1100, 560);
    // Closing only hides the dialog, so the same instance and its slider values are still there at
    // the next setVisible(true).
    this.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);

    JPanel jpRight = new JPanel();
    jpRight.setBorder(new EmptyBorder(5, 5, 5, 5));
    getContentPane().add(jpRight, BorderLayout.EAST);
    {
      GridBagLayout layout = new GridBagLayout();
      layout.columnWidths = new int[] { 267, 0 };
      // Fifteen rows, all zero except row 7, which gets a 28 px minimum height for the opacity
      // slider.
      int[] rows = new int[15];
      rows[7] = 28;
      layout.rowHeights = rows;
      layout.columnWeights = new double[] { 1.0, Double.MIN_VALUE };
      layout.rowWeights = new double[] { 0.0, 0.0, 0.0, 0.0, 0.0, 0.0,
          0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE };
      jpRight.setLayout(layout);
    }

    openButton = new ToolButton("打开图像");
    {
      GridBagConstraints gbc = new GridBagConstraints();
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.insets = new Insets(0, 0, 5, 0);
      gbc.gridx = 0;
      gbc.gridy = 0;
      jpRight.add(openButton, gbc);
    }

    {
      Dimension d = new Dimension(100, 32);
      openButton.setPreferredSize(d);
    }

    videoSizeLabel = new JLabel("未加载视频");
    {
      GridBagConstraints gbc = new GridBagConstraints();
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.insets = new Insets(0, 0, 5, 0);
      gbc.gridx = 0;
      gbc.gridy = 1;
      jpRight.add(videoSizeLabel, gbc);
    }

    positionHintLabel = new JLabel("水印实际坐标与尺寸：");
    {
      GridBagConstraints gbc = new GridBagConstraints();
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.insets = new Insets(0, 0, 5, 0);
      gbc.gridx = 0;
      gbc.gridy = 2;
      jpRight.add(positionHintLabel, gbc);
    }

    positionLabel = new JLabel("X=0,Y=0");
    {
      GridBagConstraints gbc = new GridBagConstraints();
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.insets = new Insets(0, 0, 5, 0);
      gbc.gridx = 0;
      gbc.gridy = 3;
      jpRight.add(positionLabel, gbc);
    }

    sizeLabel = new JLabel("w=1,h=1");
    {
      GridBagConstraints gbc = new GridBagConstraints();
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.insets = new Insets(0, 0, 5, 0);
      gbc.gridx = 0;
      gbc.gridy = 4;
      jpRight.add(sizeLabel, gbc);
    }

    horizontalSlider = new LabeledSlider();
    horizontalSlider.setTitle("横向定位");
    horizontalSlider.setFocusable(false);
    horizontalSlider.setStep(100.0f);
    horizontalSlider.setMaxValue(100.0f);
    // A maximum of 100 makes the value a percentage of the free space; 5 with the default 1280
    // canvas and 123 width gives X = 57.
    horizontalSlider.setValue(5.0f);
    horizontalSlider.setOpaque(false);
    {
      GridBagConstraints gbc = new GridBagConstraints();
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.insets = new Insets(0, 0, 5, 0);
      gbc.gridx = 0;
      gbc.gridy = 5;
      jpRight.add(horizontalSlider, gbc);
    }

    verticalSlider = new LabeledSlider();
    verticalSlider.setTitle("纵向定位");
    verticalSlider.setFocusable(false);
    verticalSlider.setStep(100.0f);
    verticalSlider.setMaxValue(100.0f);
    // With the default 720 canvas and 22 height, 5 gives Y = 34.
    verticalSlider.setValue(5.0f);
    verticalSlider.setOpaque(false);
    {
      GridBagConstraints gbc = new GridBagConstraints();
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.insets = new Insets(0, 0, 5, 0);
      gbc.gridx = 0;
      gbc.gridy = 6;
      jpRight.add(verticalSlider, gbc);
    }

    opacitySlider = new LabeledSlider();
    opacitySlider.setTitle("透明度");
    opacitySlider.setRoundValues(false);

    opacitySlider.setStep(255.0f);
    opacitySlider.setMaxValue(255.0f);
    // Opacity uses a 255 scale and starts at its maximum.
    opacitySlider.setValue(255.0f);

    opacitySlider.setOpaque(false);
    opacitySlider.setFocusable(false);
    {
      GridBagConstraints gbc = new GridBagConstraints();
      gbc.fill = GridBagConstraints.BOTH;
      gbc.insets = new Insets(0, 0, 5, 0);
      gbc.gridx = 0;
      gbc.gridy = 7;
      jpRight.add(opacitySlider, gbc);
    }

    scaleSlider = new LabeledSlider();
    scaleSlider.setRoundValues(false);
    scaleSlider.setTitle("缩放");
    scaleSlider.setStep(1.0f);
    scaleSlider.setValue(100.0f);
    scaleSlider.setStep(500.0f);
    // Scale is a percentage up to 1000 and starts at 100, which the scale listener reads as the
    // logo's own size.
    scaleSlider.setMaxValue(1000.0f);
    scaleSlider.setOpaque(false);
    {
      scaleSlider.setFocusable(false);
      GridBagConstraints gbc = new GridBagConstraints();
      gbc.insets = new Insets(0, 0, 5, 0);
      gbc.fill = GridBagConstraints.BOTH;
      gbc.gridx = 0;
      gbc.gridy = 8;
      jpRight.add(scaleSlider, gbc);
    }

    disableWatermarkButton = new ToolButton("停用水印");
    {
      GridBagConstraints gbc = new GridBagConstraints();
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.insets = new Insets(0, 0, 5, 0);
      gbc.gridx = 0;
      gbc.gridy = 10;
      jpRight.add(disableWatermarkButton, gbc);
    }

    {
      Dimension d = new Dimension(100, 32);
      disableWatermarkButton.setPreferredSize(d);
    }

    enableWatermarkButton = new ToolButton("启用水印");
    {
      GridBagConstraints gbc = new GridBagConstraints();
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.insets = new Insets(0, 0, 5, 0);
      gbc.gridx = 0;
      gbc.gridy = 11;
      jpRight.add(enableWatermarkButton, gbc);
    }

    {
      Dimension d = new Dimension(100, 32);
      enableWatermarkButton.setPreferredSize(d);
    }

    applyButton = new ToolButton("应用");
    {
      GridBagConstraints gbc = new GridBagConstraints();
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.gridx = 0;
      gbc.gridy = 13;
      jpRight.add(applyButton, gbc);
    }
    {
      Dimension d = new Dimension(120, 32);
      applyButton.setPreferredSize(d);
    }

    JPanel jpPreview = new JPanel();
    jpPreview.setBorder(new LineBorder(Color.RED));
    jpPreview.setBackground(ColorPalette.bgDarkest);
    getContentPane().add(jpPreview, BorderLayout.CENTER);
    jpPreview.setLayout(new BorderLayout(0, 0));

    // 显示预览的位置
    previewPanel = new CheckerboardPanel(this);
    jpPreview.add(previewPanel, BorderLayout.CENTER);
    // The opacity and position listeners each end by queueing a repaint of previewPanel, which is
    // created just above.
    opacitySlider.setChangeListener(new OpacityChangeListener(this));
    horizontalSlider.setChangeListener(new HorizontalPositionListener(this));
    verticalSlider.setChangeListener(new VerticalPositionListener(this));
    scaleSlider.setChangeListener(new ScaleChangeListener(this));
    openButton.addMouseListener(new WatermarkChooserMouseListener(this));
    enableWatermarkButton.addMouseListener(new EnableClickListener(this));
    disableWatermarkButton.addMouseListener(new DisableClickListener(this));
    applyButton.addMouseListener(new ExportImageMouseListener(this));

    try {
      // The default watermark comes from a classpath resource; an IOException leaves logoImage
      // null.
      logoImage = ImageIO.read(this.getClass().getResource("/org/daltanix/views/img/logo.png"));
    } catch (IOException e1) {
    }
    DaltanixFiles.centerOnScreen(this);
  }

  /**
   * Only showing does any work; hiding goes straight to the superclass. Without a project, the
   * canvas keeps its previous size and the video size label is left unchanged.
   */
  @Override
  public final void setVisible(boolean b) {
    // 显示时按当前项目的视频尺寸更新，尺寸有效时在后台截取一帧画面
    if (b) {
      if (AppContext.getInstance().getProject() != null) {
        this.canvasWidth = AppContext.getInstance().getProject().getWidth();
        this.canvasHeight = AppContext.getInstance().getProject().getHeight();
        // Negative project sizes fall back to 1024x576 and skip the frame grab; zero passes this
        // check, so a 0x0 size still starts the grab when a player exists.
        if (canvasWidth >= 0 && canvasHeight >= 0) {
          if (PlayerState.getInstance().getPlayer() != null) {
            // Runs off the event thread, so the preview shows the old snapshot, or none, until the
            // thread stores the new frame and queues a repaint.
            new FrameSnapshotThread(this).start();
            System.out.println("set watermark info from video");
          }
        } else {
          this.canvasWidth = 1024;
          this.canvasHeight = 576;
        }

        this.videoSizeLabel.setText(String.format("视频尺寸： %d x %d", canvasWidth, canvasHeight));
      }
    }
    // The superclass call comes last, so the canvas size and label are already updated when the
    // dialog appears.
    super.setVisible(b);
  }

}
