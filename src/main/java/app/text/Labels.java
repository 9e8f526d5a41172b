/*
 * Holds button caption text as a public, mutable static string.
 */
package app.text;

/**
 * 界面按钮上的文字
 */
public final class Labels {
	public static String cancel = "取消";
	
	private Labels() {
	}
}
