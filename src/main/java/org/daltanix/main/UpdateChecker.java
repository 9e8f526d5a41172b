/*
 * Runs an update check on a daemon thread, so it never keeps the JVM alive. After the delay it
 * fetches /zh/version.html from the configured host and reads marker lines. It compares the
 * published version number with the local number 10221. A newer number opens a yes/no dialog;
 * choosing yes opens the host's changelog page. Any exception thrown during the check ends run
 * without a message.
 */
package org.daltanix.main;

import app.daltanix.DaltanixFiles;
import app.log.LogBuffer;
import app.ui.ToastDialog;
import Settings.Settings;

import javax.swing.JOptionPane;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Entities;
import org.jsoup.safety.Safelist;

public final class UpdateChecker extends Thread
{
  private int delayMillis = 1000;
  
  public UpdateChecker(int delay) {
    this.delayMillis = delay;
    setDaemon(true);
  }
  
  public final void run() {
    try {
      sleep(this.delayMillis);
      // A delay of exactly 500 ms turns on this toast and the up-to-date message at the end. Any
      // other delay stays silent unless a newer version is found.
      if (this.delayMillis == 500)
        ToastDialog.show("正在检查更新……"); 
      int latestVersion = -1;
      String versionName = "";
      String releaseDate = "";
      String releaseNote = "";
      System.out.println("开始检查更新……");
      // The update server's address is the setting net.update.host.
      Settings.getInstance();
      String host = Settings.prefs.get("net.update.host", "http://127.0.0.1:18765");
      Connection.Response resp = Jsoup.connect(host + "/zh/version.html").execute();
      String content = resp.charset("UTF-8").body();
      if (content != null) {
        // Each value runs from just after its marker to the last "</p>" on the line. For example,
        // "<p>daltanix-version-number=10300</p>" gives 10300. A marker line without "</p>" gets
        // index -1, so substring throws and the check ends. If no version line is found,
        // latestVersion stays -1 and counts as not newer.
        for (String line : content.split("\n")) {
          if (line.contains("daltanix-version-number=")) {
            // 24 is the length of the marker text; each value is read up to the last </p> on its
            // line.
            latestVersion = Integer.parseInt(line.substring(line.indexOf("daltanix-version-number=") + 24, line.lastIndexOf("</p>")));
            System.out.println("线上版本号：" + latestVersion);
            System.out.println("本地版本号：10221");
          } 
          if (line.contains("daltanix-version-name="))
            versionName = line.substring(line.indexOf("daltanix-version-name=") + 22, line.lastIndexOf("</p>")); 
          if (line.contains("release-date="))
            releaseDate = line.substring(line.indexOf("release-date=") + 13, line.lastIndexOf("</p>")); 
          if (line.contains("release-note="))
            releaseNote = line.substring(line.indexOf("release-note=") + 13, line.lastIndexOf("</p>")); 
        } 
      }
      if (latestVersion > 10221) {
        LogBuffer.appendLog("检测到新版本");
        // The dialog renders HTML. The name and date are escaped, and the release note is reduced
        // to the basic safelist, before they are joined into the markup. Option type 0 asks
        // yes/no, and a result of 0 means yes.
        int choice = JOptionPane.showConfirmDialog(null, "<html>最新版本：DaltaNix " + Entities.escape(versionName) + "<br>更新日期为：" + Entities.escape(releaseDate) + "<br><hr>" + Jsoup.clean(releaseNote, Safelist.basic()) + "<hr><br>是否马上去官网查看新版本信息？", "检测到新版本！", 0);
        if (choice == 0)
        {
          DaltanixFiles.openUrl(host + "/zh/changelog.html");
        }
        return;
      } 
      
      if (this.delayMillis != 500)
        return; 
      JOptionPane.showMessageDialog(null, "你使用的版本已经是最新版\nBoom~shaka~laka~~", "太棒了!", 0);
    } catch (Exception exception) {}
  }
}
