/*
 * A button that shows one vocabulary word in a TranslateDialog. Clicks go to
 * VocabularyButtonListener, and the chip itself accepts string drops. Dropping text onto the "+"
 * chip adds a new word through the dialog; dropping onto any other chip replaces that chip's text.
 * paintBorder also draws the chip's position in its parent as a small number.
 */
package app.ui;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.io.IOException;

import javax.swing.JButton;

import ui.font.FontManager;

final class WordChip extends JButton implements DropTargetListener {

    /**
     * This field is package-visible so the listener can reach the dialog's wordsPanel and
     * transArea.
     */
    TranslateDialog panel;

    public WordChip(TranslateDialog panel, String text) {
        super(text);
        this.panel = panel;
        setOpaque(false);
        setFocusable(false);
        setToolTipText("<html>单击将该词汇插入到译文<br>右键单击删除该词汇</html>");
        // The DropTarget registers itself with this component, so no reference needs to be kept;
        // only copy actions are allowed.
        new DropTarget(this, DnDConstants.ACTION_COPY, this);
        addMouseListener(new VocabularyButtonListener(this));
    }

    @Override
    public final void dragEnter(DropTargetDragEvent dtde) {
    }

    @Override
    public final void dragExit(DropTargetEvent dte) {
    }

    @Override
    public final void dragOver(DropTargetDragEvent dtde) {
    }

    @Override
    public final void drop(DropTargetDropEvent dtde) {
        // Only drops that offer a string flavor are accepted and handled.
        if (dtde.isDataFlavorSupported(DataFlavor.stringFlavor)) {
            dtde.acceptDrop(DnDConstants.ACTION_COPY);
            try {
                String str = (String) dtde.getTransferable().getTransferData(DataFlavor.stringFlavor);
                // dropping onto the "+" chip adds a new word, otherwise the chip's word is replaced
                if (getText().equals("<html>＋</html>")) {
                    panel.addWord(str);
                } else {
                    setText(str);
                }
            } catch (UnsupportedFlavorException | IOException e) {
                // Transfer failures are swallowed, and the drop is still reported as complete.
                ;
            }
            dtde.dropComplete(true);
        }
    }

    @Override
    public final void dropActionChanged(DropTargetDragEvent dtde) {
    }

    @Override
    protected final void paintBorder(Graphics g) {

        super.paintBorder(g);

        Graphics2D g2d = (Graphics2D) g;
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.setColor(ColorPalette.gray150);
        g2d.setFont(FontManager.roboto12);

        // The search starts at index 1, so the parent's first component never gets a number; it
        // stops at the first match.
        int pos = 0;
        for (int i = 1; i < getParent().getComponentCount(); i++) {
            if (getParent().getComponent(i) == this) {
                pos = i;
                break;
            }
        }
        // Only positions 1 to 9 get a digit, drawn at (6,16). For example, the fourth component in
        // the parent has index 3 and shows "3".
        if (pos > 0 && pos < 10) {
            g2d.drawString(pos + "", 6, 16);
        }

        g2d.dispose();

    }

}
