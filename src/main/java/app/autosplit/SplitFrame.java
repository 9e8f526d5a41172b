/*
 * Builds the auto-split window: a waveform panel in the centre and, on the right, a column of
 * labelled sliders plus the split button. Each slider is seeded from Settings or from the static
 * threshold parts, and its listener writes changes back into Settings; the threshold listeners
 * also repaint the waveform. The two threshold parts are static, so their values survive closing
 * and reopening the window within the same process. Clicking the button runs the split on a new
 * thread, and closing the window starts a GcThread.
 */
package app.autosplit;

import app.daltanix.DaltanixFiles;
import icons.ImageResources;
import app.subtitle2.LabeledSlider;
import app.subtitle2.ToolButton;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public final class SplitFrame extends JFrame {

    /**
     * Package-visible so the listeners can reach the waveform and the sliders directly.
     */
    WaveformPanel waveform;
    ToolButton splitButton;
    /**
     * The stored threshold is fineThreshold + coarseThreshold; the initial sum of 0.0001 matches
     * the Settings default.
     */
    static float fineThreshold = (0.0001f);
    static float coarseThreshold = (0f);

    LabeledSlider extendSlider;
    LabeledSlider leadSlider;
    LabeledSlider minSpeechSlider;
    LabeledSlider minSilenceSlider;
    LabeledSlider coarseThresholdSlider;
    LabeledSlider fineThresholdSlider;
    private JPanel controlPanel;

    public SplitFrame() {

        setIconImage(ImageResources.icon32);
        setTitle("根据音频信号自动切轴");
        setMinimumSize(new Dimension(600, 400));
        setMaximumSize(new Dimension(1000, 800));
        setBounds(100, 100, 888, 400);
        // Disposing the window, rather than hiding it, makes windowClosed fire, and
        // WindowCloseListener depends on that event.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setAlwaysOnTop(true);


        //waveform
        waveform = new WaveformPanel();
        waveform.setPreferredSize(new Dimension(400, 200));
        getContentPane().add(waveform, BorderLayout.CENTER);

        controlPanel = new JPanel();
        controlPanel.setBorder(new EmptyBorder(5, 5, 5, 5));//右侧面板留出边距
        getContentPane().add(controlPanel, BorderLayout.EAST);
        controlPanel.setOpaque(false);
        GridBagLayout gbl_mainPanel = new GridBagLayout();
        // One column 250 pixels wide; rows 0 and 1, the threshold sliders, are 24 pixels high and
        // the rest size to their content.
        gbl_mainPanel.columnWidths = new int[]{250, 0};
        gbl_mainPanel.rowHeights = new int[]{24, 24, 0, 0, 0, 0, 0, 0, 0};
        gbl_mainPanel.columnWeights = new double[]{0.0, Double.MIN_VALUE};
        // The extra entries weighted Double.MIN_VALUE absorb leftover space, so the real rows keep
        // their preferred sizes.
        gbl_mainPanel.rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
        controlPanel.setLayout(gbl_mainPanel);

        //slider-fineThreshold
        fineThresholdSlider = new LabeledSlider();
        fineThresholdSlider.setMinValue(0.0001f);
        fineThresholdSlider.setMaxValue(0.1f);
        fineThresholdSlider.setStep(0.1f);
        fineThresholdSlider.setTitle("音频门限值微调");
        // Seeded from the static field rather than from Settings, so reopening the window shows
        // the last fine value.
        fineThresholdSlider.setValue(fineThreshold);
        fineThresholdSlider.setChangeListener(new FineThresholdListener(this));

        GridBagConstraints gbc_fineThresholdSlider = new GridBagConstraints();
        gbc_fineThresholdSlider.insets = new Insets(0, 0, 5, 0);
        gbc_fineThresholdSlider.fill = GridBagConstraints.BOTH;
        gbc_fineThresholdSlider.gridx = 0;
        gbc_fineThresholdSlider.gridy = 0;
        controlPanel.add(fineThresholdSlider, gbc_fineThresholdSlider);

        //slider-coarseThreshold
        coarseThresholdSlider = new LabeledSlider();
        // No minimum is set here, so the coarse slider keeps whatever minimum LabeledSlider starts
        // with.
        coarseThresholdSlider.setMaxValue(0.9f);
        coarseThresholdSlider.setStep(0.9f);
        coarseThresholdSlider.setTitle("音频门限值粗调");
        coarseThresholdSlider.setValue(coarseThreshold);
        coarseThresholdSlider.setChangeListener(new CoarseThresholdListener(this));

        GridBagConstraints gbc_coarseThresholdSlider = new GridBagConstraints();
        gbc_coarseThresholdSlider.insets = new Insets(0, 0, 5, 0);
        gbc_coarseThresholdSlider.fill = GridBagConstraints.BOTH;
        gbc_coarseThresholdSlider.gridx = 0;
        gbc_coarseThresholdSlider.gridy = 1;
        controlPanel.add(coarseThresholdSlider, gbc_coarseThresholdSlider);

        //slider-minSilence
        minSilenceSlider = new LabeledSlider();
        minSilenceSlider.setMinValue(10f);
        minSilenceSlider.setMaxValue(500f);
        minSilenceSlider.setStep(500f);
        // This 50 is replaced a few lines later by the Settings value; the listener is attached
        // afterwards, so neither setValue call reaches MinSilenceListener.
        minSilenceSlider.setValue(50f);
        minSilenceSlider.setTitle("最短静音时长");
        minSilenceSlider.showInfo(true);
        minSilenceSlider.setInfo("毫秒");
        minSilenceSlider.setRoundValues(false);
        minSilenceSlider.setValue(Settings.getInstance().getMinSilence());
        minSilenceSlider.setChangeListener(new MinSilenceListener(this));

        GridBagConstraints gbc_minSilenceSlider = new GridBagConstraints();
        gbc_minSilenceSlider.insets = new Insets(0, 0, 5, 0);
        gbc_minSilenceSlider.fill = GridBagConstraints.BOTH;
        gbc_minSilenceSlider.gridx = 0;
        gbc_minSilenceSlider.gridy = 2;
        controlPanel.add(minSilenceSlider, gbc_minSilenceSlider);

        //slider-minSpeech
        minSpeechSlider = new LabeledSlider();
        minSpeechSlider.setMinValue(10f);
        minSpeechSlider.setMaxValue(1000f);
        minSpeechSlider.setStep(1000f);
        minSpeechSlider.setValue(200f);
        minSpeechSlider.setTitle("最短语音时长");
        minSpeechSlider.showInfo(true);
        minSpeechSlider.setInfo("毫秒");
        minSpeechSlider.setRoundValues(false);
        minSpeechSlider.setValue(Settings.getInstance().getMinSpeech());
        minSpeechSlider.setChangeListener(new MinSpeechListener(this));

        GridBagConstraints gbc_minSpeechSlider = new GridBagConstraints();
        gbc_minSpeechSlider.insets = new Insets(0, 0, 5, 0);
        gbc_minSpeechSlider.fill = GridBagConstraints.BOTH;
        gbc_minSpeechSlider.gridx = 0;
        gbc_minSpeechSlider.gridy = 3;
        controlPanel.add(minSpeechSlider, gbc_minSpeechSlider);

        //slider-lead
        leadSlider = new LabeledSlider();
        // Lead may be negative, down to -200 ms, which moves segment starts later than the
        // detected activity.
        leadSlider.setMinValue(-200f);
        leadSlider.setMaxValue(500f);
        leadSlider.setStep(200f);
        leadSlider.setValue(10f);
        leadSlider.setTitle("语音起始提前");
        leadSlider.showInfo(true);
        leadSlider.setInfo("毫秒");
        leadSlider.setRoundValues(false);
        leadSlider.setValue(Settings.getInstance().getLead());
        leadSlider.setChangeListener(new PrePaddingListener(this));

        GridBagConstraints gbc_prePaddingSlider = new GridBagConstraints();
        gbc_prePaddingSlider.insets = new Insets(0, 0, 5, 0);
        gbc_prePaddingSlider.fill = GridBagConstraints.BOTH;
        gbc_prePaddingSlider.gridx = 0;
        gbc_prePaddingSlider.gridy = 4;
        controlPanel.add(leadSlider, gbc_prePaddingSlider);

        //slider-extend
        extendSlider = new LabeledSlider();
        extendSlider.setMaxValue(500f);
        extendSlider.setStep(200f);
        // Extend may be negative too, pulling segment ends up to 200 ms earlier.
        extendSlider.setMinValue(-200f);
        extendSlider.setValue(10f);
        extendSlider.setInfo("毫秒");
        extendSlider.setRoundValues(false);
        extendSlider.showInfo(true);
        extendSlider.setTitle("语音时长增量");
        extendSlider.setValue(Settings.getInstance().getExtend());
        extendSlider.setChangeListener(new ExtendListener(this));

        GridBagConstraints gbc_extendSlider = new GridBagConstraints();
        // Unlike the other sliders, this one fills only horizontally.
        gbc_extendSlider.fill = GridBagConstraints.HORIZONTAL;
        gbc_extendSlider.insets = new Insets(0, 0, 5, 0);
        gbc_extendSlider.gridx = 0;
        gbc_extendSlider.gridy = 5;
        controlPanel.add(extendSlider, gbc_extendSlider);


        //Button-split
        splitButton = new ToolButton("自动分轴");
        splitButton.setPreferredSize(new Dimension(120, 40));
        // The warning matches SplitThread, which clears every subtitle item before it splits.
        splitButton.setToolTipText("<html>" +
                "采用门限算法<br>" +
                "对音频进行分析并智能断句<br>" +
                "注意：此操作会清除时间轴上所有的标记！" +
                "</html>");
        splitButton.addMouseListener(new SplitButtonListener(this));
        GridBagConstraints gbc_buttonSplit = new GridBagConstraints();
        gbc_buttonSplit.fill = GridBagConstraints.HORIZONTAL;
        gbc_buttonSplit.gridx = 0;
        // Row 6 is left empty, so the button sits one row below the extend slider.
        gbc_buttonSplit.gridy = 7;
        controlPanel.add(splitButton, gbc_buttonSplit);


        // Its windowClosed handler runs after dispose, which DISPOSE_ON_CLOSE above triggers.
        addWindowListener(new WindowCloseListener(this));

        DaltanixFiles.centerOnScreen(this);
    }
}
