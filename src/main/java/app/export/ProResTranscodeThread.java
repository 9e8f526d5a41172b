/*
 * Asks for ProRes export settings, then has ffmpeg encode the input with prores_ks into a .mov on
 * a daemon thread. The project's ASS subtitles and an optional logo are burned in while a
 * ProgressDialog shows progress. run shows ExportSettingsDialog, prepares the ASS temp file,
 * collects the arguments in a list and reads ffmpeg's merged output to move the bar and detect
 * completion. ProResCancelListener shares progressFrame, processInput and cancelled and is
 * attached once progressFrame exists.
 */
package app.export;

import app.audio.ExportSettingsDialog;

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

public final class ProResTranscodeThread extends Thread {
   private File inputFile;
   private String outputBase;
   private Process process;
   /**
    * Becomes true only when ffmpeg's closing statistics line is read.
    */
   private boolean finished;
   ProgressDialog progressFrame;
   OutputStreamWriter processInput;
   boolean cancelled;

   public ProResTranscodeThread(File inputFile, String outputBase) {
      this.setDaemon(true);
      this.inputFile = inputFile;
      this.outputBase = outputBase;
      this.finished = false;
      this.cancelled = false;
   }

   public final void run() {
      ExportSettingsDialog dialog = new ExportSettingsDialog();
      dialog.setVisible(true);
      // Any result other than 0 ends run with no files written.
      if(dialog.getResult() == 0) {
         if(!SubtitleExporter2.isSlot1Active(false)) {
            // System.exit stops the whole JVM, not only this thread.
            System.exit(1);
         }

         // The temp subtitle file must be written before the filter argument reads its path.
         AssSubtitleFile.exportAss();
         AssSubtitleFile.writeTempFile();
         this.progressFrame = new ProgressDialog();
         this.progressFrame.getFrame().setTitle("正在准备字体（需要几分钟）…");
         this.progressFrame.setProgress(0);
         this.progressFrame.getFrame().setVisible(true);
         this.progressFrame.getCancelButton().addMouseListener(new ProResCancelListener(this));
         long startTime = System.currentTimeMillis();
         (new File(this.outputBase)).getParentFile().mkdirs();
         LogBuffer.appendLog("字幕压制开始...");


         ArrayList cmd;
         (cmd = new ArrayList()).add(FfmpegLocator.getFfmpegPath());
         cmd.add("-i");
         cmd.add(this.inputFile.getAbsolutePath());
         cmd.add("-map_metadata");
         // -1 as the source index drops the input's global metadata.
         cmd.add("-1");
         cmd.add("-vcodec");
         cmd.add("prores_ks");
         cmd.add("-profile:v");
         // Profile and pixel format are passed through from the dialog as strings.
         cmd.add(dialog.getProfileIndex());
         cmd.add("-pix_fmt");
         cmd.add(dialog.getPixelFormat());
         cmd.add("-acodec");
         cmd.add(dialog.getAudioCodec());
         // -ab is added only for aac, so other audio codecs get no bitrate option.
         if(dialog.getAudioCodec().equals("aac")) {
            cmd.add("-ab");
            cmd.add(dialog.getBitrate());
         }

         if(RuntimeUtil.isWindows()) {
            cmd.add("-filter_complex");
            // ':' separates filter options, so backslashes become slashes and colons are escaped,
            // turning C:\subs\a.ass into C\:/subs/a.ass; overlay puts the [watermark] logo over
            // the [subtitle] output at the top-left.
            cmd.add("ass='" + AssSubtitleFile.getTempFile().getAbsolutePath().replace("\\", "/").replace(":", "\\:") + "'" + (Watermark.isLogoEnabled()?" [subtitle];movie='" + Watermark.getLogoFile(true).getAbsolutePath().replace("\\", "/").replace(":", "\\:") + "' [watermark];[subtitle][watermark] overlay":""));
         } else {
            cmd.add("-filter_complex");
            cmd.add("ass='" + AssSubtitleFile.getTempFile().getAbsolutePath() + "'" + (Watermark.isLogoEnabled()?" [subtitle];movie='" + Watermark.getLogoFile(true).getAbsolutePath() + "' [watermark];[subtitle][watermark] overlay":""));
         }

         cmd.add("-metadata");
         cmd.add("description=Transcoded by Daltanix Pro 2.2.1");
         cmd.add("-movflags");
         // +faststart moves the MOV index to the front after encoding, so playback can begin
         // before the whole file is read.
         cmd.add("+faststart");
         cmd.add("-y");
         // -y overwrites an existing outputBase.prores.mov.
         cmd.add(this.outputBase + ".prores.mov");

         try {
            ProcessBuilder pb;
            (pb = new ProcessBuilder(cmd)).redirectErrorStream(true);
            this.process = pb.start();
            this.processInput = new OutputStreamWriter(this.process.getOutputStream(), "UTF-8");
            InputStreamReader streamReader = new InputStreamReader(this.process.getInputStream(), "UTF-8");
            BufferedReader bufferedReader = new BufferedReader(streamReader);

            // -1 marks an unknown duration, which skips progress updates but not the completion
            // check.
            long totalDuration = AppContext.getInstance().getProject().getDurationMillis();

            String line;
            while(!this.cancelled && (line = bufferedReader.readLine()) != null) {
               System.out.println(line);
               long currentFrame;
               if(totalDuration != -1L && line.contains("time=")) {
                  // Expects "bitrate=" after "time=" on the same line, as in ffmpeg's status line;
                  // the trimmed text drops its first character.
                  String timeText = line.substring(line.indexOf("time=") + 5, line.indexOf("bitrate="));
                  timeText = timeText.trim().substring(1);
                  currentFrame = Timecode.parse(timeText, 200, 0.0F);
                  this.progressFrame.getFrame().setTitle("字幕压制/视频转码中…");
                  // Example: a parsed 20000 against a duration of 80000 gives round(0.25 * 100) =
                  // 25.
                  this.progressFrame.setProgress(Math.round((float)currentFrame / (float)totalDuration * 100.0F));
               }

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
            // Opens outputBase, not the .prores.mov file.
            DaltanixFiles.openPath(this.outputBase);
         } else {
            this.progressFrame.getFrame().setTitle("字幕压制未完成");
         }

         System.out.println("transcode-terminate");
         Player player;
         (player = new Player()).getSequencer().setTempoInBPM(80.0F);
         // Plays a short tune at 80 BPM whatever the outcome.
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
