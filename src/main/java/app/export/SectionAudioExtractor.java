/*
 * Extracts one segment's audio from the open project into a temporary 16 kHz mono 16-bit WAV by
 * running ffmpeg, then hands that file to a renderer thread. The segment's start and end times are
 * copied when the extractor is built, so later edits to the segment do not change the cut. Success
 * is decided only by scanning ffmpeg's merged output for its final summary line. The latch is
 * never counted down here; it is passed on to whichever renderer is started.
 */
package app.export;

import app.ui.Segment;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.CountDownLatch;

import app.daltanix.DaltanixFiles;
import app.daltanix.ConfigStore;
import app.subtitle.Timecode;
import app.ffmpeg.FfmpegLocator;
import app.render.AlternateRenderer;
import app.render.FrameRenderer;
import app.core.OsChecker;
import Settings.TrackLayout;
import org.daltanix.main.AppContext;

public final class SectionAudioExtractor extends Thread {

	private String tempFile;
	private boolean extracted;
	private long startTime;
	private long endTime;
	private Segment section;
	private CountDownLatch latch;
	private Process process;

	/**
	 * Runs as a daemon so a running extraction does not keep the JVM alive, and every instance
	 * writes to the same temp file name.
	 */
	public SectionAudioExtractor(Segment section, CountDownLatch latch) {
		setDaemon(true);
		this.section = section;
		this.startTime = section.startTime;
		this.endTime = section.endTime;
		this.latch = latch;
		this.tempFile = DaltanixFiles.getTempPath(null, "tempaudio-section.wav");
		this.extracted = false;
	}

	public final boolean isExtracted() {
		return extracted;
	}

	@Override
	public final void run() {
		// ss, t -> open input
		ProcessBuilder pb = new ProcessBuilder(FfmpegLocator.getFfmpegPath(),
				"-ss", Timecode.format(this.startTime, 500, 0f),
				"-t", Timecode.format(this.endTime - this.startTime, 500, 0f),
				"-i", AppContext.getInstance().getProject().getPath(),
				"-vn", "-sn", "-dn", "-acodec", "pcm_s16le", "-ac", "1", "-ar", "16000",
				"-af", "volume=" + TrackLayout.getInstance().getWaveformVolumeScale(),
				"-y", this.tempFile);
		// Merging stderr into stdout matters because ffmpeg writes its progress and summary to
		// stderr, and those are the lines the loop below reads.
		pb.redirectErrorStream(true);
		try {
			this.process = pb.start();
			final InputStreamReader isr = new InputStreamReader(process.getInputStream(), "UTF-8");
			BufferedReader reader = new BufferedReader(isr);
			String line;
			while ((line = reader.readLine()) != null) {
				// Only a line that contains both phrases of ffmpeg's closing statistics marks
				// success; if the process stops before printing that line, extracted stays false.
				if (line.contains("global headers") && line.contains("muxing overhead")) {
					this.extracted = true;
				}
			}
			this.process.destroy();
		} catch (IOException e) {
			// After an I/O failure the method returns without starting any renderer.
			e.printStackTrace();
			return;
		}
		if (this.extracted) {
			// The choice depends on two values: OS type code 1, or config key tk1a equal to t2,
			// selects FrameRenderer. Any other combination selects AlternateRenderer, and both
			// renderers receive the same temp file, segment and latch.
			if (OsChecker.getOsType() == 1
					|| ConfigStore.get("tk1a").equals("t2")) {
				FrameRenderer sar = new FrameRenderer(this.tempFile, this.section, this.latch);
				sar.start();
			} else {
				AlternateRenderer jvs = new AlternateRenderer(this.tempFile, this.section, this.latch);
				jvs.start();
			}
		}
	}

}
