/*
 * Gets a media file's format and stream details as a Gson JsonObject by running ffprobe with JSON
 * output. As a thread, run probes the file given to the constructor and stores the result on the
 * current project; probeMedia can also be called directly.
 */
package app.export;

import app.ffmpeg.FfmpegLocator;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.daltanix.main.AppContext;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 视频媒体信息读取
 */
public final class MediaInfoReader extends Thread {

    private File mediaFile;

    /**
     * 传入要处理的视频媒体文件参数
     */
    public MediaInfoReader(File mediaFile) {
	this.mediaFile = mediaFile;
    }

    /**
     * 使用FFmpeg读取视频媒体文件
     */
    @Override
    public final void run() {
	System.out.println("开始提取主媒体信息");
	JsonObject mediaProperties = probeMedia(mediaFile, false);
	// A null probe result leaves the project's stored JSON unchanged.
	if (mediaProperties != null) {
	    AppContext.getInstance().getProject().setProbeJson(mediaProperties);
	    System.out.println("主媒体信息提取完成");
	} else {
	    System.out.println("主媒体信息为null");
	}
    }

    /**
     * 使用ffmpeg检测单个媒体文件
     */
    public static JsonObject probeMedia(File mediaFile, boolean withMeta) {
	// A null or nonexistent file yields null without starting ffprobe.
	if (mediaFile == null) {
	    return null;
	} else if (mediaFile.exists() == false) {
	    return null;
	}
	ProcessBuilder mediaInfoProcessBuilder;
	if (withMeta) {
	    // The only difference with withMeta is -unit, which makes ffprobe append units to the
	    // values it prints.
	    mediaInfoProcessBuilder = new ProcessBuilder(
		    FfmpegLocator.getFfprobePath(), "-loglevel", "quiet", "-print_format", "json",
		    "-unit", "-show_format", "-show_streams",
		    mediaFile.getAbsolutePath());
	} else {
	    mediaInfoProcessBuilder = new ProcessBuilder(
		    FfmpegLocator.getFfprobePath(), "-loglevel", "quiet", "-print_format", "json",
		    "-show_format", "-show_streams", mediaFile.getAbsolutePath());
	}
	// Stderr is merged into the stream being parsed; -loglevel quiet suppresses ffprobe's log
	// messages on it.
	mediaInfoProcessBuilder.redirectErrorStream(true);
	try {
	    Process mediaInfoProcess = mediaInfoProcessBuilder.start();
	    InputStreamReader isr = new InputStreamReader(
		    mediaInfoProcess.getInputStream(), "UTF-8");
	    BufferedReader reader = new BufferedReader(isr);
	    StringBuilder result = new StringBuilder();
	    String strLine = null;
	    // Lines are joined without separators, which JSON parsing does not need.
	    while ((strLine = reader.readLine()) != null) {
		result.append(strLine);
	    }
	    JsonParser jsonParser = new JsonParser();
	    
	    JsonObject jsonObject = jsonParser.parse(result.toString())
		    .getAsJsonObject();
	    return jsonObject;
	} catch (IOException e) {
	    e.printStackTrace();
	    // A failure to start or read ffprobe returns null, the same as a missing file.
	    return null;
	}
    }
}
