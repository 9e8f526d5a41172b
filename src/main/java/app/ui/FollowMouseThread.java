/*
 * While the subtitle overlay is visible, this thread sets the overlay's text from
 * Timeline.pollLine(false) every 40 ms and, if the overlay's following flag is on, moves it toward
 * the mouse pointer, clamped to the right edge of the pointer's screen. Screen bounds are read
 * once at construction.
 */
package app.ui;

import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.Rectangle;

import app.calledex.DevLogFlag;
import app.subtitle.Timeline;

final class FollowMouseThread extends Thread {
   private SubtitleOverlay overlay;
   private Rectangle[] screenBounds;
   private Point mousePoint;
   private int overlayX;
   private int overlayY;
   private int centerX;
   private int centerY;

   public FollowMouseThread(SubtitleOverlay outer) {
      this.overlay = outer;
      GraphicsDevice[] devices = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
      this.screenBounds = new Rectangle[devices.length];

      for(int i = 0; i < devices.length; ++i) {
         this.screenBounds[i] = devices[i].getDefaultConfiguration().getBounds();
      }

   }

   public final void run() {
      this.overlay.following = true;
      if(DevLogFlag.isDetailLogEnabled()) {
         System.out.println("字幕小窗开始跟随");
      }

      this.mousePoint = MouseInfo.getPointerInfo().getLocation();
      this.overlay.setLocation(this.mousePoint.x, this.mousePoint.y);

      while(this.overlay.isVisible()) {
         SubtitleOverlay current = this.overlay;
         Timeline.getInstance();
         current.setSubtitleText(Timeline.pollLine(false));
         if(this.overlay.following) {
            this.mousePoint = MouseInfo.getPointerInfo().getLocation();
            this.overlayX = this.overlay.getX();
            this.overlayY = this.overlay.getY();
            // Each tick moves halfway to the pointer: with the mouse at x 1000 and the overlay at
            // x 800, the overlay goes to 900, then 950, so x settles on the pointer's x.
            this.centerX = (this.mousePoint.x + this.overlayX) / 2;
            // For y the offset compounds: y = (m + y)/2 - 30 settles at m - 60, so a mouse at y
            // 500 gives 470, 455, 447 and so on toward 440; html (multi-line) text uses 45 and
            // settles at m - 90.
            if(this.overlay.textLabel.getText().startsWith("<html>")) {
               this.centerY = (this.mousePoint.y + this.overlayY) / 2 - 45;
            } else {
               this.centerY = (this.mousePoint.y + this.overlayY) / 2 - 30;
            }

            // keep the overlay from running past the right edge of the screen under the mouse
            for(int i = 0; i < this.screenBounds.length; ++i) {
               if(this.screenBounds[i].contains(this.mousePoint)) {
                  if(this.mousePoint.x < this.screenBounds[i].x + this.screenBounds[i].width && this.centerX + this.overlay.getWidth() > this.screenBounds[i].x + this.screenBounds[i].width) {
                     this.centerX = this.screenBounds[i].x + this.screenBounds[i].width - this.overlay.getWidth();
                  }
                  // Only the first screen containing the pointer is checked; if the pointer is on
                  // no listed screen, x is left unclamped.
                  break;
               }
            }

            this.overlay.setLocation(this.centerX, this.centerY);
         }

         try {
            sleep(40L);
         } catch (InterruptedException e) {
            // An interrupt is only printed; the loop keeps running until the overlay is hidden.
            e.printStackTrace();
         }
      }

      if(DevLogFlag.isDetailLogEnabled()) {
         System.out.println("字幕小窗停止跟随");
      }

   }
}
