/*
 * Lets the user load a plain-text file, pick the encoding that decodes it correctly, and split its
 * lines into alternating pairs of two languages. The constructor builds a modal dialog. Once a
 * file is known, it calls startLoading, which hands the dialog to a CharsetDetectThread.
 * loadTempFile and EncodingChangeListener decode bytes into sourceArea, and every later step reads
 * from that area. The preview button runs fillPreviewAreas to fill the two side-by-side panes, and
 * the continue button runs buildCombinedText and passes on its result. The listener classes read
 * and write the package-private fields directly, so those fields are state shared across the
 * package.
 */
package app.ui;

import app.ffmpeg.FfmpegLocator;
import com.ibm.icu.text.CharsetMatch;

import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.io.File;
import java.io.IOException;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.daltanix.views.ui.XSplitPanUI;

public final class BilingualImportDialog extends JDialog {

    /**
     * sourceArea holds the decoded file, and firstArea and secondArea hold the two columns split
     * from it; listener classes outside this class set and clear all three.
     */
    JTextArea sourceArea, firstArea, secondArea;
    JComboBox encodingBox;
    File file;

    /**
     * Bytes that EncodingChangeListener and the non-UTF path of loadTempFile decode. They must be
     * set before either runs, because decoding a null array throws NullPointerException.
     */
    byte[] rawBytes;
    CharsetMatch[] charsetMatches;

    /**
     * EditableToggleListener reads this box and switches all three text areas between read-only
     * and editable together.
     */
    JCheckBox editCheck;

    private JLabel iconLabel;

    JLabel statusLabel;

    /**
     * The ButtonGroup below keeps these two exclusive, and oddFirstRadio starts selected. The
     * pairing code only tests oddFirstRadio, so even-first is simply its negation.
     */
    private JRadioButton oddFirstRadio, evenFirstRadio;

    /**
     * Tab 0 holds the raw text and tab 1 the split preview. PreviewListener switches to index 1,
     * so the addTab order below must stay as it is.
     */
    JTabbedPane tabs;

    private JCheckBox ignoreBlankCheck;

    private JButton openButton;

    /**
     * Builds the whole window before touching any file. txtFile may be null, in which case a file
     * chooser opens from inside the constructor, before the dialog is shown.
     */
    public BilingualImportDialog(File txtFile) {
        setIconImage(icons.ImageResources.icon32);
        setMinimumSize(new Dimension(680, 350));
        setBounds(100, 100, 750, 650);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setTitle("导入双语文本");
        setModal(true);

        JButton continueButton = new JButton("继续");
        continueButton.addActionListener(new ContinueListener(this));
        editCheck = new JCheckBox("允许编辑预览框中的内容");
        editCheck.setFocusable(false);
        editCheck.addItemListener(new EditableToggleListener(this));

        JButton btnCancel = new JButton("取消");
        btnCancel.addActionListener(new CancelListener(this));
        btnCancel.setFocusable(false);

        tabs = new JTabbedPane(JTabbedPane.TOP);

        JPanel optionsPanel = new JPanel();
        optionsPanel.setBorder(null);

        JPanel toolbarPanel = new JPanel();
        FlowLayout flowLayout = (FlowLayout) toolbarPanel.getLayout();
        flowLayout.setAlignment(FlowLayout.LEFT);
        GroupLayout layout = new GroupLayout(getContentPane());
        // All four rows share the full width between the container gaps. The stretchable 308 px
        // gap pushes Cancel and Continue to the right edge, and Continue keeps a fixed width of
        // 174 px.
        layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                .addComponent(tabs, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 738, Short.MAX_VALUE)
                                .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                                        .addComponent(editCheck)
                                        .addPreferredGap(ComponentPlacement.RELATED, 308, Short.MAX_VALUE)
                                        .addComponent(btnCancel)
                                        .addPreferredGap(ComponentPlacement.RELATED)
                                        .addComponent(continueButton, GroupLayout.PREFERRED_SIZE, 174, GroupLayout.PREFERRED_SIZE))
                                .addComponent(toolbarPanel, GroupLayout.DEFAULT_SIZE, 738, Short.MAX_VALUE)
                                .addComponent(optionsPanel, GroupLayout.DEFAULT_SIZE, 738, Short.MAX_VALUE))
                        .addContainerGap())
        );
        // From top to bottom the rows are the toolbar (fixed at 39 px), the options row, the tabs
        // and the button row. Only the tabs grow when the dialog gets taller.
        layout.setVerticalGroup(layout.createParallelGroup(Alignment.TRAILING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(toolbarPanel, GroupLayout.PREFERRED_SIZE, 39, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(optionsPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(tabs, GroupLayout.DEFAULT_SIZE, 491, Short.MAX_VALUE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                                .addComponent(continueButton)
                                .addComponent(btnCancel)
                                .addComponent(editCheck))
                        .addContainerGap())
        );

        openButton = new JButton("打开文件");
        toolbarPanel.add(openButton);
        openButton.setPreferredSize(new Dimension(150, 28));
        openButton.setFocusable(false);
        openButton.addActionListener(new OpenFileListener(this));

        JLabel lblNewLabel = new JLabel("文本编码：");
        toolbarPanel.add(lblNewLabel);
        encodingBox = new JComboBox();
        toolbarPanel.add(encodingBox);
        encodingBox.setPreferredSize(new Dimension(140, 28));
        encodingBox.setFocusable(false);
        // Each change of selection re-decodes rawBytes into sourceArea and clears both preview
        // panes.
        encodingBox.addItemListener(new EncodingChangeListener(this));

        statusLabel = new JLabel("就绪");
        toolbarPanel.add(statusLabel);

        iconLabel = new JLabel("\uf059");
        toolbarPanel.add(iconLabel);
        iconLabel.setHorizontalAlignment(SwingConstants.CENTER);
        iconLabel.setFont(ui.font.FontManager.awesome14);
        iconLabel.setToolTipText("<html>在导入文本类型的文件时<br>预览内容并选择合适的编码<br>选择正确的编码即可消除乱码<br>"
                + "<font color=\"#666666\">·一般情况下自动检测的编码就很准确"
                + "<br>·如有异常可按顺序尝试其他编码"
                + "<br>·当预览框中的内容全部显示正确时，即可继续"
                + "<br>·按“预览效果”可以将原内容按单双行切分"
                + "<br>·可选择第一语言和第二语言的左右顺序</font></html>");

        oddFirstRadio = new JRadioButton("单数行为第一语言");
        oddFirstRadio.setFocusable(false);
        evenFirstRadio = new JRadioButton("双数行为第一语言");
        evenFirstRadio.setFocusable(false);
        optionsPanel.add(oddFirstRadio);
        optionsPanel.add(evenFirstRadio);

        // Without the group both radios could be on at once. Selecting one here clears the other.
        ButtonGroup lSelecter = new ButtonGroup();
        lSelecter.add(oddFirstRadio);
        lSelecter.add(evenFirstRadio);
        oddFirstRadio.setSelected(true);

        JButton sampleButton = new JButton("预览效果");
        sampleButton.addActionListener(new PreviewListener(this));

        ignoreBlankCheck = new JCheckBox("自动忽略空白行");
        ignoreBlankCheck.setFocusable(false);
        // Starts on, so blank lines are removed before lines are paired unless the user clears it.
        ignoreBlankCheck.setSelected(true);
        optionsPanel.add(ignoreBlankCheck);
        optionsPanel.add(sampleButton);

        JScrollPane sourceScroll = new JScrollPane();
        tabs.addTab("原文预览", null, sourceScroll, null);
        sourceScroll.setBorder(null);

        sourceArea = new JTextArea();
        sourceArea.setDragEnabled(false);
        sourceArea.setOpaque(false);
        sourceArea.setEditable(false);
        sourceArea.setFont(ui.font.FontManager.sans14);
        sourceScroll.setViewportView(sourceArea);

        JSplitPane previewSplit = new JSplitPane();
        previewSplit.setUI(new XSplitPanUI());
        previewSplit.setResizeWeight(0.5);
        previewSplit.setBorder(null);
        tabs.addTab("效果预览", null, previewSplit, null);

        JScrollPane firstScroll = new JScrollPane();
        firstScroll.setBorder(new TitledBorder("第一语言"));
        previewSplit.setLeftComponent(firstScroll);

        firstArea = new JTextArea();
        firstArea.setDragEnabled(false);
        firstArea.setOpaque(false);
        firstArea.setEditable(false);
        firstScroll.setViewportView(firstArea);

        JScrollPane secondScroll = new JScrollPane();
        secondScroll.setBorder(new TitledBorder("第二语言"));
        previewSplit.setRightComponent(secondScroll);
        // Both panes share one scroll bar model, so they scroll together and line n on the left
        // stays beside line n on the right.
        secondScroll.getVerticalScrollBar().setModel(firstScroll.getVerticalScrollBar().getModel());

        secondArea = new JTextArea();
        secondArea.setDragEnabled(false);
        secondArea.setOpaque(false);
        secondArea.setEditable(false);
        secondScroll.setViewportView(secondArea);

        getContentPane().setLayout(layout);

        app.daltanix.DaltanixFiles.centerOnScreen(this);

        // With no file given, chooseFile decides what happens. If the user cancels, file stays
        // null and nothing is loaded.
        if (txtFile == null) {
            chooseFile();
        } else {
            file = txtFile;
            startLoading();
        }
    }

    /**
     * Called from the constructor and from the Open File button. A cancelled choice leaves the
     * previous file and text untouched.
     */
    final void chooseFile() {
        FileDialog d = new FileDialog(this, "选择TXT文本文件", FileDialog.LOAD);
        // Both a *.txt pattern and TxtFilenameFilter ask for .txt names only.
        d.setFile("*.txt");
        d.setFilenameFilter(new TxtFilenameFilter(this));
        d.setPreferredSize(new Dimension(900, 500));
        d.setModal(true);
        d.setAlwaysOnTop(true);
        d.setVisible(true);
        // getFile returns null when the user cancels the dialog.
        if (d.getFile() != null) {
            file = new File(d.getDirectory(), d.getFile());
            startLoading();
        }
    }

    /**
     * Loading runs on a newly started thread, and this method returns without waiting for it.
     */
    private void startLoading() {
        new CharsetDetectThread(this).start();
    }

    /**
     * 以指定编码把文件内容读入原文框；UTF编码经readTextFile读取以去掉BOM
     */
    final void loadTempFile(String charset) throws IOException {
        String text;
        // The test ignores case, so names such as UTF-8 and utf-16le all take this path, which
        // passes the file itself instead of rawBytes.
        if (charset.toLowerCase().startsWith("utf")) {
            text = app.daltanix.DaltanixFiles.readTextFile(file, charset);
        } else {
            // An unknown charset name throws UnsupportedEncodingException, which is an
            // IOException, and it propagates to the caller.
            text = new String(rawBytes, charset);
        }
        sourceArea.setText(FfmpegLocator.normalizeText(text));
    }

    /**
     * Returns true only when the text splits into an even number of lines. Example: with odd-first
     * selected, "A1\nB1\nA2\nB2" gives firstArea "A1\nA2\n" and secondArea "B1\nB2\n"; with
     * even-first the two sides swap.
     */
    public final boolean fillPreviewAreas() {
        // The panes are cleared first, so a stale preview disappears even when this call fails.
        firstArea.setText("");
        secondArea.setText("");
        String allText = sourceArea.getText();
        // Blank text, or text with no line break, returns false without the error dialog, so a
        // single line fails silently.
        if (!allText.trim().equals("") && allText.contains("\n")) {
            String[] lines;
            if (ignoreBlankCheck.isSelected()) {
                lines = FfmpegLocator.removeBlankLines(allText).split("\n");
            } else {
                // String.split drops trailing empty strings, so a final newline adds no line.
                // Blank lines in the middle do count on this path.
                lines = allText.split("\n");
            }
            // An odd count means some line has no partner. For example, "A\nB\nC" gives 3 lines
            // and shows the error.
            if (lines.length % 2 != 0) {
                JOptionPane.showMessageDialog(BilingualImportDialog.this, "假设原文包含A、B两种语言\n必须是一行A一行B的格式\n一行A后有多行B是错的，反之亦然\n原文允许包含空白行\n所以去掉空行后，有效行数必须是偶数",
                        "原文不是双数行", JOptionPane.ERROR_MESSAGE);
                return false;
            } else {
                // Steps by two. With an even count the last pair starts at lines.length - 2, so i
                // + 1 stays in range.
                for (int i = 0; i < lines.length - 1; i += 2) {
                    if (oddFirstRadio.isSelected()) {
                        firstArea.append(lines[i]);
                        firstArea.append("\n");
                        secondArea.append(lines[i + 1]);
                        secondArea.append("\n");
                    } else {
                        firstArea.append(lines[i + 1]);
                        firstArea.append("\n");
                        secondArea.append(lines[i]);
                        secondArea.append("\n");
                    }
                }
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Applies the same checks and pairing as fillPreviewAreas, but joins each pair on one line
     * with ⊂↹⊃ between them. It returns "" on any failure, and ContinueListener reads that as a
     * reason to stay open. Example: "Hello\n你好" with odd-first gives "Hello⊂↹⊃你好\n". Only
     * sourceArea is read, so edits in the preview panes are not part of the result.
     */
    public final String buildCombinedText() {
        String allText = sourceArea.getText();
        if (!allText.trim().equals("") && allText.contains("\n")) {
            String[] lines;
            if (ignoreBlankCheck.isSelected()) {
                lines = FfmpegLocator.removeBlankLines(allText).split("\n");
            } else {
                lines = allText.split("\n");
            }
            if (lines.length % 2 != 0) {
                JOptionPane.showMessageDialog(BilingualImportDialog.this, "假设原文包含A、B两种语言\n必须是一行A一行B的格式\n一行A后有多行B是错的，反之亦然\n原文允许包含空白行\n所以去掉空行后，有效行数必须是偶数",
                        "原文不是双数行", JOptionPane.ERROR_MESSAGE);
                return "";
            } else {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < lines.length - 1; i += 2) {
                    if (oddFirstRadio.isSelected()) {
                        builder.append(lines[i]);
                        builder.append("⊂↹⊃");
                        builder.append(lines[i + 1]);
                        builder.append("\n");
                    } else {
                        // With even-first, the second line of each pair goes before the marker.
                        builder.append(lines[i + 1]);
                        builder.append("⊂↹⊃");
                        builder.append(lines[i]);
                        builder.append("\n");
                    }
                }
                return builder.toString();
            }
        } else {
            return "";
        }
    }
}
