/*
 * A toolbar that lets the user pick a font family, size, bold and italic, and reports each
 * resulting Font to the single registered FontListener. It keeps its own fontIndex and sizeIndex,
 * which are changed by the combos' item events and also by FontCellRenderer while a list is open,
 * so hovering previews a font. Closing the popup puts the indices back to the combos' real
 * selection. Every route ends in updateFont, which builds a Font from the two indices and the
 * check boxes, unless setCurrentFont is moving the controls.
 */
package ui.font;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * <h1>Daltanix - 轻GUI字体选择工具栏</h1>
 * <p> 
 *   FontChooserToolBar 是字体、字号、粗体和斜体的选择控件。<br>
 * </p>
 * 
 */
public final class FontChooserToolBar extends JToolBar implements ItemListener, PopupMenuListener
{

	/** 字体选择列表 */
	private final JComboBox fontCombo;
	/** 字号选择列表 */
	private final JComboBox sizeCombo;
	/** 粗体选择 */
	private final JCheckBox boldCheck;
	/** 斜体选择 */
	private final JCheckBox italicCheck;
	/** 字体侦听器列表 */
	private final List listeners = new ArrayList();
	
	/** 可选字号列表 */
	private final Integer[] sizeOptions = new Integer[]{7,8,9,10,11,12,14,18,20,22,24,36};
	/** 默认字号索引 */
	private final int defaultSizeIndex = 5;
	
	/** 当前字体的索引 */
	private int fontIndex = -1;
	/** 当前所选字号的索引 */
	private int sizeIndex = defaultSizeIndex;

	/**
	 * True only while setCurrentFont moves the controls, so the item events it triggers do not
	 * broadcast partial fonts.
	 */
	private boolean updating = false;

	public FontChooserToolBar()
	{

		// 构建UI
		final GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();

		/* 可用字体列表 */
		final String[] fontNames = ge.getAvailableFontFamilyNames();

		final JPanel panel = new JPanel();
		/* 字体选择框 */
		fontCombo = new JComboBox(fontNames);
		fontCombo.setRenderer(new FontCellRenderer(this, FontPart.font));
		fontIndex = fontCombo.getSelectedIndex();
		fontCombo.addItemListener(this);
		fontCombo.addPopupMenuListener(this);
		panel.add(new JLabel("字体: "));
		panel.add(fontCombo);

		/* 字号选择框 */
		sizeCombo = new JComboBox(sizeOptions);
		sizeCombo.setRenderer(new FontCellRenderer(this, FontPart.size));
		// Index 5 is the value 12 in sizeOptions and matches sizeIndex's starting value; the item
		// listener is attached only afterwards, so this selection notifies nobody.
		sizeCombo.setSelectedIndex(defaultSizeIndex);
		sizeCombo.addItemListener(this);
		sizeCombo.addPopupMenuListener(this);
		panel.add(new JLabel("字号: "));
		panel.add(sizeCombo);

		/** 加粗选择框 */
		boldCheck = new JCheckBox("加粗");
		boldCheck.addItemListener(this);
		panel.add(boldCheck);

		/** 斜体选择框 */
		italicCheck = new JCheckBox("倾斜");
		italicCheck.addItemListener(this);
		panel.add(italicCheck);

		add(panel, BorderLayout.CENTER);
		this.setVisible(true);

	}
	/**
	 * 设置当前选择的字体Index
	 * */
	public void setFontIndex(int index)
	{

		// Equal indices return early, so repeated renderer calls for the same hovered row do not
		// notify again.
		if (this.fontIndex != index)
		{

			this.fontIndex = index;
			updateFont();

		}
	}
	/**
	 * 设置当前选择的字号index
	 * */
	public void setSizeIndex(int index)
	{

		if (sizeIndex != index)
		{
			sizeIndex = index;
			updateFont();

		}
	}
	/**
	 * 设置当前字体
	 * */
	public final void setCurrentFont(Font font){
		
		// 不允许在更新过程中执行状态刷新
		updating = true;
		
		// setSelectedItem selects only an entry equal to the given name; if none matches, the
		// previous family stays selected and fontIndex is read back from it.
		fontCombo.setSelectedItem(font.getName());
		fontCombo.setFont(font);
		System.out.println("JFontChooserToolBar.setCurrentSelectedFont()");
		fontIndex = fontCombo.getSelectedIndex();

		/* 当前选择的字号 */
		sizeCombo.setSelectedItem(font.getSize());
		// The size is boxed to Integer and matches only exact entries of sizeOptions, so 12
		// selects index 5 while a size such as 13 leaves the previous size in place.
		sizeIndex = sizeCombo.getSelectedIndex();

		boldCheck.setSelected(font.isBold());
		italicCheck.setSelected(font.isItalic());
		
		// 更新完毕，恢复状态刷新
		updating = false;
	}
	
	/**
	 * 获取当前字号
	 * */
	public final int getSelectedSize(){
		
		// Uses the combo's committed selection rather than sizeIndex, so font rows render at the
		// chosen size even while the size list is being hovered.
		return (Integer)sizeCombo.getSelectedItem();
	}
	/**
	 * 设置字体侦听器（替换已有的侦听器）
	 * */
	public void addFontListener(FontListener listener)
	{
		// Clearing first means at most one listener is held; a second call replaces the first.
		listeners.clear();
		listeners.add(listener);
	}

	/**
	 * 通知侦听器
	 * */
	private void notifyListeners(Font font)
	{

		for (Iterator iterator = listeners.iterator(); iterator.hasNext();)
		{

			FontListener listener = (FontListener) iterator.next();

			listener.onFontChanged(font);
		}
	}

	private void updateFont()
	{
		if(!updating){
			// fontIndex takes the combo's initial selection in the constructor, so this gets the
			// displayed family.
			String font = (String) fontCombo.getItemAt(fontIndex);

			/* 当前选择的字号 */
			Integer size = (Integer) sizeCombo.getItemAt(sizeIndex);
	
			/* 当前选择的风格 */
			int style = 0;
			if (boldCheck.isSelected() && italicCheck.isSelected())
			{
				// BOLD and ITALIC are separate bits, so their sum is the same as BOLD | ITALIC.
				style = Font.BOLD + Font.ITALIC;
			}
			else if (boldCheck.isSelected())
			{
				style = Font.BOLD;
			}
			else if (italicCheck.isSelected())
			{
				style = Font.ITALIC;
			}
	
			notifyListeners(new Font(font, style, size));
			
		}
	}
	@Override
	public final void itemStateChanged(ItemEvent evt){
		
		// Only combo events change an index; check box events fall through and just rebuild the
		// style. A combo change fires both a DESELECTED and a SELECTED event, so updateFont runs
		// twice with the same result.
		if (evt.getSource() == fontCombo)
			fontIndex = fontCombo.getSelectedIndex();
		else if (evt.getSource() == sizeCombo)
			sizeIndex = sizeCombo.getSelectedIndex();
		updateFont();
		
		fontCombo.revalidate();
		sizeCombo.revalidate();
	}

	/**
	 * The open list shows each hovered entry; once it closes, with or without a choice, the combos'
	 * own selection is current again.
	 */
	@Override
	public final void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
		// Each setter notifies only if its index differs, so closing after hovering can send up to
		// two fonts, first for the family and then for the size.
		setFontIndex(fontCombo.getSelectedIndex());
		setSizeIndex(sizeCombo.getSelectedIndex());
	}

	@Override
	public final void popupMenuWillBecomeVisible(PopupMenuEvent e) {
	}

	@Override
	public final void popupMenuCanceled(PopupMenuEvent e) {
	}

}
