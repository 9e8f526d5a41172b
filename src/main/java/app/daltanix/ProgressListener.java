/*
 * Callback interface reporting an integer progress value and a separate completion event.
 */
package app.daltanix;

// 进度监听程序
public abstract interface ProgressListener {

	public abstract void onProgress(int i);

	public abstract void onFinish();
}
