package ui.font;

/**
 * <h1>Daltanix - 字体选择分类</h1>
 * <p> <b>FontPart</b> 表示字体选择器中的字体选择/字号选择 </p>
 * 
 */
public enum FontPart {

	/**
	 * Tells a FontCellRenderer whether it serves the font list or the size list.
	 */
	font,size
	
}
