/*
 * Builds a popup menu of six commands, each backed by its own ActionListener that receives this
 * menu at construction. The listeners then act mostly on singletons such as FocusTarget and
 * Timeline. Only the scroll-speed listener reads the menu back, to parent its input dialog. All
 * items are created first and added at the end, split into groups by three separators.
 */
package app.menu;

import java.awt.event.KeyEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;

import uk.co.caprica.vlcj.runtime.RuntimeUtil;

public final class MenuLabel extends JPopupMenu {
	private JMenuItem refreshItem;
	private JMenuItem selectAllItem;
	private JMenuItem selectTrackItem;
	private JMenuItem insertBlankItem;
	private JMenuItem insertParagraphItem;
	private JMenuItem scrollSpeedItem;

	/**
	 * Leaves the menu empty: no item is created, so all six item fields stay null.
	 */
	public MenuLabel() {

	}

	public MenuLabel(String title) {
		super(title);

		final MenuLabel menuLabel = this;

		refreshItem = new JMenuItem("刷新");
		refreshItem.setAccelerator(KeyStroke.getKeyStroke("F5"));
		refreshItem
				.addActionListener(new RefreshListener(menuLabel));

		insertBlankItem = new JMenuItem("插入空白字幕块");
		insertBlankItem.setAccelerator(KeyStroke.getKeyStroke("ENTER"));
		insertBlankItem
				.addActionListener(new InsertBlankListener(menuLabel));

		insertParagraphItem = new JMenuItem("插入段落");
		insertParagraphItem
				.addActionListener(new ShowParagraphListener(menuLabel));

		selectAllItem = new JMenuItem("全选");
		// Select all is bound to Command+A on macOS and Ctrl+A elsewhere; the track-selection item
		// below uses the same keys with Shift added.
		if (RuntimeUtil.isMac()) {
			selectAllItem
					.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A,
							KeyEvent.META_MASK, false));
		} else {
			selectAllItem
					.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A,
							KeyEvent.CTRL_MASK, false));
		}
		selectAllItem.addActionListener(
				new SelectAllListener(menuLabel));

		selectTrackItem = new JMenuItem("选中当前轨道中的字幕块");
		if (RuntimeUtil.isMac()) {
			selectTrackItem
					.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A,
							KeyEvent.META_MASK | KeyEvent.SHIFT_MASK, false));
		} else {
			selectTrackItem
					.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A,
							KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK, false));
		}
		selectTrackItem.addActionListener(
				new SelectTrackListener(menuLabel));

		scrollSpeedItem = new JMenuItem("调整鼠标滚动速度");
		scrollSpeedItem
				.addActionListener(new ScrollSpeedListener(menuLabel));

		// Display order differs from creation order: refresh, then the two selection items, then
		// the two insert items, then scroll speed.
		add(refreshItem);
		addSeparator();
		add(selectAllItem);
		add(selectTrackItem);
		addSeparator();
		add(insertBlankItem);
		add(insertParagraphItem);
		addSeparator();
		add(scrollSpeedItem);
	}
}
