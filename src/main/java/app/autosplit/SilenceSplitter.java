/*
 * Turns raw sample values into subtitle markers by classifying each millisecond block as activity
 * or silence. splitOnSilence runs entirely on the calling thread: it disables the button and shows
 * progress captions, builds a per-sample activity mask from block autocorrelation means, fills
 * short silences, then clears short activity, converts the remaining active runs into millisecond
 * segments widened by lead and extend, and writes markers to the shared SubtitleTrackList. The
 * button is re-enabled both on the early return and on the normal exit.
 */
package app.autosplit;

import app.subtitle.SubtitleTrackList;
import app.subtitle2.ToolButton;

import java.util.ArrayList;
import java.util.Arrays;

public final class SilenceSplitter {
    private ToolButton button;

    public SilenceSplitter(ToolButton button) {
        this.button = button;
    }

    //values - 波形采样值
    //sampleRate - 音频采样率
    public final void splitOnSilence(double[] values, float sampleRate) {
        //disable button
        button.setEnabled(false);
        button.setCaption("正在进行音频自相关运算……");
        // Samples per millisecond; 44100 Hz gives 44.1.
        float floatMsInSample = sampleRate / 1000;

        int length = values.length;
        // Minimum silence in samples: 150 ms at 44.1 samples per ms gives 6615.
        int minAfterSamples = (int) (floatMsInSample * Settings.getInstance().getMinSilence());
        // Minimum speech in samples: 400 * 44100 / 1000 = 17640.
        int minActivityLength = Settings.getInstance().getMinSpeech() * (int) sampleRate / 1000;

        // One flag per sample, true for activity; samples not covered by a scanned block keep the
        // default false.
        boolean buffer[] = new boolean[length];

        // Audio shorter than the minimum speech cannot hold a segment, so the caption and button
        // are restored and nothing is marked.
        if (length < minActivityLength) {
            System.out.println("length < minActivityLength");
            button.setCaption("自动分轴");
            button.setEnabled(true);
            return;
        }

        //按1毫秒的块计算自相关均值，并与门限比较
        {
            int blockMs = 1;
            // The fractional part is dropped, so 44.1 samples per ms gives 44-sample blocks.
            final int SHIFT = (int) floatMsInSample * blockMs;
            final double[] autoCorrelationBuffer = new double[SHIFT];
            double[] toCorrelate = new double[SHIFT];

            button.setCaption("门限计算……");
            // The strict comparison skips the last block even when it fits exactly, leaving those
            // samples flagged silent.
            for (int i = 0; ((i + SHIFT) < length); i += SHIFT) {

                System.arraycopy(values, i, toCorrelate, 0, SHIFT);

                double avg = 0;

                //计算自相关，把结果保存在autoCorrelationBuffer
                {
                    //--------------开始经典自相关算法---------------
                    //把循环外的缓存取出来
                    double[] samples = toCorrelate;//这是赋值，从toCorrelate->samples
                    double[] autocorr = autoCorrelationBuffer;//这是赋值，不用新建数组，做解引用
                    Arrays.fill(autocorr, 0);
                    final int len = samples.length;
                    for (int lag = 0; lag < len; lag++) {
                        for (int sample = 0; sample < len; ++sample) {
                            // Circular autocorrelation: the index wraps modulo len, so at lag 1
                            // sample 0 is paired with the last sample.
                            autocorr[lag] += samples[sample] * samples[(len + sample - lag) % len];

                        }
                    }
                    //--------------结束经典自相关算法---------------

                    double sum = 0;
                    for (int k = 0; k < SHIFT; k++) {
                        sum += autoCorrelationBuffer[k];
                    }
                    // Summed over every lag, each sample meets every other once, so the mean
                    // equals (sum of block)^2 / length; a block [0.1, 0.1] gives 0.04 / 2 = 0.02.
                    avg = sum / autoCorrelationBuffer.length;//autoCorrelationBuffer.length==SHIFT

                }
                // Every sample in the block gets the same flag.
                Arrays.fill(buffer, i, i + SHIFT, avg > Settings.getInstance().getThreshold());
            }
        }

        button.setCaption("合并静音碎片……");
        //合并长度小于minAfterSamples的静音块
        {
            boolean[] buff = buffer;

            // Run-length scan: each pass measures the run of equal flags starting at backupPos,
            // then jumps past it.
            int backupPos = 0;
            while (backupPos < buff.length) {
                boolean backup = buff[backupPos];

                int len = 1;
                while ((backupPos + len < buff.length) && buff[backupPos + len] == backup) {
                    len++;
                }

                // Only silent runs are filled; 3000 silent samples between active ones, with
                // minAfterSamples 6615, become active. A short silent run at the very start or end
                // is filled too.
                if ((!backup) && len < minAfterSamples) {
                    Arrays.fill(buff, backupPos, backupPos + len, !backup);
                }
                backupPos = backupPos + len;
            }
        }

        //合并长度小于minActivityLength的有效块
        int length2_3 = 0;
        {
            // Because this runs after the silence fill, fragments joined across short gaps are
            // measured as one run against the minimum speech.
            boolean[] buff = buffer;

            int backupPos = 0;
            while (backupPos < buff.length) {
                boolean backup = buff[backupPos];

                int len = 1;
                while ((backupPos + len < buff.length) && buff[backupPos + len] == backup) {
                    len++;
                }

                // By the end of this pass length2_3 is the total count of silent samples, both
                // original silences and activity turned silent here.
                if ((backup) && len < minActivityLength) {//length2_3是所有静音块的总长
                    Arrays.fill(buff, backupPos, backupPos + len, !backup);
                    length2_3 += len;
                }
                if (!backup) {
                    length2_3 += len;
                }
                backupPos = backupPos + len;
            }
        }

        button.setCaption("生成标记点……");
        // With no silent sample left, the whole audio is active and no markers are written.
        if (length2_3 > 0) {
            // 识别沉默区和活动区
            ArrayList<Segment> segments = new ArrayList<>();
            boolean isActivity = false;
            Segment segment = null;
            //分段
            for (int i = 0; i < length; i++) {
                if (buffer[i]) {
                    isActivity = true;
                    segment = new Segment(this);
                    // Start in ms minus lead: sample 44100 at 44.1 per ms gives 1000 - 100 = 900,
                    // and the result can go negative near the beginning.
                    segment.start = (long) (i / (floatMsInSample)) - Settings.getInstance().getLead();

                    //跳过整个活动区
                    while ((i < length) && buffer[i++]) {
                    }

                } else {
                    // An active run is closed here when silence follows it; a run reaching the
                    // end of the audio is closed after the loop.
                    if (isActivity) {
                        isActivity = false;
                        if (segment != null) {
                            // End in ms at the silent index reached here, plus extend.
                            segment.end = (long) (i / (floatMsInSample)) + Settings.getInstance().getExtend();
                            segments.add(segment);
                        }
                    }
                }
            }

            if (isActivity && segment != null) {
                segment.end = (long) (length / (floatMsInSample)) + Settings.getInstance().getExtend();
                segments.add(segment);
            }

            //添加标记点
            boolean toSuper = false;
            // Each segment is compared with the next one; code 100 is written at starts, 900 at
            // ends and 500 at merged boundaries, and the last segment is handled after the loop.
            for (int i = 0; i < segments.size() - 1; i++) {
                //跳过未设置起止的分段
                if (segments.get(i).start == -1 || segments.get(i).end == -1) {
                    continue;
                }

                // toSuper is set when the previous segment overlapped this one; their shared
                // midpoint then stands in for this start.
                if (!toSuper) {
                    SubtitleTrackList.getInstance().addOrUpdate(segments.get(i).start, 100);
                }

                // A strict gap between this end and the next start keeps both markers separate.
                if (segments.get(i + 1).start > segments.get(i).end) {
                    SubtitleTrackList.getInstance().addOrUpdate(segments.get(i).end, 900);
                    toSuper = false;
                } else {
                    // Overlap gives one midpoint marker: end 2160 and next start 2000 give 2080.
                    SubtitleTrackList.getInstance().addOrUpdate((segments.get(i + 1).start + segments.get(i).end) / 2, 500);
                    toSuper = true;
                }
            }

            // The final segment gets a start marker unless it was merged with the previous one,
            // and then always gets an end marker.
            if (!segments.isEmpty()) {
                if (!toSuper) {
                    SubtitleTrackList.getInstance().addOrUpdate(segments.get(segments.size() - 1).start, 100);
                }

                SubtitleTrackList.getInstance().addOrUpdate(segments.get(segments.size() - 1).end, 900);
            }

        }
        button.setCaption("自动分轴");
        button.setEnabled(true);
    }
}
