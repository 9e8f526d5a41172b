/*
 * Paints a row header beside a text component. For every line of its document it draws either the
 * 1-based line number, highlighting the caret's line, or the line's character count, highlighting
 * lines longer than the TrackLayout maximum. The constructor registers the view as a listener on
 * the document and on the caret, so edits and caret moves trigger a repaint. getPreferredSize
 * takes its height from the text component, so the header scrolls with the text in a JScrollPane
 * row header.
 */
package EditorViews;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;

import Settings.TrackLayout;

/**
 * 文本框的行头（放在 JScrollPane 的 row header）。
 * LINE_NUM：显示行号，高亮光标所在行；LINE_LENGTH：显示每行字数，高亮超过最大字数的行。
 */
public class LineNumberView extends JComponent implements DocumentListener, CaretListener {
	/**
	 * The component whose lines, caret position and font drive all painting and sizing; fixed at
	 * construction.
	 */
	private final JTextComponent text;
	private RowHeaderMode mode = RowHeaderMode.LINE_NUM;
	private Color highlightColor = Color.ORANGE;
	
	public LineNumberView(JTextComponent text) {
		this.text = text;
		setOpaque(true);
		setFont(text.getFont());
		text.getDocument().addDocumentListener(this);
		text.addCaretListener(this);
	}
	
	public void setMode(RowHeaderMode mode) {
		this.mode = mode;
		// Repaint so the new mode shows without waiting for an edit or caret move.
		repaint();
	}
	
	public void setHighlightColor(Color color) {
		this.highlightColor = color;
		repaint();
	}
	
	@Override
	public Dimension getPreferredSize() {
		FontMetrics fm = getFontMetrics(getFont());
		int lines = text.getDocument().getDefaultRootElement().getElementCount();
		// At least three digit widths are reserved, so the width only grows past 999 lines; e.g.
		// 1500 lines gives 4 digits, i.e. four widths of '0' plus 12 pixels of padding.
		int digits = Math.max(3, String.valueOf(lines).length());
		return new Dimension(fm.charWidth('0') * digits + 12, text.getPreferredSize().height);
	}
	
	@Override
	protected void paintComponent(Graphics g) {
		g.setColor(getBackground());
		Rectangle clip = g.getClipBounds();
		g.fillRect(clip.x, clip.y, clip.width, clip.height);
		g.setFont(getFont());
		FontMetrics fm = g.getFontMetrics();
		Element root = text.getDocument().getDefaultRootElement();
		// Index of the line holding the caret, compared with i in line-number mode.
		int caretLine = root.getElementIndex(text.getCaretPosition());
		int maxLength = TrackLayout.getInstance().getMaxLength();
		for (int i = 0; i < root.getElementCount(); i++) {
			Element line = root.getElement(i);
			Rectangle r;
			try {
				// Each line's first offset is mapped to view coordinates; a line that cannot be
				// mapped is skipped.
				java.awt.geom.Rectangle2D r2 = text.modelToView2D(line.getStartOffset());
				r = r2 == null ? null : r2.getBounds();
			} catch (BadLocationException e) {
				continue;
			}
			// Lines outside the clip are not drawn, but every line is still mapped to find out.
			if (r == null || r.y + r.height < clip.y || r.y > clip.y + clip.height) continue;
			String label;
			boolean highlight;
			if (mode == RowHeaderMode.LINE_LENGTH) {
				// 行尾的换行符不计入字数
				int length = line.getEndOffset() - line.getStartOffset() - (i < root.getElementCount() - 1 ? 1 : 0);
				// e.g. a line that is not the last and spans offsets 10 to 16 gives 16 - 10 - 1 =
				// 5.
				label = String.valueOf(length);
				highlight = length > maxLength;
			} else {
				label = String.valueOf(i + 1);
				highlight = i == caretLine;
			}
			g.setColor(highlight ? highlightColor : getForeground());
			// Labels are right-aligned 6 pixels from the right edge, with the baseline one ascent
			// below the line's top.
			g.drawString(label, getWidth() - fm.stringWidth(label) - 6, r.y + fm.getAscent());
		}
	}
	
	@Override
	public void insertUpdate(DocumentEvent e) {
		// Inserting or removing text can change the line count and so the digit width, hence
		// revalidate before repaint.
		revalidate();
		repaint();
	}
	
	@Override
	public void removeUpdate(DocumentEvent e) {
		revalidate();
		repaint();
	}
	
	@Override
	public void changedUpdate(DocumentEvent e) {
		// Attribute changes leave the line count unchanged, so a repaint is enough.
		repaint();
	}
	
	@Override
	public void caretUpdate(CaretEvent e) {
		// Repainting moves the highlight to the caret's new line.
		repaint();
	}
}
