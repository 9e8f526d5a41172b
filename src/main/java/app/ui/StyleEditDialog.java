/*
 * Application-modal dialog that edits an AssStyle in place and previews it. The dialog listens to
 * the style, and each change funnels into onStyleChanged, which queues a RepaintRunnable on the
 * Swing event thread; the preview text, safe-frame and screenshot controls take the same route.
 * Cancel, Reset and the close handler restore the style from the text held in styleName, while
 * Apply keeps the edits. setVisible(true) reads the video size from the open project before
 * showing. SnapshotLoadThread is started once the layout is built.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.image.BufferedImage;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

import app.ass.AssStyle;
import app.ass.StyleChangeListener;
import icons.ImageResources;
import org.daltanix.main.AppContext;
import org.daltanix.views.ui.XSplitPanUI;
import app.daltanix.DaltanixFiles;
import textoverlay.GuideOverlay;
import ui.font.FontManager;

/**
 * “字幕样式编辑”对话框
 */
@SuppressWarnings("serial")
public final class StyleEditDialog extends JDialog implements StyleChangeListener
{
    private AssStyle style;
    
    /**
     * The style's toString() text taken at construction. Cancel, Reset and window closing pass it
     * to updateFromString to undo edits.
     */
    String styleName;

    public AssStyle getStyle()
    {
        return style;
    }
    
    @Override
    public final void onStyleChanged()
    {
        // invokeLater defers the repaint to the event-dispatch thread, so the style can report
        // changes from any thread.
        SwingUtilities.invokeLater(new RepaintRunnable(this));
    }

    private JPanel topPanel;
    PreviewPanel previewPanel;
    JScrollPane previewScroll;
    SettingsPanel2 subtitleEditor;

    private JPanel buttonBar;

    /**
     * These are the 1280x720 defaults until setVisible(true) reads the project. Display and pixel
     * sizes are kept apart because the width source differs: corrected width for display, plain
     * width for pixels.
     */
    int videoDisplayWidth = 1280;
    int videoDisplayHeight = 720;
    int videoPixelWidth = 1280;
    int videoPixelHeight = 720;

    BufferedImage previewImage;

    GuideOverlay previewCanvas;
    
    /**
     * 预览时是否显示背景截图
     */
    JCheckBox videoShotCheck;
    /**
     * 预览时显示背景安全框
     */
    JCheckBox safeFrameCheck;

    JTextField previewTextField;
    JScrollPane previewTextScroll;
    
    /**
     * Static, so it is shared by every dialog instance. StyleEditWindowListener starts the guide
     * demo only while it is false.
     */
    static boolean opened = false;

    /**
     * 创建编辑指定样式的对话框
     */
    public StyleEditDialog(final AssStyle paramStyle)
    {
        this.style = paramStyle;
        // From here on, each change the style reports reaches onStyleChanged.
        this.style.addListener(this);
        
        // Captured before any control can touch the style, so it holds the values the dialog
        // opened with.
        this.styleName = paramStyle.toString();
       

        // Sized with the defaults here and resized to the project's display size in setVisible.
        previewCanvas = new GuideOverlay(videoDisplayWidth, videoDisplayHeight);

        // basic init
        this.setIconImage(ImageResources.icon32);
        this.setTitle("字幕样式编辑 - " + paramStyle.getName());
        this.setMinimumSize(new Dimension(600, 550));
        // DEFAULT_MODALITY_TYPE is application-modal, so showing the dialog blocks input to the
        // application's other windows.
        this.setModalityType(DEFAULT_MODALITY_TYPE);
        this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        this.setBounds(100, 100, 760, 740);

        // basic layout
        topPanel = new JPanel();
        topPanel.setLayout(new BorderLayout(0, 0));
        topPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
        this.setContentPane(topPanel);
        
        // bottom button bar
        buttonBar = new JPanel();
        // A new JPanel uses FlowLayout by default, which makes this cast valid. Right alignment
        // pushes the three buttons to the right edge.
        FlowLayout barLayout = ((FlowLayout) buttonBar.getLayout());
        barLayout.setAlignment(FlowLayout.RIGHT);

        // cancel button
        JButton cancelButton = new JButton("取消");
        cancelButton.setPreferredSize(new Dimension(80, 35));
        cancelButton.addActionListener(new CancelButtonListener2(this));
        buttonBar.add(cancelButton);
        
        // reset button
        JButton resetButton = new JButton("重置");
        resetButton.setPreferredSize(new Dimension(80, 35));
        resetButton.addActionListener(new ResetButtonListener(this));
        buttonBar.add(resetButton);

        // apply button
        JButton applyButton = new JButton("应用");
        applyButton.setPreferredSize(new Dimension(150, 35));
        applyButton.addActionListener(new ApplyButtonListener(this));
        buttonBar.add(applyButton);
        
        
        topPanel.add(buttonBar, BorderLayout.SOUTH);

        // center panel: splitpane
        JSplitPane splitPane = new JSplitPane();
        splitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
        splitPane.setUI(new XSplitPanUI());
        // 40 percent of any extra height goes to the preview and the rest to the settings.
        splitPane.setResizeWeight(0.4);
        splitPane.setBorder(null);
        topPanel.add(splitPane, BorderLayout.CENTER);

        // left panel: preview section
        previewPanel = new PreviewPanel(this);
        previewPanel.setToolTipText("双击画面切换原始大小/自适应");
        previewScroll = new JScrollPane(previewPanel);
        previewScroll.setPreferredSize(new Dimension(600, 300));
        previewScroll.setMinimumSize(new Dimension(600, 200));
        previewScroll.setBorder(new LineBorder(Color.RED));
        previewScroll.getHorizontalScrollBar().setUnitIncrement(10);
        previewScroll.getVerticalScrollBar().setUnitIncrement(10);
        
        // 改变显示大小
        previewPanel.addMouseListener(new PreviewDoubleClickListener(this));
        // In a vertical split the left component sits on top and the right one below.
        splitPane.setLeftComponent(previewScroll);

        // right panel: settings sections
        JPanel settingsSection = new JPanel();
        splitPane.setRightComponent(settingsSection);
        settingsSection.setLayout(new BorderLayout(0, 0));

        // preview settings bar
        JPanel previewSettingsBar = new JPanel();
        settingsSection.add(previewSettingsBar, BorderLayout.NORTH);

        previewTextField = new JTextField();
        previewTextField.setPreferredSize(new Dimension(300, 24));
        previewTextField.setText("Daltanix@样式预览");
        // The text is set before the listener is attached, so the initial text fires no caret
        // event.
        previewTextField.addCaretListener(new PreviewTextCaretListener(this));
        previewSettingsBar.add(previewTextField);

        safeFrameCheck = new JCheckBox("显示安全框");
        safeFrameCheck.setFocusable(false);
        safeFrameCheck.addChangeListener(new SafeFrameCheckListener(this));
        previewSettingsBar.add(safeFrameCheck);

        videoShotCheck = new JCheckBox("显示视频截图");
        videoShotCheck.setFocusable(false);
        videoShotCheck.addItemListener(new VideoShotCheckListener(this));
        // Selecting after the listener is attached fires an item event, which queues the first
        // preview repaint.
        videoShotCheck.setSelected(true);
        previewSettingsBar.add(videoShotCheck);

        JTextField previewNote = new JTextField();
        settingsSection.add(previewNote, BorderLayout.SOUTH);
        previewNote.setEnabled(false);
        previewNote.setEditable(false);
        previewNote.setText("注：此处的样式可能与播放器显示的样式略有差异，实际效果以播放器显示为准");
        previewNote.setFont(FontManager.sans14);
        previewNote.setColumns(10);

        previewTextScroll = new JScrollPane();
        previewTextScroll.getVerticalScrollBar().setUnitIncrement(5);
        settingsSection.add(previewTextScroll, BorderLayout.CENTER);

        subtitleEditor = new SettingsPanel2();
        subtitleEditor.setStyle(style);
        previewTextScroll.setViewportView(subtitleEditor);

        // event Listeners
        addWindowListener(new StyleEditWindowListener(this));
        
        // center the dialog
        DaltanixFiles.centerOnScreen(this);

        // Started at the very end of construction, once every field has been assigned.
        new SnapshotLoadThread(this).start();
    }


    /**
     * Refreshes the four sizes only when showing and a project is open. Hiding, or showing with no
     * project, keeps the previous values.
     */
    @Override
    public final void setVisible(final boolean b)
    {
    // 从工程中重新获取宽高
    if (b && AppContext.getInstance().getProject() != null)
    {
        videoDisplayWidth = AppContext.getInstance()
            .getProject().getCorrectedWidth();
        videoDisplayHeight = AppContext.getInstance()
            .getProject().getVideoHeight();
        videoPixelWidth = AppContext.getInstance()
            .getProject().getWidth();
        videoPixelHeight = AppContext.getInstance()
            .getProject().getHeight();

        // 宽高无效时使用替代宽高
        if (videoDisplayWidth < 0 || videoDisplayHeight < 0
            || videoPixelWidth < 0 || videoPixelHeight < 0)
        {
            // One negative value is enough to replace all four with 1024x576. Zero passes the
            // check unchanged.
            videoDisplayWidth = 1024;
            videoDisplayHeight = 576;
            videoPixelWidth = 1024;
            videoPixelHeight = 576;
        }
        
        // The overlay follows the display size, not the pixel size.
        previewCanvas.setSize(videoDisplayWidth, videoDisplayHeight);
        
        System.out.println(String.format("视频显示尺寸： %d x %d",
            videoDisplayWidth, videoDisplayHeight));
        System.out.println(String.format("视频像素尺寸： %d x %d",
            videoPixelWidth, videoPixelHeight));
    }
    // Runs for both showing and hiding, after any size update.
    super.setVisible(b);
}
}
