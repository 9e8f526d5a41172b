/*
 * Writes the owner's built subtitle text to a new UTF-8 .srt file with a byte order mark in the
 * documents directory, then opens it in the file manager.
 */
package app.lrc;

import app.daltanix.DaltanixFiles;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

final class ExportSrtListener implements ActionListener {
   private ConverterFrame owner;

   ExportSrtListener(ConverterFrame owner) {
      this.owner = owner;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      // The current millisecond time names the file, so repeated exports get separate files.
      File out = new File(DaltanixFiles.getDocumentsDir(), System.currentTimeMillis() + ".srt");

      try {
         DaltanixFiles.writeFileWithBom(out, this.owner.buildSubtitles(), "UTF-8");
         DaltanixFiles.openInFileManager(out);
      } catch (IOException e) {
         e.printStackTrace();
      }

   }
}
