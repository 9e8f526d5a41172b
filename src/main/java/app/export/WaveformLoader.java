/*
 * Converts a media file's audio to an 8-bit 6 kHz mono WAV with ffmpeg and publishes it as the
 * static result for the canvas to draw. While ffmpeg runs, the merged output is parsed. The
 * Duration line sets the timeline length and queues ResetPlayerTask. Each time= line updates
 * progress and queues a WaveformPainter stripe. Input with no audio stream stops the read early.
 * Afterwards, RepaintPlayerTask is queued on success and RepaintTask on failure.
 */
package app.export;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.swing.SwingUtilities;

import app.daltanix.DaltanixFiles;
import app.daltanix.GcThread;
import app.log.LogBuffer;
import app.subtitle.Timecode;
import app.subtitle.Timeline;
import app.ffmpeg.FfmpegLocator;
import app.wave.AudioSource;

public final class WaveformLoader extends Thread {

	private File sourceFile;
	private String tempWav;
	private boolean extracted;
	private boolean cancelled;
	private Process process;

	public WaveformLoader(File sourceFile) {
		this.setDaemon(true);
		this.sourceFile = sourceFile;
		this.tempWav = DaltanixFiles.getTempPath(null, "tempaudio.wav");
		this.extracted = false;
		this.cancelled = false;
	}
	
	/**
	 * This field is static and shared across loaders. It is null from the start of each run until
	 * a successful extraction sets it.
	 */
	public static AudioSource result;

	/**
	 * The progress fraction is written on this thread and read by WaveformPainter on the Swing
	 * event thread.
	 */
	float progress = 0f;

	@Override
	public final void run() {
		result = null;
		long position, duration;
		final long start = System.currentTimeMillis();
		LogBuffer.appendLog("音频转换开始...");
		ProcessBuilder pb = new ProcessBuilder(FfmpegLocator.getFfmpegPath(),
				"-i", this.sourceFile.getAbsolutePath(), "-vn", "-sn", "-dn", "-acodec", "pcm_u8",
				"-ac", "1", "-ar", "6000", "-y", tempWav);
		pb.redirectErrorStream(true);
		try {
			this.process = pb.start();
			final InputStreamReader isr = new InputStreamReader(process.getInputStream(), "UTF-8");
			BufferedReader reader = new BufferedReader(isr);
			String line;
			duration = -1;
			boolean hasAudio = false;
			while ((line = reader.readLine()) != null) {
				if (line.contains("Duration:")) {
					duration = Timecode.parse(
							line.substring(line.indexOf("Duration:") + 9, line.indexOf(",")).trim().substring(1), 200,
							0.000f);
					if (duration != 0) {
						// The timeline length is the duration divided by 1000 with truncation,
						// plus 5. For example, 90500 becomes 90 + 5 = 95.
						Timeline.getInstance().duration = (int) (duration / 1000 + 5);
						LogBuffer.appendLog("视频总长度：" + Timecode.format(duration, 100, 0f));
						SwingUtilities.invokeLater(new ResetPlayerTask(this));
					}
				}
				// Any input stream line that lists Audio marks the source as having an audio
				// track. Stream lines are printed before the Output section.
				if (line.trim().startsWith("Stream #0") && line.contains("Audio")) {
					hasAudio = true;
				}
				// When the output section begins without any audio stream seen, reading stops and
				// extracted stays false, so the failure branch runs.
				if (line.trim().startsWith("Output #0") && !hasAudio) {
					LogBuffer.appendLog("媒体不包含音频轨道");
					break;
				}
				if (duration != -1 && line.contains("time=")) {
					position = Timecode.parse(
							line.substring(line.indexOf("time=") + 5, line.indexOf("bitrate=")).trim().substring(1), 200,
							0.000f);
					// The progress fraction is position over duration. For example, 30000 of
					// 120000 gives 0.25, and each such line queues one stripe repaint.
					this.progress = (float) position / duration;
					SwingUtilities.invokeLater(new WaveformPainter(this));
				}
				if (line.contains("global headers") && line.contains("muxing overhead")) {
					LogBuffer.appendLog("音频信息提取完成");
					this.extracted = true;
				}
			}
			this.process.destroy();
		} catch (IOException e) {
			return;
		}
		long end = System.currentTimeMillis();
		System.out.println("提取音频花费了" + (end - start) + "毫秒");
		if (this.extracted) {
			result = new AudioSource(tempWav);
			SwingUtilities.invokeLater(new RepaintPlayerTask(this));
			new GcThread(5).start();
		} else {
			try {
				// On failure, the loader waits two seconds before repainting the canvas, and
				// result stays null.
				sleep(2000);
			} catch (final InterruptedException e1) {
			}
			SwingUtilities.invokeLater(new RepaintTask(this));
		}
	}
}
