/*
 * Parses the text typed into the toolbar's timecode popup, moves the Timeline playhead and then
 * hides the popup. Backtick shortcuts jump to the start or to 2 seconds before the project end.
 * Other input is filtered and tried in order: a number with optional sign and unit, then the
 * h-m-s, h-m and m-s forms, and last Timecode.detectFormat. A leading sign makes the number and
 * timecode forms relative to the current time. Each successful set is followed by a relayout of
 * the focus target.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.apache.commons.validator.GenericValidator;

import app.subtitle.Timecode;
import app.subtitle.Timeline;
import org.daltanix.main.AppContext;

/**
 * 时间输入监听器
 */
final class TimeInputListener implements ActionListener {
  private PlaybackToolbar owner;
  
  TimeInputListener(final PlaybackToolbar owner) {
    this.owner = owner;
  } 
  
  @Override
  public final void actionPerformed(ActionEvent event) {
    // 播放头移动到左边/右边
    if (owner.timecodeInput.getText().equals("`")) {
      Timeline.getInstance().setTime(0L);
      FocusTarget.getInstance().relayout();
      owner.inputPopup.setVisible(false);
      return;
    } else if (owner.timecodeInput.getText().equals("``")) {
      // With no project loaded, the double backtick only closes the popup.
      if (AppContext.getInstance().getProject() != null) {
        Timeline.getInstance().setTime(AppContext.getInstance().getProject().getDurationMillis() - 2000L);
        FocusTarget.getInstance().relayout();
      }
      owner.inputPopup.setVisible(false);
      return;
    }
    
    // 过滤输入
    String curInput = owner.timecodeInput.getText().toLowerCase()
      .replaceAll("[^\\.,:;'+\\-0-9hmse]", "").trim();
    
    // 直接隐藏空值的情况
    if (curInput.length() == 0) {
      owner.inputPopup.setVisible(false);
      return;
    }
    
    // Bare number with up to two unit letters; with no unit the number counts as seconds.
    if (curInput.matches("^[+-]{0,1}[0-9]+[hmse]{0,2}$")) {
      // 简洁时间格式
      long multiplier = 1000L;
      boolean isValid = false;
      int sign = 0;
      String numberPart;
      
      // 单位转换
      if (curInput.endsWith("ms")) { // 毫秒
        multiplier = 1L;
      } else if (curInput.endsWith("h")) { // 小时
        multiplier = 3600000L;
      } else if (curInput.endsWith("m")) { // 分钟
        multiplier = 60000L;
      }
  
      if (curInput.startsWith("+")) {
        sign = 1;
      } else if (curInput.startsWith("-")) {
        sign = -1;
      }
      
      // Strips sign and units; GenericValidator.isInt rejects digit strings too large for an int,
      // which leaves the time unchanged.
      numberPart = curInput.replaceAll("[^0-9]", "");
      isValid = GenericValidator.isInt(numberPart);
      
      if (isValid) {
        if (sign == 0) {
          // The int × long product is computed as long, so "2h" gives 7200000. With a sign, "-5"
          // moves back 5000 ms from the current time.
          Timeline.getInstance().setTime(Integer.parseInt(numberPart) * multiplier);
        } else {
          Timeline.getInstance().setTime(Timeline.getInstance().getTime() + 
            Integer.parseInt(numberPart) * multiplier * sign);
        }
        FocusTarget.getInstance().relayout();
      }
      System.out.println("type=shift=" + numberPart);
    } else if (curInput.matches("^[0-9]+h[0-9]+m[0-9]+[s]{0,1}$")) {
      // 时分秒
      String numberPart;
      long time;
      numberPart = curInput.replace("s", "");
      // For example, "1h2m3s" loses its s, then gives 1 × 3600000 + 2 × 60000 + 3 × 1000 = 3723000
      // ms.
      time = Integer.parseInt(numberPart.substring(0, numberPart.indexOf("h"))) * 3600000
        + Integer.parseInt(numberPart.substring(numberPart.indexOf("h") + 1, numberPart.indexOf("m"))) * 60000
        + Integer.parseInt(numberPart.substring(numberPart.indexOf("m") + 1)) * 1000;
      Timeline.getInstance().setTime(time);
      FocusTarget.getInstance().relayout();
      System.out.println("type=hms=" + numberPart);
    } else if (curInput.matches("^[0-9]+h[0-9]+[m]{0,1}$")) {
      // 时分
      String numberPart;
      long time;
      numberPart = curInput.replace("m", "");
      // For example, "1h30" or "1h30m" gives 3600000 + 30 × 60000 = 5400000 ms.
      time = Integer.parseInt(numberPart.substring(0, numberPart.indexOf("h"))) * 3600000
        + Integer.parseInt(numberPart.substring(numberPart.indexOf("h") + 1)) * 60000;
      Timeline.getInstance().setTime(time);
      FocusTarget.getInstance().relayout();
      System.out.println("type=hm=" + numberPart);
    } else if (curInput.matches("^[0-9]+m[0-9]+[s]{0,1}$")) {
      // 分秒
      String numberPart;
      long time;
      numberPart = curInput.replace("s", "");
      // For example, "2m30s" gives 2 × 60000 + 30 × 1000 = 150000 ms; "30m" alone never gets here
      // because the first branch takes it as minutes.
      time = Integer.parseInt(numberPart.substring(0, numberPart.indexOf("m"))) * 60000
        + Integer.parseInt(numberPart.substring(numberPart.indexOf("m") + 1)) * 1000;
      Timeline.getInstance().setTime(time);
      FocusTarget.getInstance().relayout();
      System.out.println("type=ms=" + numberPart);
    } else {
      // 时间码格式
      int sign = 0;
      String numberPart;
      int type = 0; // 0 表示无法识别
      
      if (curInput.startsWith("+")) {
        sign = 1;
      } else if (curInput.startsWith("-")) {
        sign = -1;
      }
      
      numberPart = curInput.replaceAll("^[+-]", "");
      // detectFormat returns 0 for text it cannot recognise, and then the time stays as it was;
      // otherwise parsing uses the detected type.
      type = Timecode.detectFormat(numberPart);
      if (type != 0) {
        if (sign == 0) {
          Timeline.getInstance().setTime(
            Timecode.parse(numberPart, type, 25.0F));
          System.out.println("type=tc=" + numberPart);
        } else {
          Timeline.getInstance().setTime(Timeline.getInstance().getTime() + 
            Timecode.parse(numberPart, type, 25.0F) * sign);
          System.out.println("type=tc-shift=" + numberPart);
        }
        FocusTarget.getInstance().relayout();
      }
    }
    // Every branch except the early returns ends here, so the popup closes whether or not the
    // input was understood.
    owner.inputPopup.setVisible(false);
  }
}
