/*
 * Renders the rows of the toolbar's font and size lists. In the font list each family name is
 * drawn in its own typeface at the toolbar's selected size, and the highlighted row's index is
 * passed back to the toolbar so the previewed font follows the mouse.
 */
package ui.font;

import java.awt.Component;
import java.awt.Font;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComponent;
import javax.swing.JList;

/**
 * <h1>Daltanix - 字体选择器的下拉选择器渲染</h1>
 * <p>
 * &nbsp;&nbsp;<b>FontCellRenderer</b> 是字体选择器的下拉自定义渲染器<br>
   字体选择器的下拉列表以自定义列表显示，包括字体名称和字号
 * </p>
 *
 * */
public final class FontCellRenderer extends DefaultListCellRenderer {

    private final FontChooserToolBar toolBar;

	private final FontPart target;


	public FontCellRenderer(FontChooserToolBar toolBar, FontPart part) {

		this.toolBar = toolBar;
		target = part;
	}

	@Override
	public final Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
			boolean cellHasFocus) {

		JComponent rendererComp = (JComponent) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

		// 如果是字体选择则按照字体渲染所有字体为对应字体
		if (target.equals(FontPart.font)) {
			String fontName = (String) value;
			Font renderFont = new Font(fontName, Font.PLAIN, toolBar.getSelectedSize());
			rendererComp.setFont(renderFont);
		}

		// 记录选中的字体
		if (isSelected && index != -1) {
			// index is -1 when the combo paints its closed display box, and that case is skipped
			// so only rows of the open list move the toolbar's indices. Because this runs on every
			// repaint of the highlighted row, the setters are left to suppress repeats.
			if (target.equals(FontPart.font)) {
				toolBar.setFontIndex(index);
			} else if (target.equals(FontPart.size)) {
				toolBar.setSizeIndex(index);
			}
		}

		return rendererComp;
	}
}
