/*
 * Moves the horizontal scrollbar to 100 pixels left of the cursor; the ] key handler queues it
 * with invokeLater when the cursor leaves view.
 */
package app.ui;

final class ScrollToCaretRightTask implements Runnable
{
	private TimelineKeyListener keyListener;

	ScrollToCaretRightTask(TimelineKeyListener listener) // constructor
	{
		keyListener = listener;
	}

	@Override
	public final void run()
	{
		keyListener.panel.getScrollPane().getHorizontalScrollBar().setValue(keyListener.panel.cursorX - 100);
	}
}
