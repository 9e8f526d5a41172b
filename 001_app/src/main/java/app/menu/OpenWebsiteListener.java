package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.util.SystemUtils;

/**
 * Opens the Chinese-language homepage URL through SystemUtils.openUrl.
 */
final class OpenWebsiteListener implements ActionListener {
  private MainMenu owner;

  OpenWebsiteListener(MainMenu owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(ActionEvent event) {
    SystemUtils.openUrl("http://homepage.example/zh/index.html");
  }
}
