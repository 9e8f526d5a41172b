/*
 * Single-line text field with adjustable padding; setPadding and setInset both replace the border
 * with an empty border of one width on all four sides.
 */
package app.subtitle2;

import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * 原文/译文输入框：单行文本框，可设内边距。也用作表格单元格的编辑器（DefaultCellEditor）。
 */
public class TransTextArea extends JTextField {
	public TransTextArea() {
		super();
	}
	
	/**
	 * 四周留出 inset 像素的内边距
	 */
	public void setInset(int inset) {
		setBorder(new EmptyBorder(inset, inset, inset, inset));
	}
	
	public void setPadding(int padding) {
		setInset(padding);
	}
}
