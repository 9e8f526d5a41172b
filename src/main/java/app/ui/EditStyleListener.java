/*
 * Mouse listener whose clicks call StyleManagerPanel.openStyleEditor, which queues the style edit
 * dialog on the Swing event queue.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** 打开样式编辑窗口事件 **/
final class EditStyleListener extends MouseAdapter {
	private StyleManagerPanel owner;

	EditStyleListener(StyleManagerPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void mouseClicked(MouseEvent event) {
		this.owner.openStyleEditor();
	}
}
