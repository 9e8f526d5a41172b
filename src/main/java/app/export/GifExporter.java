/*
 * Exports the selected segment of the project video as a GIF in two ffmpeg passes: first a palette
 * image built from the segment, then the GIF encoded with that palette. Both passes cut the same
 * start and duration, sample at 10 fps and scale to at most 800 pixels wide, and their merged
 * output is printed to the console. The caller's latch is counted down when there is no video or
 * when the second pass prints its summary line; on success a short tune plays, a toast appears and
 * the file manager opens on the GIF.
 */
package app.export;

import app.daltanix.DaltanixFiles;
import app.ffmpeg.FfmpegLocator;
import app.subtitle.Timecode;
import app.ui.Segment;
import app.ui.ToastDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.CountDownLatch;

import javax.swing.JOptionPane;

import org.daltanix.main.AppContext;
import org.jfugue.Player;

/**
 * 将选定片段导出为GIF
 */
public final class GifExporter extends Thread {

	private Segment segment;
	private File gifFile;
	private String paletteFile;
	private Process process;
	private boolean gifDone;
	private CountDownLatch doneLatch;

	/**
	 * The segment is kept as given and doneLatch may be null; both the latch checks below guard
	 * for that.
	 */
	public GifExporter(Segment clonedRef, CountDownLatch doneLatch) {
		this.setDaemon(true);
		this.segment = clonedRef;
		// The passed latch is stored so the countDown calls release a waiting caller.
		this.doneLatch = doneLatch;
		this.gifDone = false;
	}

	/**
	 * 导出GIF
	 */
	@Override
	public final void run() {
		if (AppContext.getInstance().getProject() == null || !AppContext.getInstance().getProject().hasVideo()) {
			if (doneLatch != null) {
				doneLatch.countDown();
			}
			return;
		}
		// The dialog calls 20000 twenty seconds, so segment times are in milliseconds; declining
		// returns without counting down the latch.
		if ((this.segment.endTime - this.segment.startTime) > 20000) {
			int ret = JOptionPane.showConfirmDialog(null, "当前选定的片段大于20秒，可能导致输出耗时很久\n并且输出的GIF会很大\n确认要继续输出吗？", "确认输出", JOptionPane.YES_NO_OPTION);
			if (ret != JOptionPane.YES_OPTION) {
				return;
			}
		}

		paletteFile = DaltanixFiles.getTempPath(null, "palette.png");
		// The GIF goes into a folder derived from the project path with its extension replaced by
		// _Snapshots, named by start time, e.g. Gif-15000.gif for a segment starting at 15000.
		gifFile = new File(DaltanixFiles.replaceExtension(AppContext.getInstance().getProject().getPath(), "_Snapshots"), "Gif-" + (this.segment.startTime) + ".gif");
		gifFile.getParentFile().mkdirs();
		ToastDialog.show("正在提取为GIF…");

		//宽度最大800像素
		int videoWidth = AppContext.getInstance().getProject().getWidth();
		// With scale=W:-1 ffmpeg derives the height from the clamped width, keeping the aspect
		// ratio.
		if (videoWidth > 800) {
			videoWidth = 800;
		}

		// Generate the color palette
		ProcessBuilder builder = new ProcessBuilder(FfmpegLocator.getFfmpegPath(),
				"-ss", Timecode.format(this.segment.startTime, 500, 0),
				"-t", Timecode.format(this.segment.endTime - this.segment.startTime, 500, 0),
				"-i", AppContext.getInstance().getProject().getPath(),
				"-an", "-sn", "-dn",
				"-vf", "fps=10,scale=" + videoWidth + ":-1:flags=lanczos,palettegen=stats_mode=diff",
				"-y", paletteFile);
		// The merged output of the palette pass is read to its end, which waits for ffmpeg to
		// finish writing palette.png before the second pass reads it.
		builder.redirectErrorStream(true);
		try {
			//1.启动ffmpeg
			process = builder.start();
			//2.读取ffmpeg日志
			InputStreamReader ffmpegIsr = new InputStreamReader(process.getInputStream(), "UTF-8");
			BufferedReader ffmpegBr = new BufferedReader(ffmpegIsr);
			String log_line = null;
			while ((log_line = ffmpegBr.readLine()) != null) {
				System.out.println(log_line);
			}
			process.destroy();
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}

		// Generate the GIF
		
		builder = new ProcessBuilder(FfmpegLocator.getFfmpegPath(),
				"-ss", Timecode.format(this.segment.startTime, 500, 0),
				"-t", Timecode.format(this.segment.endTime - this.segment.startTime, 500, 0),
				"-i", AppContext.getInstance().getProject().getPath(),
				"-i", paletteFile,
				"-an", "-sn", "-dn",
				"-filter_complex", "fps=10,scale=" + videoWidth + ":-1:flags=lanczos[x];[x][1:v]paletteuse",
				"-loop", "-1", "-y", gifFile.getAbsolutePath());
		// In the second pass [1:v] is the palette input, paletteuse maps the scaled frames onto
		// it, and -loop -1 tells the GIF muxer not to repeat the animation.
		builder.redirectErrorStream(true);
		try {
			//1.启动ffmpeg
			process = builder.start();
			//2.读取ffmpeg日志
			InputStreamReader ffmpegIsr = new InputStreamReader(process.getInputStream(), "UTF-8");
			BufferedReader ffmpegBr = new BufferedReader(ffmpegIsr);
			String log_line;
			while ((log_line = ffmpegBr.readLine()) != null) {
				System.out.println(log_line);
				// Success is judged only by this summary line; if ffmpeg never prints it, no
				// latch, sound or toast follows.
				if (log_line.contains("global headers") && log_line.contains("muxing overhead")) {
					gifDone = true;
				}
			}
			process.destroy();
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		if (gifDone) {
			if (doneLatch != null) {
				doneLatch.countDown();
			}
			//音效反馈
			Player reportPlayer = new Player();
			reportPlayer.getSequencer().setTempoInBPM(80);
			reportPlayer.play("I8 G5 C6ww");

			//反馈
			ToastDialog.show("GIF提取完成");
			DaltanixFiles.openInFileManager(gifFile);
		}

	}

}
