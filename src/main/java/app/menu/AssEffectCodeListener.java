/*
 * Prompts for an ASS effect code and writes the entered text to the dialogue of every selected
 * segment, prefilling the prompt from the current selection.
 */
package app.menu;

import app.ui.Segment;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class AssEffectCodeListener implements ActionListener {
	private final SubtitleStyleMenu subtitleStyleMenu;

	AssEffectCodeListener(SubtitleStyleMenu subtitleStyleMenu) {
		this.subtitleStyleMenu = subtitleStyleMenu;
	}

	@Override
	public final void actionPerformed(ActionEvent arg0) {
		if (this.subtitleStyleMenu.updating) {
			return;
		}

		String maskingStr = "";

		// The prefill is the first non-empty effect in selection order, so effects "", "a", "b"
		// give "a", and an all-empty selection gives "".
		for (Segment segment : this.subtitleStyleMenu.selectedLines) {
			if (!"".equals(segment.getDialogue().getV4Effect())) {
				maskingStr = segment.getDialogue().getV4Effect();
				break;
			}
		}

		String inputStr = JOptionPane.showInputDialog(null, "设置ASS效果代码", maskingStr);

		// Cancelling returns null and changes nothing; confirming an empty field clears the effect
		// on every selected dialogue.
		if (inputStr != null) {
			for (Segment seg : this.subtitleStyleMenu.selectedLines) {
				seg.getDialogue().setV4Effect(inputStr);
			}
		}
	}
}
