/*
 * Button that, once armed, disables itself and counts down in whole seconds; CountdownTickListener
 * updates the package-visible text, timer and remaining count each second.
 */
package app.login;

import javax.swing.JButton;
import javax.swing.Timer;

import Strings.Strings;

public final class CountdownButton extends JButton {

  String originalText;

  private boolean armed = false;

  Timer timer;

  private int durationSeconds = 90;
  int remainingSeconds = 90;

  public CountdownButton(String text, int seconds) {
    super(text);
    this.setFocusable(false);
    this.originalText = text;
    // the countdown length is fixed, the seconds argument is not used
    this.durationSeconds = 60;
  }

  /**
   * Does nothing unless armed; otherwise restarts from durationSeconds, which the constructor sets
   * to 60, ticking every 1000 ms on a repeating Swing timer.
   */
  protected final void startCountdown() {
    if (armed) {
      remainingSeconds = this.durationSeconds;
      this.setEnabled(false);
      this.setText(String.format(Strings.countdownFormat, remainingSeconds));
      timer = new Timer(1000, new CountdownTickListener(this));
      timer.setRepeats(true);
      timer.start();
    }
  }

  protected final void setCountdownArmed(boolean armed) {
    this.armed = armed;
  }

}
