/*
 * Converts the current project's audio to a mono 16-bit PCM WAV at a given sample rate, written to
 * a fixed temp file. A progress dialog is driven by ffmpeg's console output. The run ends at once
 * when no project is open or the project has no audio. On success the listener thread gets a new
 * JSON object holding the WAV path and is started, so it must not have been started before. On
 * failure nothing is passed on.
 */
package app.export;

import com.google.gson.JsonObject;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.swing.JDialog;
import javax.swing.JProgressBar;
import javax.swing.WindowConstants;

import app.daltanix.DaltanixFiles;
import app.daltanix.JsonHolderThread;
import app.log.LogBuffer;
import app.subtitle.Timecode;
import app.ffmpeg.FfmpegLocator;
import app.effects.CompletionNotifier;
import org.daltanix.main.AppContext;

public final class AudioExtractor extends Thread {

	private String tempFile;
	private boolean extracted;
	private boolean finished;
	private int sampleRate = 8000;
	private JsonHolderThread listener;
	private Process process;

	public AudioExtractor(int sampleRate, JsonHolderThread listener) {
		setDaemon(true);
		this.sampleRate = sampleRate;
		this.listener = listener;
		// A fixed file name means every run writes the same path, replacing the previous result.
		this.tempFile = DaltanixFiles.getTempPath(null, "tempaudio4u.wav");
		this.extracted = false;
		this.finished = false;
	}

	@Override
	public final void run() {
		if (AppContext.getInstance().getProject() == null || !AppContext.getInstance().getProject().hasAudio())
			return;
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
		progressWindow.addWindowListener(new ExtractWindowListener(AudioExtractor.this));
		progressWindow.pack();

		final long start = System.currentTimeMillis();
		LogBuffer.appendLog("音频转换开始...");
		// ffmpeg drops the video, subtitle and data streams and writes 16-bit little-endian PCM,
		// one channel, at sampleRate; -y overwrites the earlier file.
		ProcessBuilder pb = new ProcessBuilder(FfmpegLocator.getFfmpegPath(),
				"-i", AppContext.getInstance().getProject().getPath(), "-vn", "-sn", "-dn", "-acodec", "pcm_s16le",
				"-ac", "1", "-ar", this.sampleRate + "", "-y", tempFile);
		// ffmpeg reports progress on stderr, so merging it into stdout lets one reader parse it.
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
					// Takes the text after "Duration:" up to the line's first comma, trims it and
					// drops its first character before parsing.
					duration = Timecode.parse(
							line.substring(line.indexOf("Duration:") + 9, line.indexOf(",")).trim().substring(1), 200,
							0.000f);
				}
				if (duration != -1 && line.contains("time=")) {
					position = Timecode.parse(
							line.substring(line.indexOf("time=") + 5, line.indexOf("bitrate=")).trim().substring(1), 200,
							0.000f);
					// Percent done, e.g. position 45000 of duration 90000 gives 50.
					final int value = (int) (position * 100f / duration);
					progressBar.setValue(value);
				}
				// Only ffmpeg's final size summary holds both phrases, so this line alone sets
				// extracted.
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
			progressWindow.dispose();
			return;
		}
		long end = System.currentTimeMillis();
		System.out.println("提取音频花费了" + (end - start) + "毫秒");
		// A read ended by interruption never reaches the summary line, so extracted stays false
		// and nothing is passed on.
		if (this.extracted) {
			progressWindow.setTitle("完成!");
			CompletionNotifier notifier = new CompletionNotifier(progressWindow);
			notifier.start();
			if (this.listener != null) {
				JsonObject data = new JsonObject();
				data.addProperty("file", this.tempFile);
				// setJson replaces whatever JSON the listener held with one that has only "file".
				this.listener.setJson(data);
				this.listener.start();
			}
		}
	}
}
