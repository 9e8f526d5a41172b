package app.ui;

import org.daltanix.main.CanvasHost;

/**
 * 设置Block的Tooltip的Runnable
 *
 */
final class TooltipUpdater
    implements Runnable {

	/**
	 * Segment对象
	 */
	private Segment owner;

	/**
	 * 文本
	 */
	private final String text;

	/**
	 * Constructs a TooltipUpdater with the specified Block and text to update.
	 *
	 * @param b
	 * @param t
	 */
	TooltipUpdater(Segment b, String t) {
		this.owner = b;
		this.text = t;
	}

	/**
	 * Sets the tooltip for the current Block, repaints its parent and refreshes it while it is active.
	 */
	public final void run() {
		owner.setToolTipText(text);
		// The parent is repainted because segments draw their text themselves. An active segment
		// is also refreshed in the sink so that the new text shows.
		if (owner.getParent() != null) owner.getParent().repaint();
		if (owner.active) CanvasHost.getInstance().getSink().refresh(owner);
	}
}
