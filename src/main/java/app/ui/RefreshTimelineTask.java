/*
 * Runnable wrapper that calls refresh(true) on the given panel when run.
 */
package app.ui;

final class RefreshTimelineTask implements Runnable
{
	private FocusTarget panel;
	
	RefreshTimelineTask(FocusTarget p)
	{
		super();
		this.panel = p;
	}

	@Override
	public final void run() {
		panel.refresh(true);
	}
}
