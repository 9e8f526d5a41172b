/*
 * Timeline toolbar that sets horizontal zoom, track height and waveform amplitude through three
 * AngleDial controls and toggles waveform drawing options through ToolButtons. Each control is
 * wired to a listener class in this package. The listener reads the control through the
 * package-private fields, writes the value into the TrackLayout singleton, then asks FocusTarget
 * to relayout or refresh. The reverse path is update: as an Observer it receives tagged
 * TrackLayout notifications and copies the new value back into the matching control only when it
 * differs, keeping the toolbar in step with changes made elsewhere.
 */
package app.ui;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JPanel;

import Settings.TrackLayout;
import app.subtitle2.ToolButton;
import app.subtitle2.AngleDial;

/**
 * 时间轴工具栏<br>
 * 用于调节时间轴缩放、字幕轨道高度、波形振幅以及波形显示选项
 */
public final class TimelineToolbar extends JPanel implements Observer
{
    /**
     * Each dial gets a maximum of 359 degrees below, and its listeners use degrees divided by that
     * maximum as a 0 to 1 fraction.
     */
    AngleDial timeZoomSlider;
    AngleDial waveZoomSlider;
    AngleDial trackHeightSlider;

    //声音波形图按钮
    ToolButton waveformButton;

    //音量电平标
    ToolButton volumeMeterButton;
    //快速波形渲染选项
    ToolButton fastRenderButton;


    public TimelineToolbar()
    {
        // Not opaque, so Swing does not fill the bgPanel color and the parent's background shows
        // through.
        this.setOpaque(false);
        this.setBackground(ColorPalette.bgPanel);
        FlowLayout layout = new FlowLayout();
        layout.setAlignment(FlowLayout.CENTER);
        layout.setHgap(3);
        layout.setVgap(0);
        this.setLayout(layout);

        timeZoomSlider = new AngleDial();
        timeZoomSlider.setCompactMode(2);
        timeZoomSlider.hideLabel(false);
        timeZoomSlider.setPreferredSize(new Dimension(22, 22));
        timeZoomSlider.setMinToZero(0);
        timeZoomSlider.setMaxDegrees(359);
        // The starting value matches the default of 35 degrees, which the drag mapping turns into
        // a zoom of about 4.02.
        timeZoomSlider.setDegrees(35);
        timeZoomSlider.setDefaultDegrees(35);
        timeZoomSlider.setToolTipText("<html>调整时间轴横向缩放<br>快捷键 [Alt+鼠标轮]<br><font color=\"#666666\">"
            + "·按住上下或左右拖动即可调节<br>" +
            "·双击恢复默认值</font></html>");
        // Drag events update the zoom continuously, and the mouse listener handles the double
        // click.
        timeZoomSlider.addMouseMotionListener(new TimeZoomDragListener(this));
        timeZoomSlider.addMouseListener(new TimeZoomResetListener(this));
        this.add(timeZoomSlider);

        trackHeightSlider = new AngleDial();
        trackHeightSlider.setCompactMode(2);
        trackHeightSlider.hideLabel(false);
        trackHeightSlider.setPreferredSize(new Dimension(22, 22));
        trackHeightSlider.setMinToZero(0);
        trackHeightSlider.setMaxDegrees(359);
        // 80 degrees maps to a height of round(80/359*24+21) = 26.
        trackHeightSlider.setDegrees(80);
        trackHeightSlider.setDefaultDegrees(80);
        trackHeightSlider.setToolTipText("<html>调整字幕轨道高度<br>快捷键 [暂无]<br><font color=\"#666666\">"
            + "·按住上下或左右拖动即可调节<br>" +
            "·双击恢复默认值</font></html>");
        trackHeightSlider.addMouseMotionListener(new TrackHeightDragListener(this));
        trackHeightSlider.addMouseListener(new TrackHeightResetListener(this));
        this.add(trackHeightSlider);

        waveZoomSlider = new AngleDial();
        waveZoomSlider.setCompactMode(2);
        waveZoomSlider.hideLabel(false);
        waveZoomSlider.setPreferredSize(new Dimension(22, 22));
        waveZoomSlider.setMinToZero(0);
        waveZoomSlider.setMaxDegrees(359);
        // 33 degrees is passed on as a volume fraction of 33/359, about 0.092.
        waveZoomSlider.setDegrees(33);
        waveZoomSlider.setDefaultDegrees(33);
        waveZoomSlider.setToolTipText("<html>调整波形振幅缩放<br>快捷键 [暂无]<br><font color=\"#666666\">"
            + "·按住上下或左右拖动即可调节<br>" +
            "·双击恢复默认值</font></html>");
        waveZoomSlider.addMouseMotionListener(new WaveZoomDragListener(this));
        waveZoomSlider.addMouseListener(new WaveZoomResetListener(this));
        this.add(waveZoomSlider);

        waveformButton = new ToolButton("\uf1fe", true);
        waveformButton.setToggleable(true);
        // The initial toggle state comes from TrackLayout, and WaveformToggleListener flips it on
        // each click.
        waveformButton.setSelected(TrackLayout.getInstance().isWaveformBars());
        waveformButton.setToolTipText("<html>从底部显示波形图<br>" +
            "<font color=\"#666666\">" +
            "·打开后以时间轴底部为基线上上渲染波形图<br>" +
            "·关闭时以时间轴面板横向中轴为基线渲染波形图<br>" +
            "·启用此样式可适当加快界面响应速度</font></html>");
        waveformButton.setPreferredSize(new Dimension(22, 25));
        waveformButton.addMouseListener(new WaveformToggleListener(this));
        this.add(waveformButton);

        volumeMeterButton = new ToolButton("\uf080", true);
        volumeMeterButton.setToggleable(true);
        volumeMeterButton.setSelected(TrackLayout.getInstance().isShowSamples());
        volumeMeterButton.setToolTipText("<html>显示音频电平指示<br>" +
            "<font color=\"#666666\">" +
            "·开启后显示在时间轴面板内右侧</font></html>");
        volumeMeterButton.setPreferredSize(new Dimension(22, 25));
        volumeMeterButton.addMouseListener(new VolumeMeterToggleListener(this));
        this.add(volumeMeterButton);

        fastRenderButton = new ToolButton("\uf0e7", true);
        fastRenderButton.setToggleable(true);
        fastRenderButton.setSelected(TrackLayout.getInstance().isWaveformRaw());
        fastRenderButton.setToolTipText("<html>使用快速渲染波形<br>" +
            "<font color=\"#666666\">" +
            "·快速渲染时波形图带有锯齿，可加速界面响应速度<br>" +
            "·关闭快速渲染时，波形渲染为柔性渐变样式</font></html>");
        fastRenderButton.setPreferredSize(new Dimension(22, 25));
        fastRenderButton.addMouseListener(new MouseToggleListener(this));
        this.add(fastRenderButton);

        // Not toggleable; a click only hands control to EditModeClickListener, which switches
        // window visibility.
        ToolButton editModeButton = new ToolButton("\uf022", true);
        editModeButton.setToolTipText("<html>切换到列表编辑模式<br>" +
            "<font color=\"#666666\">" +
            "·列表编辑模式可以快速浏览、编辑完整的文字信息<br>" +
            "·是检阅文本内容的好助手<br>" +
            "·还可以批量替换文本内容</font></html>");
        editModeButton.setPreferredSize(new Dimension(22, 25));
        editModeButton.addMouseListener(new EditModeClickListener(this));
        this.add(editModeButton);
    }


    /**
     * 更新按钮以反应轨道布局设置中不同之处
     */
    @Override
    public final void update(final Observable o, final Object arg)
    {
        // The string tag picks which control to resync. Notifications from other observables, or
        // with unknown tags, change nothing.
        if (o instanceof TrackLayout && "TV-HR".equals(arg))
        {
            float t = TrackLayout.getInstance().getHorizontalZoom();

            //反算滑块比例，时间轴缩放范围为 1 至 32
            float scaleRate = (t - 1.0F) / 31.0F;
            // This inverts the drag mapping. A zoom of 4.0223 gives (4.0223-1)/31 ≈ 0.0975, and
            // 359 times that rounds to 35, the default, so the dial is left alone.
            int maxVal = timeZoomSlider.getMaxDegrees();
            //比例仅四舍五入后才与滑块当前值有差别时才更新此滑块
            if (Math.round(maxVal * scaleRate) != timeZoomSlider.getDegrees())
            {
                // The check above rounds, but setDegrees receives the product truncated toward
                // zero.
                timeZoomSlider.setDegrees((int) (timeZoomSlider.getMaxDegrees() * scaleRate));
                System.out.println("K1-set");
            }
        }
        else if (o instanceof TrackLayout && "TV-TH".equals(arg))
        {
            // When the stored height differs from the dial's degrees, it is mapped back through (h
            // - 21) / 24. For example, 45 gives 1.0, which sets 359 degrees.
            if (TrackLayout.getInstance().getThumbnailHeight() != trackHeightSlider.getDegrees())
            {
                int trackHeight = TrackLayout.getInstance().getThumbnailHeight();
                //轨道高度范围为 21 至 45
                float scaleRate = (trackHeight - 21) / 24.0F;
                trackHeightSlider.setDegrees((int) (trackHeightSlider.getMaxDegrees() * scaleRate));
                System.out.println("K2-set");
            }
        }
        else if (o instanceof TrackLayout && "TV-WVS".equals(arg))
        {
            float t = TrackLayout.getInstance().getWaveformVolumeScale();
            float s = TrackLayout.getInstance().getWaveformMin();
            float estimate = TrackLayout.getInstance().getWaveformMax();

            //反算滑块比例
            float scaleRate = (t - s) / (estimate - s);
            // The fraction is the scale's position between the layout's min and max. For example,
            // min 0, max 4 and scale 1 give 0.25; 359 × 0.25 rounds to 90 for the check and
            // truncates to 89 when set.
            int maxVal = waveZoomSlider.getMaxDegrees();
            //比例仅四舍五入后才与滑块当前值有差别时才更新此滑块
            if (Math.round(maxVal * scaleRate) != waveZoomSlider.getDegrees())
            {
                waveZoomSlider.setDegrees((int) (waveZoomSlider.getMaxDegrees() * scaleRate));
                System.out.println("K3-set");
            }
        }
        else if (o instanceof TrackLayout && "TV-WAB".equals(arg))
        {
            // Toggle tags copy the boolean only when it differs from the button, so a state the
            // toolbar click already set is left untouched.
            if (TrackLayout.getInstance().isWaveformBars() != waveformButton.isSelected())
            {
                waveformButton.setSelected(TrackLayout.getInstance().isWaveformBars());
            }
        }
        else if (o instanceof TrackLayout && "TV-WFR".equals(arg))
        {
            if (TrackLayout.getInstance().isWaveformRaw() != fastRenderButton.isSelected())
            {
                fastRenderButton.setSelected(TrackLayout.getInstance().isWaveformRaw());
            }
        }
        else if (o instanceof TrackLayout && "TV-SAM".equals(arg))
        {
            if (TrackLayout.getInstance().isShowSamples() != volumeMeterButton.isSelected())
            {
                volumeMeterButton.setSelected(TrackLayout.getInstance().isShowSamples());
            }
        }
    }
}
