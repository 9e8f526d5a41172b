/*
 * A 120 by 50 tile with a two-pixel grey border that shows the given text. It keeps its
 * CaptionFetchDialog for LinkClickListener, which takes the address from the panel's component
 * name rather than from this text.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.LineBorder;

final class LinkPanel extends JPanel {

    private JLabel textLabel = new JLabel();

    CaptionFetchDialog dialog;

    public LinkPanel(CaptionFetchDialog dialog, String _text) {
        super();
        this.dialog = dialog;
        setPreferredSize(new Dimension(120, 50));
        setLayout(new BorderLayout());
        textLabel.setText(_text);
        add(textLabel, BorderLayout.CENTER);
        setBorder(new LineBorder(ColorPalette.gray60, 2));
        addMouseListener(new LinkClickListener(this));
    }
}
