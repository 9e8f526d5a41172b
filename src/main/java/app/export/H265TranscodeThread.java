/*
 * Asks for H.265 settings, then has ffmpeg re-encode the input with libx265 on a daemon thread.
 * The project's ASS subtitles and an optional logo are burned in while a ProgressDialog shows
 * progress. run shows ConverterDialog, prepares the ASS temp file, builds one fixed command for
 * the host platform and reads ffmpeg's merged output to move the bar and detect completion.
 * ConvertCancelListener shares progressFrame, processInput and cancelled and is attached once
 * progressFrame exists.
 */
package app.export;

import app.audio.ConverterDialog;

import app.ui.ProgressDialog;

import app.ass.AssSubtitleFile;

import app.daltanix.DaltanixFiles;

import app.log.LogBuffer;

import app.subtitle.Timecode;

import app.ffmpeg.FfmpegLocator;

import app.effects.CompletionNotifier;

import org.daltanix.main.AppContext;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

import org.jfugue.Player;

import uk.co.caprica.vlcj.runtime.RuntimeUtil;

public final class H265TranscodeThread extends Thread {
   private File inputFile;
   private String outputBase;
   private Process process;
   private boolean finished;
   ProgressDialog progressFrame;
   OutputStreamWriter processInput;
   /**
    * Polled before each output line is read, so an Alt-click takes effect only after the next line
    * or end of stream.
    */
   boolean cancelled;

   public H265TranscodeThread(File inputFile, String outputBase) {
      // A daemon thread does not keep the JVM running if the rest of the program exits.
      this.setDaemon(true);
      this.inputFile = inputFile;
      this.outputBase = outputBase;
      this.finished = false;
      this.cancelled = false;
   }

   public final void run() {
      ConverterDialog dialog;
      (dialog = new ConverterDialog()).setVisible(true);
      // Unlike the other exports, no login or privilege check (SubtitleExporter2) runs before encoding.
      if(dialog.getResult() == 0) {
         // Any result other than 0 skips everything below; when continuing, the subtitle temp file
         // is written before its path goes into the command.
         AssSubtitleFile.exportAss();
         AssSubtitleFile.writeTempFile();
         this.progressFrame = new ProgressDialog();
         this.progressFrame.getFrame().setTitle("正在准备字体（需要几分钟）…");
         this.progressFrame.setProgress(0);
         this.progressFrame.getFrame().setVisible(true);
         this.progressFrame.getCancelButton().addMouseListener(new ConvertCancelListener(this));
         long startTime = System.currentTimeMillis();
         (new File(this.outputBase)).getParentFile().mkdirs();
         LogBuffer.appendLog("字幕压制开始...");
         ProcessBuilder pb;
         if(RuntimeUtil.isWindows()) {
            // Preset and CRF come from the dialog. x265-params takes one colon-separated string,
            // so a CRF of 23 gives "interlaced=0:crf=23". Audio is AAC at 64 kbit/s. Because ':'
            // separates filter options, paths are rewritten so C:\subs\a.ass becomes
            // C\:/subs/a.ass.
            pb = new ProcessBuilder(FfmpegLocator.getFfmpegPath(), "-i", this.inputFile.getAbsolutePath(), "-map_metadata", "-1", "-vcodec", "libx265", "-preset", dialog.getPreset(), "-x265-params", "interlaced=0:crf=" + dialog.getCrf(), "-acodec", "aac", "-ab", "64k", "-filter_complex", "ass='" + AssSubtitleFile.getTempFile().getAbsolutePath().replace("\\", "/").replace(":", "\\:") + "'" + (Watermark.isLogoEnabled()?" [subtitle];movie='" + Watermark.getLogoFile(true).getAbsolutePath().replace("\\", "/").replace(":", "\\:") + "' [watermark];[subtitle][watermark] overlay":""), "-metadata", "description=Transcoded by Daltanix Pro 2.2.1", "-y", this.outputBase + ".h265.mp4");
         } else {
            // Same command with the absolute paths left unchanged.
            pb = new ProcessBuilder(FfmpegLocator.getFfmpegPath(), "-i", this.inputFile.getAbsolutePath(), "-map_metadata", "-1", "-vcodec", "libx265", "-preset", dialog.getPreset(), "-x265-params", "interlaced=0:crf=" + dialog.getCrf(), "-acodec", "aac", "-ab", "64k", "-filter_complex", "ass='" + AssSubtitleFile.getTempFile().getAbsolutePath() + "'" + (Watermark.isLogoEnabled()?" [subtitle];movie='" + Watermark.getLogoFile(true).getAbsolutePath() + "' [watermark];[subtitle][watermark] overlay":""), "-metadata", "description=Transcoded by Daltanix Pro 2.2.1", "-y", this.outputBase + ".h265.mp4");
         }

         // Merges stderr, where ffmpeg reports progress, into the stream read below, so a single
         // reader sees all output.
         pb.redirectErrorStream(true);

         try {
            this.process = pb.start();
            this.processInput = new OutputStreamWriter(this.process.getOutputStream(), "UTF-8");
            InputStreamReader streamReader = new InputStreamReader(this.process.getInputStream(), "UTF-8");
            BufferedReader bufferedReader = new BufferedReader(streamReader);

            // -1 marks an unknown duration; progress then stays at 0 but completion is still
            // detected.
            long totalDuration = AppContext.getInstance().getProject().getDurationMillis();

            String line;
            while(!this.cancelled && (line = bufferedReader.readLine()) != null) {
               System.out.println(line);
               long currentFrame;
               if(totalDuration != -1L && line.contains("time=")) {
                  // Expects "bitrate=" after "time=" on the same line, as in ffmpeg's status line;
                  // the trimmed text loses its first character.
                  String timeText = line.substring(line.indexOf("time=") + 5, line.indexOf("bitrate="));
                  timeText = timeText.trim().substring(1);
                  currentFrame = Timecode.parse(timeText, 200, 0.0F);
                  this.progressFrame.getFrame().setTitle("字幕压制/视频转码中…");
                  // Example: 15000 parsed against a duration of 60000 gives round(0.25 * 100) =
                  // 25.
                  this.progressFrame.setProgress(Math.round((float)currentFrame / (float)totalDuration * 100.0F));
               }

               if(line.contains("global headers") && line.contains("muxing overhead")) {
                  LogBuffer.appendLog("FFMPEG视频转码完成");
                  // Set only on ffmpeg's closing statistics line, which carries both phrases.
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
            // Opens outputBase, not the .h265.mp4 file.
            DaltanixFiles.openPath(this.outputBase);
         } else {
            this.progressFrame.getFrame().setTitle("字幕压制未完成");
         }

         System.out.println("transcode-terminate");
         Player player;
         (player = new Player()).getSequencer().setTempoInBPM(80.0F);
         player.play("I8 A5 F5 G5 C6ww");

         try {
            // Waits half a second after the tune before the notifier starts.
            sleep(500L);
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
