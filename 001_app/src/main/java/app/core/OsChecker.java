package app.core;

/**
 * 语音识别的选项：识别引擎（1 = 引擎A，2 = 引擎B）与识别语言，由“语音识别”菜单的单选项设置。
 */
public final class OsChecker {

	// 识别语言
	public static final int MANDARIN = 1;
	public static final int CANTONESE = 2;
	public static final int ENGLISH = 3;

	private static int mode = 1;
	private static int language = MANDARIN;

	public static void setMode(int m) {
		mode = m;
	}

	public static int getOsType() {
		return mode;
	}

	public static int getLanguage() {
		return language;
	}

	public static void applyModeB() {
		language = MANDARIN;
	}

	public static void applyModeC() {
		language = CANTONESE;
	}

	public static void applyModeD() {
		language = ENGLISH;
	}
}
