/*
 * Moves the horizontal scrollbar to 100 pixels left of the cursor; the [ key handler queues it
 * with invokeLater.
 */
package app.ui;

final class ScrollToCaretLeftTask implements Runnable
{
	private TimelineKeyListener keyListener;

	ScrollToCaretLeftTask(TimelineKeyListener listener) // constructor
	{
		keyListener = listener;
	}

	@Override
	public final void run()
	{
		keyListener.panel.getScrollPane().getHorizontalScrollBar().setValue(keyListener.panel.cursorX - 100);
	}
}
