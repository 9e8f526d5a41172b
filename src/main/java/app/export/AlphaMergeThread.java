/*
 * Runs an ffmpeg alphamerge on a daemon thread, combining two earlier QuickTime files into one
 * with an alpha channel while a ProgressDialog shows progress. run starts ffmpeg and reads its
 * merged output line by line, using it to move the bar and to spot the closing summary. It then
 * sets a final title, plays a tune and starts a CompletionNotifier. progressFrame, processInput
 * and cancelled are package-private so AlphaMergeCancelListener can reach them.
 */
package app.export;

import app.ui.ProgressDialog;

import app.ffmpeg.FfmpegLocator;

import app.daltanix.DaltanixFiles;

import app.log.LogBuffer;

import app.subtitle.Timecode;

import app.effects.CompletionNotifier;

import org.daltanix.main.AppContext;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

import org.jfugue.Player;

public final class AlphaMergeThread extends Thread {
   private File inputFile;
   private String outputBase;
   private Process process;
   /**
    * Set only when ffmpeg's closing summary line is seen; it picks the final title and whether
    * outputBase is opened.
    */
   private boolean finished;
   ProgressDialog progressFrame;
   OutputStreamWriter processInput;
   boolean cancelled;

   public AlphaMergeThread(File inputFile, String outputBase) {
      this.setDaemon(true);
      this.inputFile = inputFile;
      this.outputBase = outputBase;
      this.finished = false;
      this.cancelled = false;
   }

   public final void run() {
      this.progressFrame = new ProgressDialog();
      this.progressFrame.getFrame().setTitle("正在准备字体（需要几分钟）…");
      this.progressFrame.setProgress(0);
      this.progressFrame.getFrame().setVisible(true);
      this.progressFrame.getCancelButton().addMouseListener(new AlphaMergeCancelListener(this));
      long startTime = System.currentTimeMillis();
      (new File(this.outputBase)).getParentFile().mkdirs();
      LogBuffer.appendLog("字幕压制开始...");


      // The -pass1.mov and -pass2.mov inputs must already exist. alphamerge uses the second one's
      // grey level as the first one's alpha, and argb with qtrle keeps that alpha in the
      // -pass3.mov output, which -y overwrites.
      ProcessBuilder pb = new ProcessBuilder(FfmpegLocator.getFfmpegPath(), "-i", this.outputBase + "-pass1.mov", "-i", this.outputBase + "-pass2.mov", "-pix_fmt", "argb", "-vcodec", "qtrle", "-an", "-filter_complex", "[0:v][1:v] alphamerge", "-y", this.outputBase + "-pass3" + ".mov");
      // ffmpeg reports progress on stderr; merging it into stdout lets one reader see everything
      // and keeps that pipe from filling.
      pb.redirectErrorStream(true);

      try {
         this.process = pb.start();
         this.processInput = new OutputStreamWriter(this.process.getOutputStream(), "UTF-8");
         InputStreamReader streamReader = new InputStreamReader(this.process.getInputStream(), "UTF-8");
         BufferedReader bufferedReader = new BufferedReader(streamReader);

         long totalDuration = AppContext.getInstance().getProject().getDurationMillis();

         String line;
         while(!this.cancelled && (line = bufferedReader.readLine()) != null) {
            System.out.println(line);
            long currentFrame;
            if(totalDuration != -1L && line.contains("time=")) {
               // Expects "bitrate=" after "time=" on the same line, as in ffmpeg's status line;
               // the trimmed text loses its first character before parsing.
               String timeText = line.substring(line.indexOf("time=") + 5, line.indexOf("bitrate="));
               timeText = timeText.trim().substring(1);
               currentFrame = Timecode.parse(timeText, 200, 0.0F);
               this.progressFrame.getFrame().setTitle("字幕压制/视频转码中…");
               // Example: a parsed value of 30000 against a duration of 60000 gives round(0.5 *
               // 100) = 50.
               this.progressFrame.setProgress(Math.round((float)currentFrame / (float)totalDuration * 100.0F));
            }

            // Both phrases appear together in ffmpeg's closing statistics line, which serves as
            // the success marker.
            if(line.contains("global headers") && line.contains("muxing overhead")) {
               LogBuffer.appendLog("FFMPEG视频转码完成");
               this.finished = true;
            }
         }

         // After a normal end of stream ffmpeg has already exited; after an Alt-click it is still
         // running and is killed here.
         this.process.destroy();
      } catch (IOException ex) {
         // finished stays false, so the failure title, the sound and the notifier run.
         if (this.process != null) {
            this.process.destroy();
         }
      }

      long endTime = System.currentTimeMillis();
      System.out.println("视频转码花费了" + (endTime - startTime) + "毫秒");
      if(this.finished) {
         this.progressFrame.getFrame().setTitle("字幕压制完成");
         DaltanixFiles.openPath(this.outputBase);
      } else {
         this.progressFrame.getFrame().setTitle("字幕压制未完成");
      }

      System.out.println("transcode-terminate");
      Player player;
      (player = new Player()).getSequencer().setTempoInBPM(80.0F);
      player.play("I8 A5 F5 G5 C6ww");

      try {
         sleep(1000L);
      } catch (InterruptedException ex) {
         ;
      }

      (new CompletionNotifier(this.progressFrame.getFrame())).start();

      try {
         this.finalize();
      } catch (Throwable ex) {
         return;
      }
   }
}
