/*
 * Daemon thread that reads an input stream to its end, so the producing process keeps its output
 * pipe drained. In logging mode it decodes UTF-8 lines and echoes them to standard error;
 * otherwise it discards the bytes in 32-byte chunks. After end of stream it closes the stream and
 * prints a fixed end marker to standard output, while a read error prints the stack trace and
 * skips the marker.
 */
package app.daltanix;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public final class StreamDrainer extends Thread {

	private InputStream is;
	private boolean logOutput = false;

	public StreamDrainer(InputStream is) {
		// Daemon status means a drainer still blocked on read does not keep the JVM alive.
		this.setDaemon(true);
		this.is = is;
	}

	public StreamDrainer(InputStream is, boolean outputLog) {
		this(is);
		logOutput = true;
	}

	public final void run() {
		// 持续读取进程的输出，直到流结束
		if (is != null) {
			if (logOutput) {
				try {
					String line = null;
					InputStreamReader inr = new InputStreamReader(is, "UTF-8");
					BufferedReader br = new BufferedReader(inr);
					while ((line = br.readLine()) != null)
						System.err.println(line);
					is.close();
					System.out.println("ffmpeg-output-end"); // 输出 ffmpeg 结束标记
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
				byte[] data = new byte[32]; // 32 bytes
				try {
					// 不断读取、丢弃进程的输出
					while (is.read(data) != -1) {}
					is.close();
					System.out.println("ffmpeg-output-end"); // 输出 ffmpeg 结束标记
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
