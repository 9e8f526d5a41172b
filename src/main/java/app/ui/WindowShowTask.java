/*
 * Runnable whose run makes the owning TranslateDialog visible.
 */
package app.ui;

/** 翻译窗口显示 **/
final class WindowShowTask implements Runnable {

	private TranslateDialog owner;

	WindowShowTask(TranslateDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.setVisible(true);
	}
}
