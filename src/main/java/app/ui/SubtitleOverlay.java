/*
 * A small undecorated, non-focusable, non-opaque window that shows timeline text near the mouse.
 * It observes AppState: a Tool-Change to tool 2000 shows it, any other tool hides it, and a
 * Follow-Change copies isFollow() into the following flag that FollowMouseThread reads. Showing it
 * makes it always on top and starts a FollowMouseThread, which feeds setSubtitleText and moves the
 * window.
 */
package app.ui;

import com.explodingpixels.widgets.WindowUtils;

import java.awt.BorderLayout;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.border.EmptyBorder;

import org.apache.commons.validator.GenericValidator;

import org.daltanix.main.AppState;
import ui.font.FontManager;
import uk.co.caprica.vlcj.runtime.RuntimeUtil;

public final class SubtitleOverlay extends JDialog implements Observer {
   JLabel textLabel;
   private RoundedPanel panel;
   boolean following;

   public SubtitleOverlay() {
      this.following = true;
      this.setUndecorated(true);
      this.setBounds(100, 100, 72, 33);
      this.setFocusableWindowState(false);
      WindowUtils.makeWindowNonOpaque(this);
      if(RuntimeUtil.isMac()) {
         // On macOS this stops the window from being dragged by its background.
         this.getRootPane().putClientProperty("apple.awt.draggableWindowBackground", Boolean.valueOf(false));
      }

      this.panel = new RoundedPanel(this);
      this.panel.setLayout(new BorderLayout());
      this.panel.setBorder(new EmptyBorder(5, 10, 5, 10));
      this.setContentPane(this.panel);
      this.textLabel = new JLabel();
      this.textLabel.setHorizontalAlignment(0);
      this.textLabel.setVerticalAlignment(0);
      this.textLabel.setFont(FontManager.sans18);
      this.textLabel.setForeground(ColorPalette.white);
      this.getContentPane().add(this.textLabel, "Center");
      AppState.getInstance().addObserver(this);
   }

   /**
    * Each show starts a fresh follower thread, which exits once the window is hidden.
    */
   public final void setVisible(boolean visible) {
      super.setVisible(visible);
      if(visible) {
         this.setAlwaysOnTop(true);
         (new FollowMouseThread(this)).start();
      }

   }

   public final void setSubtitleText(String text) {
      // Blank or null text shows "+", and each ⊂↹⊃ marker becomes an html line break. The <html>
      // prefix makes FollowMouseThread lift the window higher, and pack() then resizes the window
      // to fit the text.
      if(GenericValidator.isBlankOrNull(text)) {
         this.textLabel.setText("+");
      } else if(text.contains("⊂↹⊃")) {
         this.textLabel.setText("<html>" + text.replace("⊂↹⊃", "<br>") + "</html>");
      } else {
         this.textLabel.setText(text);
      }

      this.pack();
   }

   public final void update(Observable observable, Object arg) {
      if(observable instanceof AppState) {
         if("Tool-Change".equals(arg)) {
            if(AppState.getInstance().getTool() == 2000) {
               this.setVisible(true);
            } else {
               this.setVisible(false);
            }
         } else if("Follow-Change".equals(arg)) {
            this.following = AppState.getInstance().isFollow();
         }
      }

   }
}
