/*
 * Daemon thread that waits the given seconds, then requests one garbage collection; an interrupt
 * ends the wait early.
 */
package app.daltanix;

// 垃圾回收线程
public final class GcThread extends Thread {

	private int delaySeconds=0;

	public GcThread(int d) {
		super();
		this.delaySeconds=d;
		this.setDaemon(true);	//设为后台线程
	}

	@Override
	public final void run() {
		try {
			sleep(1000*delaySeconds);	//延迟执行
		} catch (InterruptedException ignore) {}
		System.gc();
	}
}
