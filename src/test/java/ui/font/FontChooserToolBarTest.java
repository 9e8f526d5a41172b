/*
 * Checks that highlighting a face in the font list's renderer previews it to font listeners, and
 * that closing the popup without a choice reports the selected face again.
 */
package ui.font;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Font;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class FontChooserToolBarTest {

	@Test
	void aFaceHoveredInTheOpenListIsNoLongerCurrentOnceTheListClosesWithoutAChoice() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			FontChooserToolBar toolBar = new FontChooserToolBar();
			Font[] current = { null };
			toolBar.addFontListener(font -> current[0] = font);
			// The combo box is taken as the second component of the toolbar's first panel.
			JComboBox fonts = (JComboBox) ((JPanel) toolBar.getComponent(0)).getComponent(1);
			// Picks an index other than the selected one, so the preview differs from the current
			// face.
			int hovered = fonts.getSelectedIndex() == 0 ? 1 : 0;
			fonts.getRenderer().getListCellRendererComponent(new JList(), fonts.getItemAt(hovered), hovered, true, false);
			assertEquals(fonts.getItemAt(hovered), current[0].getName());
			// Simulates the popup closing with no new selection.
			fonts.firePopupMenuWillBecomeInvisible();
			assertEquals(fonts.getSelectedItem(), current[0].getName());
		});
	}
}
