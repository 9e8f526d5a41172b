/*
 * Advances a CountdownButton's countdown once per timer tick and restores the button when it runs
 * out.
 */
package app.login;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import Strings.Strings;

final class CountdownTickListener implements ActionListener {

  private CountdownButton button;

  CountdownTickListener(CountdownButton button) {
    this.button = button;
  }

  @Override
  public final void actionPerformed(ActionEvent event) {
    this.button.remainingSeconds--;
    this.button.setText(String.format(Strings.countdownFormat, this.button.remainingSeconds));
    // At zero the countdown text is replaced by the original label and the button is re-enabled;
    // from 60 this happens on the sixtieth tick.
    if (this.button.remainingSeconds <= 0) {
      this.button.setText(this.button.originalText);
      this.button.setEnabled(true);
      this.button.timer.stop();
    }
  }

}
