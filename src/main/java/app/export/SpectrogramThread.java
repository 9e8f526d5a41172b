/*
 * Converts a media file's audio to an 8-bit 6 kHz mono WAV with ffmpeg and renders a spectrogram
 * image from it into WaveformHolder. A progress dialog is created and shown when the thread is
 * constructed. During conversion, run() parses ffmpeg's Duration and time= lines to drive the
 * progress bar. The dialog's title change and its disposal are queued to the Swing thread through
 * SpectrogramTitleTask and DisposeDialogTask. Closing the window runs SpectrogramWindowListener,
 * which sets cancelled, interrupts the thread and destroys the process.
 */
package app.export;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.swing.JDialog;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import app.daltanix.DaltanixFiles;
import app.daltanix.GcThread;
import app.log.LogBuffer;
import app.subtitle.Timecode;
import audio.WaveformHolder;
import app.ffmpeg.FfmpegLocator;
import Settings.TrackLayout;
import app.spectrogram.SpectrogramRenderer;
import app.wave.AudioSource;
import app.spectrum.SpectrogramInput;

public final class SpectrogramThread extends Thread {

	private File sourceFile;
	private String tempWav;
	/**
	 * These fields are package-visible so the title, dispose and window-listener helpers can read
	 * or change them.
	 */
	boolean converted;
	boolean cancelled;
	JDialog dialog;
	JProgressBar progressBar;
	Process process;

	public SpectrogramThread(File sourceFile) {
		this.setDaemon(true);
		this.sourceFile = sourceFile;
		this.tempWav = DaltanixFiles.getTempPath(null, "tempaudio.wav");
		this.converted = false;
		this.cancelled = false;
		this.dialog = new JDialog();
		this.dialog.setTitle("提取音频信息…");
		this.dialog.setBounds(10, 10, 360, 60);
		this.dialog.setMinimumSize(new Dimension(360, 60));
		this.dialog.setLayout(new BorderLayout());
		// The dialog becomes visible inside the constructor, so it appears on whichever thread
		// builds this object, before start() is called.
		this.dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		this.progressBar = new JProgressBar(0, 100);
		this.progressBar.setStringPainted(true);
		this.dialog.add(progressBar, BorderLayout.CENTER);
		DaltanixFiles.centerOnScreen(this.dialog);
		this.dialog.setVisible(true);
		this.dialog.setAlwaysOnTop(true);
		this.dialog.addWindowListener(new SpectrogramWindowListener(SpectrogramThread.this));
		this.dialog.pack();
	}

	@Override
	public final void run() {
		// The previous image is cleared before conversion, so a failed or cancelled run leaves the
		// holder empty.
		WaveformHolder.getInstance().clear();
		long position, duration;
		LogBuffer.appendLog("音频转换开始...");
		ProcessBuilder pb = new ProcessBuilder(FfmpegLocator.getFfmpegPath(),
				"-i", this.sourceFile.getAbsolutePath(), "-vn", "-sn", "-dn", "-acodec", "pcm_u8",
				"-ac", "1", "-ar", "6000", "-af", "volume=" + TrackLayout.getInstance().getWaveformVolumeScale(), "-y", tempWav);
		pb.redirectErrorStream(true);
		try {
			this.process = pb.start();
			final InputStreamReader isr = new InputStreamReader(process.getInputStream(), "UTF-8");
			BufferedReader reader = new BufferedReader(isr);
			String line;
			// A duration of -1 marks that no Duration line has been seen yet, and progress updates
			// are skipped until one is.
			duration = -1;
			while (!this.cancelled && (line = reader.readLine()) != null) {
				if (line.contains("Duration:")) {
					// The duration text is taken from after the Duration: label up to the first
					// comma on the line, trimmed, and then its first character is dropped before
					// it is parsed.
					duration = Timecode.parse(
							line.substring(line.indexOf("Duration:") + 9, line.indexOf(",")).trim().substring(1), 200,
							0.000f);
				}
				if (duration != -1 && line.contains("time=")) {
					position = Timecode.parse(
							line.substring(line.indexOf("time=") + 5, line.indexOf("bitrate=")).trim().substring(1), 200,
							0.000f);
					// The percentage is position over duration, rounded. For example, a position
					// of 450 with a duration of 900 gives 0.5 × 100 = 50.
					progressBar.setValue(Math.round((float) position / duration * 100f));
				}
				// Conversion counts as successful only when ffmpeg prints its closing statistics
				// line.
				if (line.contains("global headers") && line.contains("muxing overhead")) {
					LogBuffer.appendLog("音频信息提取完成");
					this.converted = true;
				}
			}
			this.process.destroy();
		} catch (IOException e) {
			// On an I/O error the method returns with converted still false, so nothing is
			// rendered.
			return;
		}
		if (this.converted) {
			// Once conversion succeeds, the dialog is switched to indeterminate mode before the
			// rendering step, which can take some time.
			SwingUtilities.invokeLater(new SpectrogramTitleTask(this));
			AudioSource source = new AudioSource(tempWav);
			final long start = System.currentTimeMillis();
			SpectrogramInput input = new SpectrogramInput(source, 512, 8);
			final SpectrogramRenderer r = new SpectrogramRenderer();
			final BufferedImage ff = r.render(input);
			WaveformHolder.getInstance().setImage(ff);
			final long end = System.currentTimeMillis();
			System.out.println("渲染频谱图用时：" + (end - start) + "ms");
			// The dialog is disposed on the event thread and the image is already stored, and only
			// then is GcThread started after a short pause.
			SwingUtilities.invokeLater(new DisposeDialogTask(this));
			try {
				sleep(100);
			} catch (final InterruptedException e2) {
			}
			new GcThread(5).start();
		}
	}
}
