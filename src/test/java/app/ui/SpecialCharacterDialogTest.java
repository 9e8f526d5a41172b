/*
 * Opens the special-character dialog and polls for up to 5 s (50 × 100 ms) until its text area is
 * filled. It then checks that the file read was resources/SpecialCharacter.txt under the working
 * directory and that the text includes a star.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;

class SpecialCharacterDialogTest {

	@Test
	void specialCharacterFileLoads() throws Exception {
		SpecialCharacterDialog dialog = new SpecialCharacterDialog();
		for (int i = 0; i < 50 && dialog.textArea.getText().isEmpty(); i++) {
			Thread.sleep(100);
		}
		assertTrue(new File("resources", "SpecialCharacter.txt").getAbsoluteFile().equals(dialog.dictionaryFile.getAbsoluteFile()));
		assertTrue(dialog.textArea.getText().contains("★"));
		dialog.dispose();
	}
}
