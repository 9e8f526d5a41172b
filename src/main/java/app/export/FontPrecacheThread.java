/*
 * Runs a throwaway ffmpeg render that applies the temporary ASS subtitle file to one second of
 * generated test video and discards the result, so that ffmpeg's ass filter goes through the fonts
 * that file uses. The merged process output is read to its end, echoed to the console when
 * detailed logging is on, and noted in LogBuffer when ffmpeg prints its closing summary line. As a
 * daemon thread it never keeps the JVM alive.
 */
package app.export;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import uk.co.caprica.vlcj.runtime.RuntimeUtil;

import app.ass.AssSubtitleFile;
import app.calledex.DevLogFlag;
import app.ffmpeg.FfmpegLocator;
import app.log.LogBuffer;

/**
 * FFMPEG进行字体预缓存
 *
 */
public final class FontPrecacheThread extends Thread {
	private Process ffmpegProcess;

	public FontPrecacheThread() {
		this.setDaemon(true);
	}

	@Override
	public final void run() {
		long startTime = System.currentTimeMillis();
		LogBuffer.appendLog("开始准备压制字体...");

		ArrayList<String> cmd = new ArrayList<String>();
		cmd.add(FfmpegLocator.getFfmpegPath());
		cmd.add("-r"); //帧率
		cmd.add("1"); //帧率设置为1帧/秒
		cmd.add("-f"); //用lavfi自己生成视频，而不是读取本地文件
		cmd.add("lavfi");
		cmd.add("-i");
		cmd.add("testsrc"); //视频源头是 testsrc
		cmd.add("-t");
		cmd.add("1");

		if (RuntimeUtil.isWindows()) {
			//Windows路径需统一为正斜杠并转义盘符冒号
			cmd.add("-vf");
			// A path like C:\tmp\a.ass becomes C\:/tmp/a.ass, because the filter argument treats
			// an unescaped colon as an option separator.
			cmd.add("ass='" + AssSubtitleFile.getTempFile().getAbsolutePath().replace("\\", "/").replace(":", "\\:") + "'");
		} else {
			cmd.add("-vf");
			cmd.add("ass='" + AssSubtitleFile.getTempFile().getAbsolutePath() + "'");
		}

		cmd.add("-f");
		// The null muxer with output "-" throws the frames away; only the filter work matters.
		cmd.add("null");
		cmd.add("-");

		try {
			//实例化ffmpeg
			ProcessBuilder builder = new ProcessBuilder(cmd);
			// ffmpeg logs to stderr, so merging it into stdout lets this single reader drain
			// everything.
			builder.redirectErrorStream(true);
			this.ffmpegProcess = builder.start();

			InputStreamReader ffmpegIsr = new InputStreamReader(ffmpegProcess.getInputStream(), "UTF-8");
			BufferedReader ffmpegBr = new BufferedReader(ffmpegIsr);

			String log_line;
			while ((log_line = ffmpegBr.readLine()) != null) {
				if (DevLogFlag.isDetailLogEnabled()) {
					System.out.println(log_line);
				}

				// Both phrases appear together in ffmpeg's closing statistics line.
				if (log_line.contains("global headers") && log_line.contains("muxing overhead")) {
					LogBuffer.appendLog("FFMPEG字体准备完成");
				}

			}
			ffmpegProcess.destroy();
		} catch (IOException e2) {
			// On an I/O failure the thread ends without logging or timing anything.
			return;
		}

		long endTime = System.currentTimeMillis();
		System.out.println("FFmpeg准备字体花费了" + (endTime - startTime) + "毫秒");
		
		try {
			sleep(1000);
		} catch (InterruptedException e) {
			//不用理会
		}

		try {
			this.finalize();
		} catch (Throwable e) {
			//不用理会
		}
	}

}
