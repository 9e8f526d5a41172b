/*
 * Builds a fixed-size, non-resizable dialog with two parts. A west column stacks a logo, an image
 * with a caption, and a version line. A scrolling read-only text area fills the rest. All work
 * happens in the constructor: the text is read once as UTF-8 from the help resource
 * Introduction.txt, the window is made 90% opaque where the platform allows it, and the dialog is
 * centred last.
 */
package app.ui;

import com.sun.jna.platform.WindowUtils;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.io.File;
import java.io.IOException;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import org.apache.commons.io.FileUtils;

import app.daltanix.DaltanixFiles;
import icons.ImageResources;
import ui.font.FontManager;

public final class AboutDialog extends JDialog {

    private JTextArea introText;
    private JScrollPane scrollPane;

    public AboutDialog() {

        setResizable(false);
        setIconImage(ImageResources.icon32);
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setTitle("关于ArcTime Pro");
        // Only the 688x420 size really counts here: resizing is disabled, and the centring at the
        // end of the constructor replaces this position.
        setBounds(100, 100, 688, 420);
        setMinimumSize(new Dimension(570, 350));

        setBackground(ColorPalette.bgPanel);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().setBackground(ColorPalette.bgPanel);

        JPanel leftPanel = new JPanel();
        leftPanel.setBorder(new EmptyBorder(20, 20, 15, 20));
        // The vertical gap of 20 separates the logo, the image block and the version line, which
        // sit in the north, centre and south regions.
        leftPanel.setLayout(new BorderLayout(0, 20));
        getContentPane().add(leftPanel, BorderLayout.WEST);

        JLabel logoLabel = new JLabel();
        logoLabel.setVerticalAlignment(SwingConstants.TOP);
        logoLabel.setHorizontalAlignment(SwingConstants.CENTER);
        logoLabel.setIcon(ImageResources.logo);
        leftPanel.add(logoLabel, BorderLayout.NORTH);

        JLabel bottomLabel = new JLabel();
        bottomLabel.setFont(FontManager.sans12);
        bottomLabel.setHorizontalAlignment(SwingConstants.CENTER);
        bottomLabel.setText("<html><center><font color=\"#757575\">版本：Pro 2.2.1<br>官网：product.example</font></center></html>");
        leftPanel.add(bottomLabel, BorderLayout.SOUTH);

        JPanel qrPanel = new JPanel();
        qrPanel.setLayout(new BorderLayout(0, 5));
        leftPanel.add(qrPanel, BorderLayout.CENTER);

        JLabel qrLabel = new JLabel("");
        // The preferred size 230x215 fixes the image cell. In the WEST region this also sets the
        // width of the whole left column, unless another child is wider.
        qrLabel.setPreferredSize(new Dimension(230, 215));
        qrLabel.setHorizontalAlignment(SwingConstants.CENTER);
        qrLabel.setIcon(ImageResources.wechatQr);
        qrPanel.add(qrLabel);

        JLabel qrDetails = new JLabel("<html><center>扫码关注或搜索微信号：DemoAccount<br>QQ交流群：123456789 </center></html>");
        qrDetails.setFont(FontManager.sans12);
        qrDetails.setHorizontalAlignment(SwingConstants.CENTER);
        qrPanel.add(qrDetails, BorderLayout.SOUTH);

        scrollPane = new JScrollPane();
        scrollPane.setBorder(new EmptyBorder(15, 0, 15, 15));
        getContentPane().add(scrollPane, BorderLayout.CENTER);

        introText = new JTextArea();
        introText.setFont(FontManager.sans14);
        // The area is non-opaque so the panel background shows behind the text. Line wrap is on
        // without word wrap, so lines break at any character and Latin words can be split.
        introText.setOpaque(false);
        introText.setEditable(false);
        introText.setLineWrap(true);
        scrollPane.setViewportView(introText);

        //设置窗体透明
        if (WindowUtils.isWindowAlphaSupported()) {
            // Alpha 0.9 makes the whole dialog slightly translucent. Where this is not supported,
            // the call is skipped and the dialog stays fully opaque.
            WindowUtils.setWindowAlpha(this, 0.9F);
        }

        File introductionFile = DaltanixFiles.getResourceFile(false, "help", "Introduction.txt");

        try {
            // If the read fails, the stack trace is printed and the dialog still opens with an
            // empty text area.
            String introduction = FileUtils.readFileToString(introductionFile, "UTF-8");
            introText.setText(introduction);
            // Moving the caret back to the start keeps the scroll pane at the top of the text
            // instead of following the caret to the end.
            introText.setCaretPosition(0);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Centring runs last, so it uses the final dialog size.
        DaltanixFiles.centerOnScreen(this);

    }

}
