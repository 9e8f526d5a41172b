/*
 * Prepares the audio and text inputs for an alignment step, then hands them over by starting the
 * listener thread. It reads an id and a skip flag from the listener's JSON. It then reuses the
 * temp Ogg file for that id or runs ffmpeg to create it, with a progress dialog fed from ffmpeg's
 * output. Next it writes the subtitle panel text to a sibling temp file. Both paths go into that
 * same JSON object before the listener starts, so the listener must not have been started already.
 */
package app.export;

import app.ui.SubtitleStore;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.swing.JDialog;
import javax.swing.JProgressBar;
import javax.swing.WindowConstants;

import app.daltanix.DaltanixFiles;
import app.daltanix.JsonHolderThread;
import app.calledex.DevLogFlag;
import app.log.LogBuffer;
import app.subtitle.Timecode;
import app.ffmpeg.FfmpegLocator;
import org.daltanix.main.AppContext;

public final class AlignAudioExtractor extends Thread {

	private boolean extracted;
	private boolean finished;
	private JsonHolderThread listener;
	private Process process;
	private File alignFile;

	public AlignAudioExtractor(JsonHolderThread listener) {
		setDaemon(true);
		this.listener = listener;
		this.extracted = false;
		this.finished = false;
	}

	@Override
	public final void run() {
		if (this.listener == null || this.listener.getJson() == null)
			return;
		// "mid" names both temp files, so an Ogg file left by an earlier run for the same id is
		// reused instead of being converted again.
		String mid = this.listener.getJson().get("mid").getAsString();
		boolean skipAudioExtract = this.listener.getJson().get("skipaf").getAsBoolean();
		alignFile = DaltanixFiles.getTempFile("align", mid + ".ogg");
		// Creates the align temp directory so that ffmpeg and the text writer can write into it.
		alignFile.getParentFile().mkdirs();
		// With skipaf set, no conversion runs and the file's existence is not checked, so "afile"
		// may name a path that does not exist.
		if (skipAudioExtract) {
			extracted = true;
		} else if (alignFile.exists()) {
			extracted = true;
		} else {
			final JDialog progressWindow = new JDialog();
			final JProgressBar progressBar = new JProgressBar(0, 100);
			progressWindow.setTitle("正在提取音频数据…");
			progressWindow.setBounds(10, 10, 360, 60);
			progressWindow.setResizable(false);
			progressWindow.setMinimumSize(new Dimension(360, 60));
			progressWindow.setLayout(new BorderLayout());
			progressWindow.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
			progressWindow.add(progressBar, BorderLayout.CENTER);
			DaltanixFiles.centerOnScreen(progressWindow);
			progressWindow.setVisible(true);
			progressWindow.setAlwaysOnTop(true);
			progressWindow.addWindowListener(new AlignWindowListener(AlignAudioExtractor.this));
			progressWindow.pack();

			final long start = System.currentTimeMillis();
			LogBuffer.appendLog("音频转换开始...");
			// ffmpeg drops the video, subtitle and data streams and encodes mono 16 kHz Opus at 24
			// kbit/s into an Ogg container; -y overwrites any file already at that path.
			ProcessBuilder pb = new ProcessBuilder(FfmpegLocator.getFfmpegPath(),
					"-i", AppContext.getInstance().getProject().getPath(), "-vn", "-sn", "-dn", "-acodec", "libopus",
					"-ac", "1", "-ar", "16000", "-ab", "24k", "-f", "ogg", "-y", alignFile.getAbsolutePath());
			// ffmpeg prints its progress on stderr, so merging stderr into stdout lets one reader
			// see all of it.
			pb.redirectErrorStream(true);
			try {
				this.process = pb.start();
				final InputStreamReader isr = new InputStreamReader(process.getInputStream(), "UTF-8");
				BufferedReader reader = new BufferedReader(isr);
				String line;
				long duration = -1;
				long position;
				// Closing the progress window interrupts this thread, which ends the read and so ffmpeg.
				while (!isInterrupted() && (line = reader.readLine()) != null) {
					if (line.contains("Duration:")) {
						duration = Timecode.parse(
								line.substring(line.indexOf("Duration:") + 9, line.indexOf(",")).trim().substring(1),
								200, 0.000f);
					}
					if (duration != -1 && line.contains("time=")) {
						position = Timecode.parse(
								line.substring(line.indexOf("time=") + 5, line.indexOf("bitrate=")).trim().substring(1),
								200, 0.000f);
						// Both values come from Timecode.parse in the same unit, e.g. position
						// 30000 of duration 120000 gives 25.
						final int value = (int) (position * 100f / duration);
						progressBar.setValue(value);
					}
					// Only ffmpeg's closing size summary holds both phrases, so reaching that line
					// marks the conversion complete.
					if (line.contains("global headers") && line.contains("muxing overhead")) {
						LogBuffer.appendLog("音频信息提取完成");
						extracted = true;
					}
				}
				this.process.destroy();
			} catch (IOException e) {
				LogBuffer.appendLog("音频转换失败：" + e.getMessage());
				if (this.process != null) {
					this.process.destroy();
				}
			}
			// A conversion that did not finish leaves no file that a later run would take as complete.
			if (!this.extracted) {
				alignFile.delete();
			}
			long end = System.currentTimeMillis();
			if (DevLogFlag.isDetailLogEnabled()) {
				System.out.println("提取音频花费了" + (end - start) + "毫秒");
			}
			progressWindow.dispose();
		}
		if (this.extracted && this.listener != null) {
			File txtFile = DaltanixFiles.getTempFile("align", mid + ".txt");
			try {
				// Each newline becomes newline, space, newline, so "a\nb" is written as "a\n \nb".
				DaltanixFiles.writeFileText(txtFile, SubtitleStore.getInstance().textPanel.getText().replace("\n", "\n \n"),
						"UTF-8");
			} catch (IOException e) {
				e.printStackTrace();
			}
			// The paths are added to the JSON the listener already holds, so it finds them once
			// start runs it.
			this.listener.getJson().addProperty("afile", alignFile.getAbsolutePath());
			this.listener.getJson().addProperty("tfile", txtFile.getAbsolutePath());
			this.listener.start();
		}
	}

}
