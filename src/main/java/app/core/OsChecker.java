/*
 * Holds two static ints. setMode sets mode and getOsType returns it. applyModeB, applyModeC and
 * applyModeD set language to 1, 2 and 3.
 */
package app.core;

/**
 * 语音识别的选项：识别引擎（1 = 引擎A，2 = 引擎B）与识别语言，由“语音识别”菜单的单选项设置。
 * 识别语言只作记录：本机的 sphinx4 模型只有英语（en-us），两个引擎都用它识别。
 */
public final class OsChecker {

	private static int mode = 1;
	// 1 普通话，2 粤语，3 英语
	private static int language = 1;

	public static void setMode(int m) {
		mode = m;
	}

	public static int getOsType() {
		return mode;
	}

	public static void applyModeB() {
		language = 1;
	}

	public static void applyModeC() {
		language = 2;
	}

	public static void applyModeD() {
		language = 3;
	}
}
