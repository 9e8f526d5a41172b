/*
 * Asks for a new ASS style name on each click and adds a style with that name to AssStyleManager,
 * unless the name is empty or already taken.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;

import app.ass.AssStyle;
import app.ass.AssStyleManager;

final class NewStyleListener extends MouseAdapter {

	private StyleManagerPanel owner;

	NewStyleListener(StyleManagerPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void mouseClicked(MouseEvent e) {
		String msg = "请输入新ASS样式的名称\n不要带有特殊标点\n尽量只使用英文和数字\n不可以和其他样式的名称重复";
		String title = "StyleName";
		StyleManagerPanel parent = this.owner;
		String s = JOptionPane.showInputDialog(parent, msg, title);
		// Cancelling the dialog gives null and an empty entry gives "", and both end without
		// adding anything.
		if (s == null || s.equals("")) {
			return;
		} else {
			for (int j = 0; j < AssStyleManager.getInstance().getStyleCount(); j++) {
				// The comparison is exact and case sensitive: with "Default" present, entering
				// "Default" is refused with a message, but "default" is added.
				if (AssStyleManager.getInstance().getStyle(j).getName().equals(s)) {
					title = "未添加样式";
					msg = "新建样式名称不可以和现有样式重复。";
					JOptionPane.showMessageDialog(parent, msg, title, JOptionPane.PLAIN_MESSAGE);
					return;
				}
			}
			AssStyleManager.getInstance().addStyle(new AssStyle(s));
			return;
		}
	}
}
