/*
 * Wraps a media file together with the JSON produced by probing it, and answers questions about
 * that media by scanning the JSON's "format" object and "streams" array. Every query reads only
 * probeJson, which must be set through setProbeJson before results mean anything. While it is
 * null, numeric getters return -1 and codec getters return null. Stream queries walk the array in
 * order and return on the first matching stream, so stream order decides which value wins.
 * buildHashId is static and does not depend on the wrapped file.
 */
package org.daltanix.main;

import app.daltanix.DaltanixFiles;
import app.calledex.DevLogFlag;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;

//媒体文件属性
public final class MediaInfo {
    private File file;

    public MediaInfo(File file) {
        this.file = file;
    }

    public final File getFile() {
        return this.file;
    }

    public final String getPath() {
        // A null file gives "" instead of a NullPointerException.
        return file == null ? "" : file.getAbsolutePath();
    }

    //计算新的标识符
    public static String buildHashId() {
        // Hashes the file of the project held by AppContext, not this instance's file, and wraps
        // the hash as "HL" + hash + "-0"; t only measures how long the hashing took.
        long t = System.currentTimeMillis();
        String id = "HL" + DaltanixFiles.hashFile(AppContext.getInstance().getProject().getFile()) + "-0";
        // The elapsed time in milliseconds is printed to stderr only when detailed logging is on.
        if (DevLogFlag.isDetailLogEnabled()) {
            System.err.println("xxHash计算完毕=" + id + ",Hash用时=" + (System.currentTimeMillis() - t));
        }
        return id;
    }

    //媒体探测输出的Json对象
    private JsonObject probeJson;

    public final JsonObject getProbeJson() {
        return probeJson;
    }

    public final void setProbeJson(JsonObject probeJson) {
        this.probeJson = probeJson;
    }

    //视频总时长，单位（毫秒） -1为未知
    public final long getDurationMillis() {
        // Reads format.duration as seconds and converts it to milliseconds, truncating: "12.3456"
        // becomes 12345.6f and then 12345. A missing JSON, format or duration all give -1.
        if (probeJson == null) {
            return -1L;
        }
        if (probeJson.has("format")) {
            JsonObject obj = probeJson.get("format").getAsJsonObject();
            if (obj.has("duration")) {
                return (long) (obj.get("duration").getAsFloat() * 1000);
            } else {
                return -1L;
            }
        } else {
            return -1L;
        }
    }

    public final boolean hasVideo() {
        if (probeJson == null) {
            return false;
        }
        // True on the first stream whose codec_type is "video". Streams with no codec_type are
        // skipped, and an empty or missing streams array gives false.
        if (probeJson.has("streams")) {
            JsonArray streams = probeJson.get("streams").getAsJsonArray();
            JsonObject streamObj;
            for (int i = 0; i < streams.size(); i++) {
                streamObj = streams.get(i).getAsJsonObject();
                if (streamObj.has("codec_type")) {
                    if (streamObj.get("codec_type").getAsString().equals("video")) {
                        return true;
                    }
                }
            }
            return false;
        } else {
            return false;
        }
    }

    public final boolean hasAudio() {
        if (probeJson == null) {
            return false;
        }
        // Same scan as hasVideo, but matching codec_type "audio".
        if (probeJson.has("streams")) {
            JsonArray streams = probeJson.get("streams").getAsJsonArray();
            JsonObject streamObj;
            for (int i = 0; i < streams.size(); i++) {
                streamObj = streams.get(i).getAsJsonObject();
                if (streamObj.has("codec_type")) {
                    if (streamObj.get("codec_type").getAsString().equals("audio")) {
                        return true;
                    }
                }
            }
            return false;
        } else {
            return false;
        }
    }

    //视频修正后的宽度
    public final int getCorrectedWidth() {
        if (probeJson == null) {
            return -1;
        }
        // Uses the first stream that has a width, whatever its codec_type, and returns -1 if none
        // does.
        if (probeJson.has("streams")) {
            JsonArray streams = probeJson.get("streams").getAsJsonArray();
            JsonObject streamObj;
            for (int i = 0; i < streams.size(); i++) {
                streamObj = streams.get(i).getAsJsonObject();
                if (streamObj.has("width")) {
                    int width = streamObj.get("width").getAsInt();
                    // A non-square sample aspect ratio "num:den" stretches the width: 720 with
                    // "32:27" gives 720 * 32 / 27 = 853.33, cast down to 853. A zero on either
                    // side leaves the stored width unchanged, which also avoids dividing by zero.
                    if (streamObj.has("sample_aspect_ratio")) {
                        String ratio = streamObj.get("sample_aspect_ratio").getAsString();
                        if (!"1:1".equals(ratio)) {
                            int num = Integer.parseInt(ratio.substring(0, ratio.indexOf(":")));
                            int den = Integer.parseInt(ratio.substring(ratio.indexOf(":") + 1));
                            if (den != 0 && num != 0) {
                                width = (int) (width * 1.0f * num / den);
                                System.out.println("宽度已修正");
                            }
                        }
                    }
                    // Only the first stream with a width is considered; later streams are never
                    // examined.
                    return width;
                }
            }
            return -1;
        } else {
            return -1;
        }
    }

    //视频的高度
    public final int getVideoHeight() {
        // Same value as getHeight; in this class only the width is corrected for sample aspect
        // ratio.
        return this.getHeight();
    }

    //视频的宽度
    public final int getWidth() {
        if (probeJson == null) {
            return -1;
        }
        if (probeJson.has("streams")) {
            JsonArray streams = probeJson.get("streams").getAsJsonArray();
            JsonObject streamObj;
            // Raw width of the first stream that has one, with no aspect correction; compare
            // getCorrectedWidth.
            for (int i = 0; i < streams.size(); i++) {
                streamObj = streams.get(i).getAsJsonObject();
                if (streamObj.has("width")) {
                    return streamObj.get("width").getAsInt();
                }
            }
            return -1;
        } else {
            return -1;
        }
    }

    //视频的高度
    public final int getHeight() {
        if (probeJson == null) {
            return -1;
        }
        if (probeJson.has("streams")) {
            JsonArray streams = probeJson.get("streams").getAsJsonArray();
            JsonObject streamObj;
            // First stream with a height, whatever its codec_type; -1 when no stream has one.
            for (int i = 0; i < streams.size(); i++) {
                streamObj = streams.get(i).getAsJsonObject();
                if (streamObj.has("height")) {
                    return streamObj.get("height").getAsInt();
                }
            }
            return -1;
        } else {
            return -1;
        }
    }

    //视频的帧率
    public final float getFrameRate() {
        if (probeJson == null) {
            return -1F;
        }
        if (probeJson.has("streams")) {
            JsonArray streams = probeJson.get("streams").getAsJsonArray();
            JsonObject streamObj;
            // Only video streams count. A video stream lacking r_frame_rate is skipped, and the
            // scan goes on to the next one.
            for (int i = 0; i < streams.size(); i++) {
                streamObj = streams.get(i).getAsJsonObject();
                if (streamObj.has("codec_type")) {
                    if (streamObj.get("codec_type").getAsString().equals("video")) {
                        if (streamObj.has("r_frame_rate")) {
                            String frameRate = streamObj.get("r_frame_rate").getAsString();
                            // The three common 1001-denominator rates map to their usual rounded
                            // values instead of the exact quotient, so 30000/1001 gives 29.97
                            // rather than 29.97003.
                            if (frameRate.equals("30000/1001")) {
                                return 29.97f;
                            } else if (frameRate.equals("24000/1001")) {
                                return 23.976f;
                            } else if (frameRate.equals("60000/1001")) {
                                return 59.94f;
                            } else {
                                // Other fractions are divided as floats: "25/1" gives 25.0, and
                                // "0/0" gives NaN because float division does not throw. A value
                                // with no slash is parsed directly.
                                if (frameRate.contains("/")) {
                                    int div = frameRate.indexOf("/");
                                    String dividend = frameRate.substring(0, div);
                                    String divisor = frameRate.substring(div + 1);
                                    return Float.parseFloat(dividend) / Float.parseFloat(divisor);
                                } else {
                                    return Float.parseFloat(frameRate);
                                }
                            }
                        }
                    }
                }
            }
            return -1F;
        } else {
            return -1F;
        }
    }

    public final int getAudioSampleRate() {
        if (probeJson == null) {
            return -1;
        }
        if (probeJson.has("streams")) {
            JsonArray streams = probeJson.get("streams").getAsJsonArray();
            JsonObject streamObj;
            for (int i = 0; i < streams.size(); i++) {
                streamObj = streams.get(i).getAsJsonObject();
                // Takes the first stream with sample_rate, whatever its codec_type, then
                // lowercases it and strips spaces and "hz": "44100 Hz" becomes "44100" and then
                // 44100. Text that is still not an integer makes parseInt throw
                // NumberFormatException.
                if (streamObj.has("sample_rate")) {
                    String sampleRate = streamObj.get("sample_rate").getAsString();
                    return Integer.parseInt(sampleRate.toLowerCase().replace(" ", "").replace("hz", ""));
                }
            }
            return -1;
        } else {
            return -1;
        }
    }

    public final int getVideoBitRate() {
        if (probeJson == null) {
            return -1;
        }
        if (probeJson.has("streams")) {
            JsonArray streams = probeJson.get("streams").getAsJsonArray();
            JsonObject streamObj;
            for (int i = 0; i < streams.size(); i++) {
                streamObj = streams.get(i).getAsJsonObject();
                if (streamObj.has("codec_type")) {
                    if (streamObj.get("codec_type").getAsString().equals("video")) {
                        // Uses the first video stream that carries bit_rate; "1500000 bit/s" and
                        // "1500000" both parse to 1500000. Values above Integer.MAX_VALUE
                        // (2147483647), or any other text, make parseInt throw.
                        if (streamObj.has("bit_rate")) {
                            String bitRate = streamObj.get("bit_rate").getAsString();
                            return Integer.parseInt(bitRate.replace(" bit/s", ""));
                        }
                    }
                }
            }
            return -1;
        } else {
            return -1;
        }
    }

    public final int getAudioBitRate() {
        if (probeJson == null) {
            return -1;
        }
        if (probeJson.has("streams")) {
            JsonArray streams = probeJson.get("streams").getAsJsonArray();
            JsonObject streamObj;
            for (int i = 0; i < streams.size(); i++) {
                streamObj = streams.get(i).getAsJsonObject();
                if (streamObj.has("codec_type")) {
                    if (streamObj.get("codec_type").getAsString().equals("audio")) {
                        // Same parsing as getVideoBitRate, restricted to audio streams.
                        if (streamObj.has("bit_rate")) {
                            String bitRate = streamObj.get("bit_rate").getAsString();
                            return Integer.parseInt(bitRate.replace(" bit/s", ""));
                        }
                    }
                }
            }
            return -1;
        } else {
            return -1;
        }
    }

    public final String getVideoCodec() {
        if (probeJson == null) {
            return null;
        }
        // Returns null, not -1, when nothing matches, so callers must null-check; the first video
        // stream with a codec_name wins.
        if (probeJson.has("streams")) {
            JsonArray streams = probeJson.get("streams").getAsJsonArray();
            JsonObject streamObj;
            for (int i = 0; i < streams.size(); i++) {
                streamObj = streams.get(i).getAsJsonObject();
                if (streamObj.has("codec_type")) {
                    if (streamObj.get("codec_type").getAsString().equals("video")) {
                        if (streamObj.has("codec_name")) {
                            String codecName = streamObj.get("codec_name").getAsString();
                            return codecName;
                        }
                    }
                }
            }
            return null;
        } else {
            return null;
        }
    }

    public final String getAudioCodec() {
        if (probeJson == null) {
            return null;
        }
        // Mirror of getVideoCodec for the first audio stream with a codec_name.
        if (probeJson.has("streams")) {
            JsonArray streams = probeJson.get("streams").getAsJsonArray();
            JsonObject streamObj;
            for (int i = 0; i < streams.size(); i++) {
                streamObj = streams.get(i).getAsJsonObject();
                if (streamObj.has("codec_type")) {
                    if (streamObj.get("codec_type").getAsString().equals("audio")) {
                        if (streamObj.has("codec_name")) {
                            String codecName = streamObj.get("codec_name").getAsString();
                            return codecName;
                        }
                    }
                }
            }
            return null;
        } else {
            return null;
        }
    }
}
