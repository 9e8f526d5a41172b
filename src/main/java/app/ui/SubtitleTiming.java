/*
 * Holds one segment's name and its original start and end times for the adjustment dialog.
 */
package app.ui;

final class SubtitleTiming {
	public long startTime;
	public long endTime;
	String lineName;
	private SettingsDialog2 owner;

	SubtitleTiming(SettingsDialog2 dialog) {
		owner = dialog;
		startTime = 0;
		endTime = 0;
		lineName = "";
	}
}
