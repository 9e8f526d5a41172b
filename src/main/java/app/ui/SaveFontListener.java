/*
 * Validates and persists the font manager's choices. In favorites-only mode an empty list is
 * refused with a message and the dialog stays open; otherwise the favorites and the mode go to
 * Settings.prefs and the dialog is disposed.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.prefs.BackingStoreException;

import javax.swing.JOptionPane;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.binary.StringUtils;

import Settings.Settings;

final class SaveFontListener implements ActionListener {
   private FontManagerDialog owner;

   SaveFontListener(FontManagerDialog fontManagerDialog) {
      this.owner = fontManagerDialog;
   }

   public final void actionPerformed(ActionEvent event) {
      if(!this.owner.showAllRadio.isSelected() && this.owner.favoriteModel.size() == 0) {
         JOptionPane.showMessageDialog(this.owner, "在当前模式下，右侧列表不能为空", "哎哟", 1);
      } else {
         StringBuilder builder = new StringBuilder();

         // each font name is stored Base64-encoded, separated by "@"
         for(int i = 0; i < this.owner.favoriteModel.getSize(); ++i) {
            // Two names A and B become Base64(A)@Base64(B)@, trailing separator included; '@'
            // never appears in Base64 output, so splitting on it is unambiguous.
            builder.append(Base64.encodeBase64String(StringUtils.getBytesUtf8((String)this.owner.favoriteModel.get(i))));
            builder.append("@");
         }

         try {
            Settings.prefs.put("ui.fonts.favfonts", builder.toString());
            Settings.prefs.putBoolean("ui.fonts.usefav", !this.owner.showAllRadio.isSelected());
            Settings.prefs.flush();
         } catch (BackingStoreException e) {
            System.err.println("收藏字体信息保存失败");
         }

         this.owner.dispose();
      }
   }
}
