package app.ui;

/**
 * Opens the about dialog (with the help text) later on the event thread; the listener is unused.
 */
final class OpenHelpDialogTask implements Runnable
{
	private TimelineKeyListener keyListener;

	OpenHelpDialogTask(TimelineKeyListener listener) // constructor
	{
		keyListener = listener;
	}

	@Override
	public final void run()
	{
		(new AboutDialog()).setVisible(true);
	}
}
