/*
 * Once conversion has finished, retitles the SpectrogramThread dialog and makes its progress bar
 * indeterminate for the rendering phase.
 */
package app.export;

final class SpectrogramTitleTask implements Runnable {

	private SpectrogramThread owner;

	SpectrogramTitleTask(SpectrogramThread owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		this.owner.dialog.setTitle("渲染频谱图…");
		this.owner.progressBar.setIndeterminate(true);
	}

}
