/*
 * Starts a TimelineGeneratorThread that fills the timeline with sample segments, then disposes the
 * test tools dialog.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class GenerateTimelineAction implements ActionListener {

	GenerateTimelineAction(TestToolsDialog dialog) {
		mainFrame = dialog;
	}

	private TestToolsDialog mainFrame;

	@Override
	public final void actionPerformed(ActionEvent e) {
		new TimelineGeneratorThread(mainFrame).start();
		mainFrame.dispose();
	}

}
