package app.export;

import app.ui.TimelinePanel;

final class ResetPlayerTask implements Runnable {

	private WaveformLoader owner;

	ResetPlayerTask(WaveformLoader owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		TimelinePanel.getInstance().relayout();
	}
}
