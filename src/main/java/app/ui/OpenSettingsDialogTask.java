package app.ui;

/**
 * Opens the developers' tools dialog later on the event thread; the listener is held but not used.
 */
final class OpenSettingsDialogTask implements Runnable
{
	private TimelineKeyListener keyListener;

	OpenSettingsDialogTask(TimelineKeyListener listener) // constructor
	{
		keyListener = listener;
	}

	@Override
	public final void run()
	{
		(new TestToolsDialog()).setVisible(true);
	}
}
