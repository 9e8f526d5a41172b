/*
 * Accumulates log messages in memory, one per line after a fixed startup line, returning the whole
 * text on request.
 */
package app.log;

/**
 * 简单的日志缓存中心，用于存放运行过程中产生的自定义日志信息。其中日志不与控制台输出同步
 */
public final class LogBuffer{
	private static StringBuilder logText = new StringBuilder("开始启动……");

	public static void appendLog(String str) {
		logText.append("\n").append(str);
	}
	
	public static String getLog() {
		return logText.toString();
	}
}
