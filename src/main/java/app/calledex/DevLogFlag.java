/*
 * Reads once, at class load, whether a dev/logdetail file exists and exposes the result as a fixed
 * verbose-logging switch.
 */
package app.calledex;

import java.io.File;

/**
 *开发者标记类。用于创建标记文件以开启或关闭一些开发功能。
 */
public final class DevLogFlag{
	private static boolean detailLogEnabled=false;
	static{
		// The relative path resolves against the working directory.
		File f = new File("dev/logdetail");
		if (f.exists()){
			detailLogEnabled=true;
		}
	}
	
	/**
	 * 判断是否启用详细日志，默认关闭
	 * @return 是否启用详细日志
	 */
	public static boolean isDetailLogEnabled(){
		return detailLogEnabled;
	}
}
