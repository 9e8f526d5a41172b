/*
 * Swing action named "undo" that asks the shared UndoManager to revert the last edit, and beeps
 * instead when nothing is left to undo.
 */
package app.daltanix;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoManager;

// 撤销事件
final class UndoAction extends AbstractAction {

	protected UndoAction(UndoManager undoManager) {
		super("undo");
		this.undoManager = undoManager;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		try {
			this.undoManager.undo();
		} catch (CannotUndoException cue) {
			Toolkit.getDefaultToolkit().beep();
		}
	}

	private final UndoManager undoManager;
}
