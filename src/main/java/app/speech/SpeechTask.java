package app.speech;

import java.io.File;
import java.io.IOException;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;

import Settings.Settings;
import app.daltanix.DaltanixFiles;
import app.ffmpeg.FfmpegLocator;

/**
 * 朗读一段文字（汉字后可带拼音注音，如“张(zhang1)三(san3)”，朗读时去掉注音）。
 * 用 espeak-ng（偏好设置 speech.espeak，默认在 PATH 中查找）合成普通话语音，
 * 转成 16kHz 单声道 WAV 存为 input/tts-bd.wav，再播放。
 */
public final class SpeechTask extends Thread {

	private String text;

	public SpeechTask(String text, Object listener) {
		setDaemon(true);
		this.text = text;
	}

	@Override
	public void run() {
		File raw = DaltanixFiles.getTempFile("input", "tts-raw.wav");
		File wav = DaltanixFiles.getTempFile("input", "tts-bd.wav");
		wav.getParentFile().mkdirs();
		try {
			// This removes tone annotations of letters or colons with an optional tone 1-5.
			// "张(zhang1)三(san3)" becomes "张三".
			String plain = text.replaceAll("\\([a-zA-Z:]+[1-5]?\\)", "");
			// A non-zero exit from either tool ends the run with no playback and no message.
			if (new ProcessBuilder(Settings.prefs.get("speech.espeak", "espeak-ng"), "-v", "cmn", "-w", raw.getAbsolutePath(), plain)
					.redirectErrorStream(true).start().waitFor() != 0) return;
			// The audio is converted to 16 kHz mono 16-bit PCM. -y overwrites the WAV from the
			// previous run.
			if (new ProcessBuilder(FfmpegLocator.getFfmpegPath(), "-y", "-i", raw.getAbsolutePath(), "-ac", "1", "-ar", "16000",
					"-acodec", "pcm_s16le", wav.getAbsolutePath()).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD)
					.start().waitFor() != 0) return;
			Clip clip = AudioSystem.getClip();
			clip.open(AudioSystem.getAudioInputStream(wav));
			clip.start();
			// clip.start() returns at once, so the thread sleeps for the clip length plus 200 ms
			// before closing. 3 s of audio waits 3.2 s.
			Thread.sleep(clip.getMicrosecondLength() / 1000 + 200);
			clip.close();
		} catch (IOException | InterruptedException | LineUnavailableException | UnsupportedAudioFileException e) {
			e.printStackTrace();
		}
	}
}
