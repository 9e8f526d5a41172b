/*
 * Swing action named "redo" that asks the shared UndoManager to redo the last undone edit, and
 * beeps instead when nothing can be redone.
 */
package app.daltanix;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.UndoManager;

// 重做事件
final class RedoAction extends AbstractAction {

	protected RedoAction(UndoManager undoManager) {
		super("redo");
		this.undoManager = undoManager;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		try {
			this.undoManager.redo();
		} catch (CannotRedoException cre) {
			Toolkit.getDefaultToolkit().beep();
		}
	}

	private final UndoManager undoManager;
}
