/*
 * Static helpers check the session, credits and privileges, and they turn the timeline into a text
 * subtitle listing held in the static builder bu. Instances are privilege records with an id,
 * title, label, timeout and verified and premium flags, which isSlot1Active and isSlot2Active look
 * up by key. buildSubtitleFile must run before exportSubtitlesToFile, which writes whatever bu
 * holds.
 */
package app.login;

import app.ui.ToastDialog;
import app.ui.Segment;
import Settings.TrackLayout;
import Strings.Strings;
import app.subtitle.Timeline;
import app.subtitle.Timecode;
import app.daltanix.DaltanixFiles;
import app.ffmpeg.FfmpegLocator;

import java.io.File;
import java.io.IOException;

public class SubtitleExporter2
{
	private int id;

	private String title;

	private String label;

	private int timeout = 1000;

	private boolean paused = false;

	private boolean verified = false;

	private boolean premium = false;

	private static String[][] ranges;

	private static StringBuilder bu;

	/**
	 * Returns false when there is no session. The amount sent is the negated absolute value, so 5
	 * and -5 both send -5, and only an OK result refreshes credit and returns true.
	 */
	public static boolean trySubmit(int value, String serial) {
		if (SessionManager.getInstance().getSession() == null) {
			return false;
		}
		int val = Math.abs(value);
		int fee = val > 0 ? -val : val;
		ResultCode result = UcenterApi.deductCredit(fee, serial);
		switch (result)
		{
			case OK:
				UcenterApi.fetchCredit();
				return true;
			default:
				return false;
		}
	}

	/**
	 * The toast appears whenever no session exists; the returned flag reflects the session as it
	 * was before any dialog opened.
	 */
	public static boolean requireLogin(boolean showWarning) {
		boolean isLoggedIn = SessionManager.getInstance().getSession() != null;
		if (isLoggedIn == false) {
			ToastDialog.show(Strings.loginRequired);
			// 提示后打开登录窗口
			if (showWarning) {
				new LoginDialog().setVisible(true);
			}
		}
		return isLoggedIn;
	}

	public static String getCurrentUser() {
		String userId = null;
		if (SessionManager.getInstance().getSession() != null) {
			userId = SessionManager.getInstance().getSession().getUserId();
		}
		return userId;
	}

	/**
	 * Code 5 drops milliseconds to whole seconds, converts them to hours, scales by creditLimit
	 * and adds 1, so 7,200,000 ms is 2.0 h and with a creditLimit of 3 gives 7. Code 6 scales
	 * whole seconds by flag, and any other code returns -1.
	 */
	public static int toFrames(long interval, String code) {
		int ret = -1;
		if (code.equals("5")) {
			int period = (int) (interval / 1000 / 3600.0F * UcenterApi.creditLimit) + 1;
			ret = period;
		} else if (code.equals("6")) {
			int period = (int) (interval / 1000 * UcenterApi.flag) + 1;
			ret = period;
		}
		return ret;
	}

	/**
	 * Privileges are read only when a session exists, and the entry under key 1 must be an
	 * instance of this class; isSlot2Active does the same with key 2.
	 */
	public static boolean isSlot1Active(boolean showWarning) {
		boolean value = false;
		if (SessionManager.getInstance().getSession() != null
				&& ((SubtitleExporter2) PrivilegeManager.getInstance().getPrivileges().get("1")).isVerified()) {
			value = true;
		}
		if (value == false && showWarning) {
			ToastDialog.show(Strings.privilegeRequired);
		}
		return value;
	}

	public static boolean isSlot2Active(boolean showWarning) {
		boolean value = false;
		if (SessionManager.getInstance().getSession() != null
				&& ((SubtitleExporter2) PrivilegeManager.getInstance().getPrivileges().get("2")).isVerified()) {
			value = true;
		}
		if (value == false && showWarning) {
			ToastDialog.show(Strings.privilegeRequired);
		}
		return value;
	}

	public static void startBackgroundTask() {
		new AutoLoginThread().start();
		BootLogApi.startBootLogThread();
	}

	public SubtitleExporter2(int id) {
		super();
		this.id = id;
	}

	public int getId() {
		return this.id;
	}

	public String getLabel() {
		return this.label;
	}

	protected void setLabel(String label) {
		this.label = label;
	}

	public int getTimeout() {
		return this.timeout;
	}

	protected void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	public boolean isAvailable() {
		return false;
	}

	public String getDetail() {
		return null;
	}

	public String getTitle() {
		return this.title;
	}

	protected void setTitle(String title) {
		this.title = title;
	}

	public boolean isVerified() {
		return this.verified;
	}

	protected void setVerified(boolean b) {
		this.verified = b;
	}

	public boolean isPremium() {
		return this.premium;
	}

	protected void setPremium(boolean premium) {
		this.premium = premium;
	}

	/**
	 * Returns null if FfmpegLocator is not ready or the write fails; line feeds become CR LF and
	 * the file is written as UTF-8.
	 */
	public static String exportSubtitlesToFile() {
		if (FfmpegLocator.isReady() == false) {
			return null;
		}
		try {
			File exportFile = new File(FfmpegLocator.getOutputDir(), FfmpegLocator.getOutputName() + ".encore.txt");
			DaltanixFiles.writeFileText(exportFile, bu.toString().replace("\n", "\r\n"), "UTF-8");
			return exportFile.getAbsolutePath();
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Writes one entry per interval between consecutive time points. For points 0, 1000 and 2500
	 * and a layer-1 segment spanning 0 to 2000, the probes 1 and 1001 both fall strictly inside
	 * the segment, which gives two entries.
	 */
	public static void buildSubtitleFile(boolean writeHint, boolean used) {
		ranges = new String[Timeline.getInstance().getSegments().size()][4];
		Timeline.getInstance().prepare();

		bu = new StringBuilder();
		int j = 1;
		for (int i=0; i < Timeline.getInstance().getSegments().size(); i ++) {
			// Marked segments and segments on disabled tracks become null rows; the columns are
			// start, end, layer and text.
			if (!((Segment)Timeline.getInstance().getSegments().get(i)).isMarked() && Timeline.getInstance().trackEnabled[((Segment)Timeline.getInstance().getSegments().get(i)).getLayer()]) {
				ranges[i][0] = "" + ((Segment)Timeline.getInstance().getSegments().get(i)).startTime;
				ranges[i][1] = "" + ((Segment)Timeline.getInstance().getSegments().get(i)).endTime;
				ranges[i][2] = "" + ((Segment)Timeline.getInstance().getSegments().get(i)).getLayer();
				ranges[i][3] = ((Segment)Timeline.getInstance().getSegments().get(i)).getFormattedText(false, "");
			} else {
				ranges[i] = null;
			}
		}

		for(int e = 0; e < Timeline.getInstance().getTimePoints().size() - 1; ++e) {
			// Indexed by layer, so a later segment on one layer overwrites an earlier one, and
			// layer 0 is never written out.
			String[] lineText = new String[TrackLayout.getInstance().getMaxTracks() + 1];
			long tc1 = (long)Timeline.getInstance().getTimePoints().get(e);
			long tc2 = (long)Timeline.getInstance().getTimePoints().get(e + 1);

			for(int i = 0; i < Timeline.getInstance().getSegments().size(); i++) {
				if (ranges[i] != null) {
					if(tc1 + 1L > Long.parseLong(ranges[i][0]) && tc1 + 1L < Long.parseLong(ranges[i][1])) {
						lineText[Integer.parseInt(ranges[i][2])] = ranges[i][3];
					}
				}
			}

			StringBuilder textContent = new StringBuilder();

			for(int i = 1; i < lineText.length; i++) {
				if (lineText[i] != null) {
					textContent.append(lineText[i]).append("\n");
				}
			}

			// Whitespace-only intervals are skipped without using a number, so j stays
			// consecutive.
			if (!textContent.toString().trim().equals("")) {
				// optional sequence number before each entry
				if (writeHint) {
					bu.append(j).append(" ");
				}

				// Each entry ends with an extra line feed, which leaves a blank line between
				// entries.
				if (used) {
					bu.append(Timecode.format(tc1, 601, 25.0F)).append(" ")
						.append(Timecode.format(tc2, 601, 25.0F)).append(" ")
						.append(textContent.toString() + "\n");
				} else {
					bu.append(Timecode.format(tc1, 602, 29.97F)).append(" ")
						.append(Timecode.format(tc2, 602, 29.97F)).append(" ")
						.append(textContent.toString() + "\n");
				}

				j++;
			}
		}
	}
}
