/*
 * Holds a pixel position with scale and origin values and converts the position to time using the
 * shared TrackLayout.
 */
package org.daltanix.views.ui;

import Settings.TrackLayout;

public class TimelinePosition {
	private TrackLayout model;
	private int position;
	private float scale;
	private float origin;
	
	public TimelinePosition() {
		model = TrackLayout.getInstance();
		position = Integer.MIN_VALUE;
		origin = -1f;
		scale = -1f;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public float getScale() {
		return scale;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}
	
	public void setOrigin(float origin) {
		this.origin = origin;
	}
	
	/**
	 * Position 300 at 100 pixels per second and zoom 1.5 gives 300 / 100 / 1.5 = 2.0.
	 */
	public float getTime() {
		return (float) position / model.getPixelsPerSecond() / model.getHorizontalZoom();
	}
}
