/*
 * Builds a non-resizable, always-on-top dialog of developer test buttons. Each button is wired to
 * its own listener object, which receives this dialog. The content pane uses absolute positioning:
 * two middle columns of buttons at x 189 and 377 sit between a left "Audio" panel and a right data
 * output panel. Those two panels flow fixed-size buttons from top to bottom. A FocusOnOpenListener
 * is attached as a window listener, and the dialog is centred last.
 */
package app.ui;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.border.TitledBorder;

import app.daltanix.DaltanixFiles;

public final class TestToolsDialog extends JDialog {

    /**
     * This button is kept as a field, unlike the others, so it stays reachable after construction.
     */
    JButton addBlockButton;

    public TestToolsDialog() {
        setTitle("开发内部测试工具，普通用户请勿操作！");
        setResizable(false);
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setAlwaysOnTop(true);
        // Only the 694x447 size lasts, because centring at the end of the constructor replaces the
        // position.
        setBounds(100, 100, 694, 447);
        // With a null layout, every direct child needs explicit bounds. A child added without
        // setBounds would have zero size.
        getContentPane().setLayout(null);

        JButton karaokeBtn2 = new JButton();
        karaokeBtn2.setText("KaraOK");
        // The karaoke listener opens the editor and then disposes this dialog.
        karaokeBtn2.addActionListener(new KaraokeButtonListener(this));
        karaokeBtn2.setBounds(377, 47, 149, 29);
        getContentPane().add(karaokeBtn2);

        JButton captionBtn = new JButton();
        captionBtn.setText("获取油管字幕");
        captionBtn.addActionListener(new OpenCaptionDialogAction(this));
        captionBtn.setBounds(189, 211, 176, 29);
        getContentPane().add(captionBtn);

        JButton fadebtn = new JButton("80GB助手");
        fadebtn.addActionListener(new Open80GbHelperAction(this));
        fadebtn.setBounds(377, 129, 149, 29);
        getContentPane().add(fadebtn);

        JButton threadbtn = new JButton("启动测试线程");
        threadbtn.addActionListener(new StartCopyrightNoticeAction(this));
        threadbtn.setBounds(189, 129, 176, 29);
        getContentPane().add(threadbtn);

        JButton reactionTestBtn = new JButton("反应速度测试");
        reactionTestBtn.addActionListener(new OpenReactionTimeAction(this));
        reactionTestBtn.setBounds(189, 6, 176, 29);
        getContentPane().add(reactionTestBtn);

        JButton vlcLengthBtn = new JButton("获取VLC视频长度");
        vlcLengthBtn.addActionListener(new PrintMediaLengthAction(this));
        vlcLengthBtn.setBounds(189, 47, 176, 29);
        getContentPane().add(vlcLengthBtn);

        JPanel previewPanel = new JPanel();
        previewPanel.setBorder(new TitledBorder(null, "Audio", TitledBorder.LEADING, TitledBorder.TOP, null, null));
        // The left panel spans the dialog's full usable height. Buttons inside it ignore setBounds
        // and use their preferred sizes.
        previewPanel.setBounds(6, 6, 171, 413);
        getContentPane().add(previewPanel);

        JButton disablePreviewBtn = new JButton("关闭音频预览");
        // A preferred width of 120 inside a 171-wide titled panel leaves room for only one button
        // per row, so FlowLayout stacks the buttons vertically.
        disablePreviewBtn.setPreferredSize(new Dimension(120, 30));
        disablePreviewBtn.addActionListener(new DisableSettingAction(this));

        JButton enablePreviewBtn = new JButton("开启音频预览");
        enablePreviewBtn.setPreferredSize(new Dimension(120, 30));
        enablePreviewBtn.addActionListener(new EnableSettingAction(this));
        // The layout is set before any child is added. The enable button is added ahead of the
        // disable button, so it appears first.
        previewPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
        previewPanel.add(enablePreviewBtn);
        previewPanel.add(disablePreviewBtn);

        JButton ttsBtn = new JButton("在线TTS测试");
        ttsBtn.setPreferredSize(new Dimension(120, 30));
        ttsBtn.addActionListener(new RunSpeechTaskAction(this));
        previewPanel.add(ttsBtn);

        JButton midiBtn = new JButton("MIDI Test");
        midiBtn.setPreferredSize(new Dimension(120, 30));
        midiBtn.addActionListener(new MidiTestListener(this));
        previewPanel.add(midiBtn);

        JButton btnAligner = new JButton("Aligner");
        btnAligner.setPreferredSize(new Dimension(120, 30));
        btnAligner.addActionListener(new StartSpeechAlignAction(this));

        JSeparator separator = new JSeparator();
        // The separator gets the same width as the buttons, so it takes its own row between the
        // MIDI and Aligner buttons.
        separator.setPreferredSize(new Dimension(120, 12));
        previewPanel.add(separator);
        previewPanel.add(btnAligner);

        JButton btnTranscribe = new JButton("Transcribe");
        btnTranscribe.setPreferredSize(new Dimension(120, 30));
        btnTranscribe.addActionListener(new StartTranscribeAction(this));
        previewPanel.add(btnTranscribe);

        JButton blankBtn = new JButton(" ");
        // This blank-labelled button is wired to a CloseDialogAction.
        blankBtn.addActionListener(new CloseDialogAction(this));
        blankBtn.setPreferredSize(new Dimension(120, 30));
        previewPanel.add(blankBtn);

        JButton rippleBtn = new JButton(" 开关波纹操作 ");
        rippleBtn.addActionListener(new ToggleRippleAction(this));
        rippleBtn.setBounds(189, 170, 176, 29);
        getContentPane().add(rippleBtn);

        JButton recordTestBtn = new JButton("录音测试");
        recordTestBtn.addActionListener(new OpenAudioRecorderAction(this));
        recordTestBtn.setBounds(377, 6, 149, 29);
        getContentPane().add(recordTestBtn);

        addBlockButton = new JButton("添加测试块");
        addBlockButton.addActionListener(new GenerateTimelineAction(this));
        // This button spans both middle columns, from x 189 to 526, along the bottom edge.
        addBlockButton.setBounds(189, 390, 337, 29);
        getContentPane().add(addBlockButton);

        JButton btnEffectsHelper = new JButton("Effects Helper");
        btnEffectsHelper.addActionListener(new OpenEffectEditorAction(this));
        btnEffectsHelper.setBounds(377, 170, 149, 29);
        getContentPane().add(btnEffectsHelper);

        JPanel panel = new JPanel();
        panel.setBorder(new TitledBorder(null, "数据输出", TitledBorder.LEADING, TitledBorder.TOP, null, null));
        panel.setBounds(538, 6, 150, 413);
        // The right panel keeps JPanel's default FlowLayout, which centres rows with 5-pixel gaps.
        // Its 120-wide buttons therefore stack like those in the left panel.
        getContentPane().add(panel);

        JButton movExportBtn = new JButton("导出MOV");
        movExportBtn.setPreferredSize(new Dimension(120, 30));
        movExportBtn.addActionListener(new RunSecondaryTaskAction(this));
        panel.add(movExportBtn);

        JButton pipebtn = new JButton("pipe");
        pipebtn.setPreferredSize(new Dimension(120, 30));
        pipebtn.addActionListener(new OpenPipePreviewAction(this));
        panel.add(pipebtn);

        JButton ffmpegBtn = new JButton("ffmpeg测试");
        ffmpegBtn.setPreferredSize(new Dimension(120, 30));
        ffmpegBtn.addActionListener(new FfmpegPlaygroundAction(this));
        panel.add(ffmpegBtn);

        JButton adbtn = new JButton("AnyImport");
        adbtn.addActionListener(new OpenToolWindowAction(this));
        adbtn.setBounds(377, 88, 149, 29);
        getContentPane().add(adbtn);

        JButton xmlTextBtn = new JButton("提取XML文字");
        xmlTextBtn.addActionListener(new OpenXmlTextAction(this));
        xmlTextBtn.setBounds(189, 88, 176, 29);
        getContentPane().add(xmlTextBtn);

        JButton getOUID = new JButton("GET OUID");
        getOUID.addActionListener(new PrintMessageAction(this));
        getOUID.setBounds(377, 211, 149, 29);
        getContentPane().add(getOUID);

        JButton btnchat = new JButton("局域网协作");
        btnchat.addActionListener(new OpenLanShareAction(this));
        btnchat.setBounds(189, 252, 176, 29);
        getContentPane().add(btnchat);

        JButton getSysinfo = new JButton("Get Sysinfo");
        getSysinfo.addActionListener(new PrintSystemInfoAction(this));
        getSysinfo.setBounds(377, 252, 149, 29);
        getContentPane().add(getSysinfo);

        JButton timePointBtn = new JButton("导入时间点");
        timePointBtn.addActionListener(new OpenTimePointImportAction(this));
        timePointBtn.setBounds(189, 293, 176, 29);
        getContentPane().add(timePointBtn);

        addWindowListener(new FocusOnOpenListener(this));

        // Centring runs after all children are added and the size is final.
        DaltanixFiles.centerOnScreen(this);
    }

}
