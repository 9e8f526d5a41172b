/*
 * Thread whose only work is printing one fixed notice to standard output when it runs.
 */
package app.daltanix;

// 版权线程
public final class CopyrightNoticeThread extends Thread {

	@Override
	public final void run() {
		System.out.println("Arctime软件代码属于商业机密！如果你看到这行文字，说明你正在进行非法操作，请立即停止。");
	}
}
