/*
 * Shows a warning dialog when the runtime version does not start with 1.6 or the vendor property
 * differs from the expected one. It then enables the Preferences menu item and registers a
 * MacAppListener for application events.
 */
package macos;

import com.apple.eawt.Application;

import javax.swing.JOptionPane;

/**
 * 初始化Mac平台下程序设置
 */
public final class MacAppSetup extends Thread {

	@Override
	public final void run() {
		if (!System.getProperty("java.version").startsWith("1.6") || !System.getProperty("java.vendor").equals("Apple Inc.")) {
			JOptionPane.showMessageDialog(null, "您使用的Java运行环境版本不是Apple提供的1.6（Java 6）\n" + "在Mac OSX系统下将造成Arctime部分功能无法正常工作，请下载并安装Apple提供的Java 6", "Java运行时版本警告", JOptionPane.WARNING_MESSAGE);
		}
		Application app = Application.getApplication();
		MacAppListener listner = new MacAppListener();
		app.setEnabledPreferencesMenu(true);
		app.addApplicationListener(listner);
	}
}
