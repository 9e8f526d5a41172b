package app.render;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.CountDownLatch;

import javax.sound.sampled.AudioSystem;

import Settings.Settings;
import app.ui.Segment;
import edu.cmu.sphinx.api.Configuration;
import edu.cmu.sphinx.api.SpeechResult;
import edu.cmu.sphinx.api.StreamSpeechRecognizer;

/**
 * 识别引擎A：用 sphinx4 识别一个字幕块的音频（16kHz 单声道 WAV），把文字写入该字幕块，然后 countDown。
 * 模型目录由偏好设置 speech.model.path 指定（目录下有 en-us 声学模型、cmudict-en-us.dict 和 en-us.lm.bin），
 * 默认是 sphinx4-data 自带的 en-us 模型。
 */
public class FrameRenderer extends Thread {

	/**
	 * All instances share this recognizer. It is created lazily under the class lock in recognize.
	 */
	private static StreamSpeechRecognizer recognizer;

	private String wavPath;
	private Segment section;
	private CountDownLatch latch;

	public FrameRenderer(String wavPath, Segment section, CountDownLatch latch) {
		// As a daemon thread, a pending recognition does not keep the JVM alive at exit.
		setDaemon(true);
		this.wavPath = wavPath;
		this.section = section;
		this.latch = latch;
	}

	@Override
	public void run() {
		try {
			String text = recognize(wavPath);
			// An empty result leaves the segment's text untouched.
			if (!text.isEmpty()) section.updateTextAsync(text);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The latch is counted down even on failure, so a thread waiting on it is not left
			// blocked by this one.
			latch.countDown();
		}
	}

	// 识别器只加载一次模型；多个块依次识别
	static synchronized String recognize(String wav) throws Exception {
		if (recognizer == null) {
			// The preference is read only on first use. Changing it later has no effect on the
			// loaded recognizer.
			String dir = Settings.prefs.get("speech.model.path", "resource:/edu/cmu/sphinx/models/en-us");
			Configuration configuration = new Configuration();
			configuration.setAcousticModelPath(dir + "/en-us");
			configuration.setDictionaryPath(dir + "/cmudict-en-us.dict");
			configuration.setLanguageModelPath(dir + "/en-us.lm.bin");
			recognizer = new StreamSpeechRecognizer(configuration);
		}
		StringBuilder sb = new StringBuilder();
		try (InputStream in = AudioSystem.getAudioInputStream(new File(wav))) {
			recognizer.startRecognition(in);
			SpeechResult result;
			// Each result is one utterance. Non-empty hypotheses are joined with single spaces, so
			// "hello" and "world" give "hello world".
			while ((result = recognizer.getResult()) != null) {
				String h = result.getHypothesis().trim();
				if (h.isEmpty()) continue;
				if (sb.length() > 0) sb.append(' ');
				sb.append(h);
			}
			// This is skipped if getResult throws. The stream still closes through
			// try-with-resources.
			recognizer.stopRecognition();
		}
		return sb.toString();
	}
}
