/*
 * Single-method interface that a lambda can implement; LookupTask calls it on the event dispatch
 * thread.
 */
package translate;

/**
 * 查词、翻译结束后的回调；以“错误代码:”开头的结果表示失败
 */
public interface TranslateCallback {

	void onResult(String result);
}
