/*
 * Asks for transcode settings, then has ffmpeg burn the project's ASS subtitles and an optional
 * logo into a video on a daemon thread, with a ProgressDialog showing progress. run shows
 * TranscodeSettingsDialog and prepares the ASS temp file. It then builds the argument list from
 * the dialog's choices and reads ffmpeg's merged output to move the bar and detect completion.
 * CancelTranscodeListener shares progressFrame, processInput and cancelled; it is attached once
 * progressFrame exists, while processInput is set only after ffmpeg starts.
 */
package app.export;

import app.audio.TranscodeSettingsDialog;

import app.ui.ProgressDialog;

import app.ass.AssSubtitleFile;

import app.daltanix.DaltanixFiles;

import app.log.LogBuffer;

import app.subtitle.Timecode;

import app.login.SubtitleExporter2;

import app.ffmpeg.FfmpegLocator;

import app.effects.CompletionNotifier;

import org.daltanix.main.AppContext;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

import org.jfugue.Player;

import uk.co.caprica.vlcj.runtime.RuntimeUtil;

public final class ConfigurableTranscodeThread extends Thread {
   private File inputFile;
   private String outputBase;
   private Process process;
   private boolean finished;
   ProgressDialog progressFrame;
   OutputStreamWriter processInput;
   /**
    * Polled before each output line is read, so setting it stops the loop only after the next line
    * or end of stream.
    */
   boolean cancelled;

   public ConfigurableTranscodeThread(File inputFile, String outputBase) {
      this.setDaemon(true);
      this.inputFile = inputFile;
      this.outputBase = outputBase;
      this.finished = false;
      this.cancelled = false;
   }

   public final void run() {
      TranscodeSettingsDialog dialog = new TranscodeSettingsDialog();
      dialog.setVisible(true);
      // Any status other than 0 ends run here with nothing written.
      if(dialog.getStatus() == 0) {
         if(!SubtitleExporter2.isSlot1Active(false)) {
            // System.exit ends the whole JVM, not only this thread.
            System.exit(1);
         }

         // The temp subtitle file has to exist before the command is built, because its path goes
         // into the ass filter.
         AssSubtitleFile.exportAss();
         AssSubtitleFile.writeTempFile();
         this.progressFrame = new ProgressDialog();
         this.progressFrame.getFrame().setTitle("正在准备字体（需要几分钟）…");
         this.progressFrame.setProgress(0);
         this.progressFrame.getFrame().setVisible(true);
         this.progressFrame.getCancelButton().addMouseListener(new CancelTranscodeListener(this));
         long startTime = System.currentTimeMillis();
         (new File(this.outputBase)).getParentFile().mkdirs();
         LogBuffer.appendLog("字幕压制开始...");

         ArrayList cmd;
         (cmd = new ArrayList()).add(FfmpegLocator.getFfmpegPath());
         cmd.add("-i");
         cmd.add(this.inputFile.getAbsolutePath());
         // Strip metadata from source
         cmd.add("-map_metadata");
         cmd.add("-1");
         // Transcode settings from dialog
         cmd.addAll(dialog.buildEncodeArgs());

         // Subtitles + watermark, skipped when copying video
         if(!dialog.isCopyVideo()) {
            // ffmpeg cannot apply a filtergraph to a stream it copies without decoding, so this
            // block is skipped when isCopyVideo is true; the branch only chooses how paths are
            // quoted.
            if(RuntimeUtil.isWindows()) {
               cmd.add("-filter_complex");
               // In a filtergraph ':' separates options, so backslashes become slashes and colons
               // are escaped: C:\subs\a.ass becomes C\:/subs/a.ass. The ass output is labelled
               // [subtitle], the logo loaded by movie becomes [watermark], and overlay draws it at
               // its default top-left position.
               cmd.add("ass='" + AssSubtitleFile.getTempFile().getAbsolutePath().replace("\\", "/").replace(":", "\\:") + "'"
                     + (Watermark.isLogoEnabled()
                           ? " [subtitle];movie='" + Watermark.getLogoFile(true).getAbsolutePath().replace("\\", "/").replace(":", "\\:") + "' [watermark];[subtitle][watermark] overlay"
                           : ""));
            } else {
               cmd.add("-filter_complex");
               cmd.add("ass='" + AssSubtitleFile.getTempFile().getAbsolutePath() + "'"
                     + (Watermark.isLogoEnabled()
                           ? " [subtitle];movie='" + Watermark.getLogoFile(true).getAbsolutePath() + "' [watermark];[subtitle][watermark] overlay"
                           : ""));
            }
         }

         // Output
         cmd.add("-f");
         // -f forces the container chosen in the dialog instead of letting ffmpeg infer it from
         // the file name.
         cmd.add(dialog.containerFormat());
         cmd.add("-metadata");
         cmd.add("description=Transcoded by Daltanix Pro 2.2.1");
         cmd.add("-movflags");
         // +faststart moves the MP4/MOV index to the front after encoding, so playback can begin
         // before the whole file is read.
         cmd.add("+faststart");
         cmd.add("-y");
         // The output path is appendContainerExtension applied to outputBase; -y overwrites an
         // existing file.
         cmd.add(dialog.appendContainerExtension(this.outputBase));

         try {
            ProcessBuilder pb;
            (pb = new ProcessBuilder(cmd)).redirectErrorStream(true);
            this.process = pb.start();
            this.processInput = new OutputStreamWriter(this.process.getOutputStream(), "UTF-8");
            InputStreamReader streamReader = new InputStreamReader(this.process.getInputStream(), "UTF-8");
            BufferedReader bufferedReader = new BufferedReader(streamReader);

            // -1 means the duration is unknown, which skips progress updates but not the
            // completion check.
            long totalDuration = AppContext.getInstance().getProject().getDurationMillis();

            String line;
            while(!this.cancelled && (line = bufferedReader.readLine()) != null) {
               System.out.println(line);
               long currentFrame;
               if(totalDuration != -1L && line.contains("time=")) {
                  // Expects "bitrate=" after "time=" on one line, as in ffmpeg's status line; the
                  // trimmed text drops its first character before parsing.
                  String timeText = line.substring(line.indexOf("time=") + 5, line.indexOf("bitrate="));
                  timeText = timeText.trim().substring(1);
                  currentFrame = Timecode.parse(timeText, 200, 0.0F);
                  this.progressFrame.getFrame().setTitle("字幕压制/视频转码中…");
                  // Example: a parsed 45000 against a duration of 90000 gives round(0.5 * 100) =
                  // 50.
                  this.progressFrame.setProgress(Math.round((float)currentFrame / (float)totalDuration * 100.0F));
               }

               // ffmpeg's closing statistics line holds both phrases and is the only success
               // signal.
               if(line.contains("global headers") && line.contains("muxing overhead")) {
                  LogBuffer.appendLog("FFMPEG视频转码完成");
                  this.finished = true;
               }
            }

            // Kills ffmpeg if an Alt-click broke the loop; after end of stream it has already
            // exited.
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
            // Opens outputBase itself, not the file with the container extension.
            DaltanixFiles.openPath(this.outputBase);
         } else {
            this.progressFrame.getFrame().setTitle("字幕压制未完成");
         }

         System.out.println("transcode-terminate");
         Player player;
         (player = new Player()).getSequencer().setTempoInBPM(80.0F);
         // The tune plays whether or not the job finished.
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
}
