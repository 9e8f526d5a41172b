/*
 * Streams microphone input straight into a new WAV file in the temp output folder, named after the
 * current time in milliseconds. It reads the line directly, not the in-memory recording buffer,
 * and blocks until the stream ends.
 */
package audio;

import java.io.File;
import java.io.IOException;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import app.daltanix.DaltanixFiles;

final class SaveRecordingThread extends Thread {
	private AudioRecorderDialog recorder;

	SaveRecordingThread(AudioRecorderDialog recorder) {
		this.recorder = recorder;
	}

	@Override
	public final void run() {
		// The stream takes its format from the microphone line and has no set length, so the write
		// keeps reading until the line gives no more data.
		AudioInputStream inputStream = new AudioInputStream(this.recorder.micLine);
		File file = DaltanixFiles.getTempFile("output", System.currentTimeMillis() + ".wav");
		// Missing parent folders are created first so that writing the file can succeed.
		file.getParentFile().mkdirs();
		try {
			System.out.println("正在录音……");
			AudioSystem.write(inputStream, AudioFileFormat.Type.WAVE,
					file);
			System.out.println("录音已结束");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
