/*
 * Runs an audio transcode with ffmpeg on its own daemon thread: run shows the settings dialog,
 * builds the ffmpeg command from the chosen encoder arguments, then reads ffmpeg's merged console
 * output line by line to drive a progress dialog and detect completion. CancelClickListener shares
 * the cancelled flag, progressDialog and stdinWriter with this thread, and all three are set
 * inside run, so the listener acts on whatever run has created so far.
 */
package app.export;

import app.audio.AudioSettingsDialog;
import app.log.LogBuffer;
import app.ffmpeg.FfmpegLocator;
import app.effects.CompletionNotifier;
import app.subtitle.Timecode;
import app.ui.ProgressDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * 音频转码
 */
public final class AudioTranscoder extends Thread {

	private File inputFile;
	private String outputPath;
	private boolean completed;
	 /**
	  * Set by CancelClickListener on an Alt-click; the read loop checks it before reading each
	  * line, so reading stops at the next check after it turns true.
	  */
	 boolean cancelled;
	 ProgressDialog progressDialog;
	private Process ffmpegProcess;
	 OutputStreamWriter stdinWriter;

	public AudioTranscoder(File inputFile, String outputPath) {
		// As a daemon thread, a running transcode does not keep the JVM from exiting.
		this.setDaemon(true);
		this.inputFile = inputFile;
		this.outputPath = outputPath;
		this.completed = false;
		this.cancelled = false;
	}

	@Override
	public final void run() {

		/**
		 * 音频设置面板
		 */
		AudioSettingsDialog asd = new AudioSettingsDialog();
		asd.setVisible(true);

		// Any quality value other than 0 ends the run before a progress dialog or process is
		// created.
		if(asd.getQuality() != 0 ){
			return;
		}

		progressDialog = new ProgressDialog();
		progressDialog.getWindow().setTitle("音频转码中…");
		progressDialog.getContentPanel().enableTaper(true);
		progressDialog.getContentPanel().setAmplitude(60);
		progressDialog.setMessage("\uf1c7");
		progressDialog.setProgress(0);
		progressDialog.getWindow().setVisible(true);
		progressDialog.getCancelButton().addMouseListener(
				new CancelClickListener(this));

		long start = System.currentTimeMillis();

		File outFolder = new File(outputPath);
		// Creates the missing parent folders of the output path so ffmpeg has a folder to write
		// into.
		outFolder.getParentFile().mkdirs();

		LogBuffer.appendLog("音频转码开始...");

		List<String> ffmpegCommands = new ArrayList<String>();
		ffmpegCommands.add(FfmpegLocator.getFfmpegPath()); // ffmpeg
		ffmpegCommands.add("-i"); // ffmpeg -i
		ffmpegCommands.add(inputFile.getAbsolutePath()); // ffmpeg -i in.mp4
		// -map_metadata -1 tells ffmpeg not to copy the input's metadata into the output.
		ffmpegCommands.add("-map_metadata");
		ffmpegCommands.add("-1");
		ffmpegCommands.addAll(asd.buildEncoderArgs());
		ffmpegCommands.add("-metadata");
		ffmpegCommands.add("description=Transcoded by Daltanix Pro 2.2.1");
		// -y lets ffmpeg overwrite an existing output file without asking, and the dialog decides
		// the final extension on the next line.
		ffmpegCommands.add("-y");
		ffmpegCommands.add(asd.appendExtension(outputPath));

		try {

			ProcessBuilder processExecutor = new ProcessBuilder(ffmpegCommands);
			// ffmpeg prints its Duration and time= progress on stderr, so stderr is merged into
			// stdout for the single reader below.
			processExecutor.redirectErrorStream(true);
			ffmpegProcess = processExecutor.start();
			// Kept in a field so the cancel listener can send commands to ffmpeg's standard input.
			stdinWriter = new OutputStreamWriter(
					ffmpegProcess.getOutputStream(), "UTF-8");
			InputStreamReader isr = new InputStreamReader(
					ffmpegProcess.getInputStream(), "UTF-8");
			BufferedReader buff = new BufferedReader(isr);
			String line = null;
			long duration = -1l;
			while (cancelled == false && ((line = buff.readLine()) != null)) {

				System.out.println(line);

				if (line.contains("Duration:")) {
					// Takes the text between "Duration:" and the first comma, trims it and drops
					// its first character before parsing; duration stays -1 until such a line
					// appears, which keeps the progress branch below off.
					String durationStr = line.substring(
							(line.indexOf("Duration:") + 9),
							line.indexOf(",")).trim().substring(1);
					duration = Timecode.parse(durationStr, 200, 0.0F);
				}

				if (duration != -1l && line.contains("time=")) {
					String timecodeStr = line.substring(
							(line.indexOf("time=") + 5),
							line.indexOf("bitrate=")).trim().substring(1);
					long currentTime = Timecode.parse(timecodeStr, 200, 0.0F);
					// Percent is elapsed over total: a parsed time of 30000 against a duration of
					// 120000 gives 30000 / 120000 * 100, which rounds to 25.
					int percent = Math
							.round((float) currentTime / (float) duration * 100f);
					progressDialog.setProgress(percent);
				}
				// Only the final summary line, carrying both "global headers" and "muxing
				// overhead", marks the job completed; a cancelled or failed run leaves completed
				// false.
				if (line.contains("global headers")) {
					if (line.contains("muxing overhead")) {
						LogBuffer.appendLog("音频转码完成");
						completed = true;
					}
				}
			}

			// Stops ffmpeg whether the loop ended at end of output or through the cancelled flag.
			ffmpegProcess.destroy();
		} catch (IOException e) {
			// A start or read failure returns here, skipping the title update and the notifier.
			return;
		}

		long end = System.currentTimeMillis();
		System.out.println("音频转码花费了" + (end - start) + "毫秒");

		if (completed) {
			progressDialog.getWindow().setTitle("音频转码完成");
		} else {
			progressDialog.getWindow().setTitle("音频转码未完成");
		}

		System.out.println("transcode-audio-terminate");

		try {
			// Pauses one second after the title change before the notifier is started.
			AudioTranscoder.sleep(1000);
		} catch (InterruptedException e) {
		}

		new CompletionNotifier(progressDialog.getWindow())
				.start();

		try {
			this.finalize();
		} catch (Throwable e) {
		}
	}
}
