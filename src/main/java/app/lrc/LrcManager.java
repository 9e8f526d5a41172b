/*
 * Converts between the shared timeline and LRC lyric text, and also turns audio into a compact
 * peak fingerprint. buildLrcContent fills the static lrcBuilder from the timeline's segments and
 * time points, and writeLrcToTempFile later writes that buffer, so the build must come first.
 * importLrcFile goes the other way, parsing time-tagged lines into segments added to the timeline.
 * encodeWaveform resamples raw samples, takes a spectrogram, keeps rows with a fixed number of
 * peaks and packs them into 8-byte records, and readSampleCount recovers the last record's row
 * from such a buffer.
 */
package app.lrc;

import app.daltanix.DaltanixFiles;
import app.daltanix.SubtitleExporter;

import app.ui.CharsetPreviewDialog;
import app.ui.Segment;
import app.ui.FocusTarget;

import app.ass.AssSubtitleFile;

import app.log.LogBuffer;

import app.subtitle.Timecode;
import app.subtitle.Timeline;

import app.ffmpeg.FfmpegLocator;
import filter.AudioFilter;
import Settings.TrackLayout;
import dct.DctTransform;
import config.ZoomModel;
import app.wave.AudioFormat;
import app.wave.AudioSource;
import app.spectrum.SpectrogramInput;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.daltanix.main.AppContext;

public class LrcManager {
   /**
    * Per-segment snapshot from buildLrcContent holding start, end, layer and text as strings, or
    * null for a skipped segment; its index matches the timeline's segment list.
    */
   private static String[][] lineTable;
   /**
    * Output of the last buildLrcContent call; it stays null until the first build.
    */
   private static StringBuilder lrcBuilder;
   private ZoomModel settings = ZoomModel.getInstance();
   private int rows;
   private int cols;
   private int maxPeaks;
   private int blockCount;

   /**
    * The four sizes are copied once, so later changes to the settings don't reach an existing
    * instance.
    */
   public LrcManager() {
      this.rows = this.settings.getRows();
      this.cols = this.settings.getCols();
      this.maxPeaks = this.settings.getMaxPeaks();
      this.blockCount = this.settings.getBlockCount();
   }

   /**
    * Writes the last built LRC text, UTF-8 with a byte order mark, into the located output
    * directory under the output name plus .lrc and returns its absolute path; returns null when
    * the locator isn't ready or the write throws IOException.
    */
   public static String writeLrcToTempFile() {
      if (FfmpegLocator.isReady()) {
         try {
            File out = new File(FfmpegLocator.getOutputDir(), FfmpegLocator.getOutputName() + ".lrc");
            DaltanixFiles.writeFileWithBom(out, lrcBuilder.toString(), "UTF-8");
            return out.getAbsolutePath();
         } catch (IOException e) {
         }
      }

      return null;
   }

   public static void buildLrcContent(boolean displayTranslation) {
      lineTable = new String[Timeline.getInstance().getSegments().size()][4];
      // Runs before the time points are read in the second loop below.
      Timeline.getInstance().prepare();
      lrcBuilder = new StringBuilder("[by:Arctime字幕软件 Pro 2.2.1");
      lrcBuilder.append("]\r\n");

      for(int i = 0; i < Timeline.getInstance().getSegments().size(); ++i) {
         // A segment is kept only if it is unmarked and the track for its layer is enabled; other
         // rows become null and are skipped later.
         if (!((Segment)Timeline.getInstance().getSegments().get(i)).isMarked() && Timeline.getInstance().trackEnabled[((Segment)Timeline.getInstance().getSegments().get(i)).getLayer()]) {
            lineTable[i][0] = ((Segment)Timeline.getInstance().getSegments().get(i)).startTime + "";
            lineTable[i][1] = ((Segment)Timeline.getInstance().getSegments().get(i)).endTime + "";
            lineTable[i][2] = ((Segment)Timeline.getInstance().getSegments().get(i)).getLayer() + "";
            lineTable[i][3] = ((Segment)Timeline.getInstance().getSegments().get(i)).getFormattedText(false, "");
         } else {
            lineTable[i] = null;
         }
      }

      StringBuilder translationLine = null;
      if (displayTranslation) {
         translationLine = new StringBuilder();
      }

      // Each pair of adjacent time points is one interval, so n points give at most n-1 lyric
      // lines.
      for(int i = 0; i < Timeline.getInstance().getTimePoints().size() - 1; ++i) {
         // Indexed by layer; when several kept segments share a layer, the later one in the
         // segment list wins.
         String[] lines = new String[TrackLayout.getInstance().getMaxTracks() + 1];
         long p1 = (Long)Timeline.getInstance().getTimePoints().get(i);
         long p2 = (Long)Timeline.getInstance().getTimePoints().get(i + 1);

         for(int k = 0; k < Timeline.getInstance().getSegments().size(); ++k) {
            // A segment covers the interval when start < p1+1 < end, that is start <= p1 and end
            // >= p1+2; e.g. a segment from 1000 to 3000 covers p1=1000 but not p1=2999.
            if (lineTable[k] != null && p1 + 1L > Long.parseLong(lineTable[k][0]) && p1 + 1L < Long.parseLong(lineTable[k][1])) {
               lines[Integer.parseInt(lineTable[k][2])] = lineTable[k][3];
            }
         }

         StringBuilder lrcLine = new StringBuilder();
         int effectiveLineCount = 0;

         // Joining starts at index 1, so text on layer 0 never reaches the output; e.g. text on
         // layers 1 and 2 gives "a|b".
         for(int k = 1; k < lines.length; ++k) {
            if (lines[k] != null) {
               if (effectiveLineCount > 0) {
                  lrcLine.append("|");
               }

               lrcLine.append(lines[k]);
               ++effectiveLineCount;
            }
         }

         // Intervals with no covered text produce no output at all.
         if (!lrcLine.toString().equals("")) {
            lrcBuilder.append("[").append(Timecode.format(p1, 700, 0.0F)).append("]");
            lrcBuilder.append(lrcLine.toString() + "\r\n");
            // With translation display the end stamps are not written per line but gathered into
            // one final line; otherwise each lyric line is followed by a blank line stamped at p2.
            if (translationLine != null) {
               translationLine.append("[").append(Timecode.format(p2, 700, 0.0F)).append("]");
            } else {
               lrcBuilder.append("[").append(Timecode.format(p2, 700, 0.0F)).append("]");
               lrcBuilder.append(" \r\n");
            }
         }
      }

      if (translationLine != null) {
         lrcBuilder.append(translationLine).append(" \r\n");
      }

   }

   public static void importLrcFile(File f) {
      CharsetPreviewDialog charsetInput = new CharsetPreviewDialog(null, ".lrc", "选择LRC歌词文件");
      charsetInput.setTitle("导入LRC数据-文件内容预览");
      charsetInput.setIconTooltip("<html>在导入文本类型的文件时，预览内容并选择合适的编码<br>由于LRC文件也属于文本类型，所以选择正确的编码即可消除乱码<br><font color=\"#666666\">·一般情况下自动检测就很准确<br>·如有异常可按顺序尝试其他编码<br>·当预览框中的内容全部显示正确时，即可单击继续按钮<br>·注意，不要轻易修改这里的内容，除非你对LRC格式非常熟悉</font></html>");
      charsetInput.setVisible(true);
      // A result of -1 cancels the import without touching the timeline.
      int group = AssSubtitleFile.promptGroup();
      if (group != -1) {
         String str = charsetInput.getPreviewText();
         int lineGroup = group;
         ArrayList lrcLines = new ArrayList();
         // Splitting on \n leaves any \r at the end of a line, which trim() removes before
         // matching.
         String[] lines = str.split("\n");
         // The whole trimmed line must be one or more [mm:ss.xx] tags followed by text, so tags
         // like [ar:...] or other time widths are skipped; group 2 is the text after the tags.
         Pattern pattern = Pattern.compile("(\\[\\d{2}[:]\\d{2}[\\.]\\d{2}\\])+(.*)");
         Pattern timeTagPattern = Pattern.compile("\\[\\d{2}[:]\\d{2}[\\.]\\d{2}\\]");
         String[] allLines = lines;
         int lineCount = lines.length;

         for(int lineIndex = 0; lineIndex < lineCount; ++lineIndex) {
            String line = allLines[lineIndex];
            if (line.contains("[") && line.contains("]")) {
               String trimmed = line.trim();
               Matcher mat = pattern.matcher(trimmed);
               if (mat.matches()) {
                  String phrase = mat.group(2);
                  Matcher matcher = timeTagPattern.matcher(trimmed);

                  // one entry per time tag, all sharing the line's text
                  while(matcher.find()) {
                     LrcLine lrcLine = new LrcLine((byte) 0);
                     lrcLine.text = phrase;
                     // The brackets are stripped before parsing, e.g. [01:05.00] becomes 01:05.00.
                     lrcLine.time = Timecode.parse(matcher.group().replaceAll("[\\[\\]]", ""), 700, 0.0F);
                     lrcLines.add(lrcLine);
                  }
               }
            }
         }

         // Sorting interleaves entries from multi-tag lines by time; the sort is stable, so equal
         // times keep file order.
         Collections.sort(lrcLines);
         LogBuffer.appendLog("LRC数据量：" + lrcLines.size());
         // The meter display is switched off while segments are added and the saved setting is
         // restored at the end.
         boolean showMeters = TrackLayout.getInstance().isShowMeters();
         TrackLayout.getInstance().setShowMeters(false);
         long lastTime = -1L;
         long maxTime = 1L;

         // each line lasts until the next line's time
         for(int i = 0; i < lrcLines.size(); ++i) {
            long currentTime = ((LrcLine)lrcLines.get(i)).time;
            Segment seg;
            // Entry i closes entry i-1, giving a segment from the previous time to this one with
            // the previous text. The first pass only records its time, and blank previous text
            // creates nothing, so blank lines act as end markers; e.g. "[00:10.00]Hi" then an
            // empty "[00:14.00]" gives one segment for Hi ending at the second time.
            if (lastTime != -1L && !StringUtils.isBlank(((LrcLine)lrcLines.get(i - 1)).text)) {
               seg = new Segment(((LrcLine)lrcLines.get(i - 1)).text);
               seg.startTime = lastTime;
               seg.endTime = currentTime;
               seg.group = lineGroup;
               Timeline.getInstance().addSegment(seg, 0, false);
            }

            lastTime = currentTime;
            if (currentTime > maxTime) {
               maxTime = lastTime;
            }
         }

         // The last entry has no successor, so it gets a fixed 5000 past its start; with no
         // entries lastTime stays -1 and the short-circuit keeps get(size-1) from running on an
         // empty list.
         if (lastTime != -1L && !StringUtils.isBlank(((LrcLine)lrcLines.get(lrcLines.size() - 1)).text)) {
            Segment seg = new Segment(((LrcLine)lrcLines.get(lrcLines.size() - 1)).text);
            seg.startTime = lastTime;
            seg.endTime = lastTime + 5000L;
            seg.group = lineGroup;
            Timeline.getInstance().addSegment(seg, 0, false);
         }

         if (AppContext.getInstance().getProject() == null) {
            // Without a project the timeline duration only grows, never shrinks, to the latest
            // entry time divided by 1000 plus 10; e.g. maxTime 183400 gives 193.
            int neededDuration = (int)(maxTime / 1000L) + 10;
            if (neededDuration > Timeline.getInstance().duration) {
               Timeline.getInstance().duration = neededDuration;
            }
         }

         TrackLayout.getInstance().setShowMeters(showMeters);
         FocusTarget.getInstance().relayout();
      }
   }

   /**
    * Decodes the signal's little-endian PCM bytes, resamples them to the target rate, packs them
    * back and builds a rows by cols spectrogram. Returns 8 bytes per kept point, in row order with
    * ascending columns within a row.
    */
   public byte[] encodeWaveform(AudioSource signal) {
      new SubtitleExporter();
      int oriSampleRate = signal.getFormat().getSampleRate();
      int outSampleRate = this.settings.getTargetRate();
      byte[] bytes = signal.getBytes();
      int bitsPerSample = signal.getFormat().getSampleSizeBits();
      // One short per sample of bitsPerSample/8 bytes; trailing bytes that don't fill a sample are
      // dropped.
      short[] wave = new short[bytes.length / (bitsPerSample / 8)];
      int cursor = 0;

      int i;
      for(i = 0; i < wave.length; ++i) {
         for(int b = 0; b < bitsPerSample / 8; ++b) {
            // Byte b is shifted by 8*b, so samples are assembled little-endian; for 8-bit input
            // the value stays 0..255 in the low byte.
            wave[i] = (short)(wave[i] | (short)((bytes[cursor++] & 255) << (b << 3)));
         }
      }

      new AudioFilter();
      byte[] finalBuffer;
      // linear interpolation to the target sample rate
      if (oriSampleRate != outSampleRate) {
         // Example: 44100 samples from 44100 to 8000 gives 8000 samples and a ratio of about
         // 0.1814, so output 1 reads source position 5.5125 and takes wave[5] plus 0.5125 of the
         // step to wave[6]; the next index is clamped to the last sample.
         int newLength = Math.round((float)wave.length / (float)oriSampleRate * (float)outSampleRate);
         short[] newWave = new short[newLength];
         float ratio = (float)newLength / (float)wave.length;

         for(i = 0; i < newWave.length; ++i) {
            float index = (float)i / ratio;
            int preIndex = (int)index;
            int nxtIndex = preIndex + 1 >= wave.length ? wave.length - 1 : preIndex + 1;
            float deltaX = (float)wave[nxtIndex] - (float)wave[preIndex];
            newWave[i] = (short)(deltaX * (index - (float)preIndex) + (float)wave[preIndex]);
         }

         wave = newWave;
      }

      // Single-byte samples keep only the low byte; wider ones are written back as 16-bit
      // little-endian.
      if (bitsPerSample / 8 == 1) {
         finalBuffer = new byte[wave.length];

         for(i = 0; i < finalBuffer.length; ++i) {
            finalBuffer[i] = (byte)wave[i];
         }
      } else {
         cursor = 0;
         finalBuffer = new byte[wave.length << 1];

         for(i = 0; i < wave.length; ++i) {
            finalBuffer[cursor++] = (byte)wave[i];
            finalBuffer[cursor++] = (byte)(wave[i] >> 8);
         }
      }

      AudioFormat format = signal.getFormat();
      format.setSampleRate(outSampleRate);
      AudioSource newSignal = new AudioSource(format, finalBuffer);
      SpectrogramInput input = newSignal.toSpectrogram(this.rows, this.cols);
      double[][] spectrogram = input.getMagnitudes();
      double[][] lowFrequencySpectrogram = new double[spectrogram.length][spectrogram[0].length];
      // Columns are split into blockCount equal sections that are transformed separately; leftover
      // columns, e.g. column 99 when 100 columns are split by 3 into sections of 33, stay 0 and
      // never become peaks.
      int sectionSize = lowFrequencySpectrogram[0].length / this.blockCount;

      for(i = 0; i < this.blockCount; ++i) {
         double[][] section = new double[spectrogram.length][sectionSize];

         for(int ii = 0; ii < section.length; ++ii) {
            for(int jj = 0; jj < section[ii].length; ++jj) {
               section[ii][jj] = spectrogram[ii][jj + i * sectionSize];
            }
         }

         DctTransform dct = new DctTransform(section, 1);
         double[][] result = dct.transform();

         for(int ii = 0; ii < section.length; ++ii) {
            for(int jj = 0; jj < section[ii].length; ++jj) {
               lowFrequencySpectrogram[ii][jj + i * sectionSize] = result[ii][jj];
            }
         }
      }

      List<int[]> peaks = new LinkedList();

      for(i = 0; i < lowFrequencySpectrogram.length; ++i) {
         for(int j = 0; j < lowFrequencySpectrogram[i].length; ++j) {
            // A peak is any cell whose transformed value is positive.
            if (lowFrequencySpectrogram[i][j] > 0.0D) {
               peaks.add(new int[]{i, j});
            }
         }
      }

      // Peaks are regrouped by row; the row-major scan above leaves each row's columns in
      // ascending order.
      LinkedList[] rowPeaks = new LinkedList[lowFrequencySpectrogram.length];

      for(i = 0; i < rowPeaks.length; ++i) {
         rowPeaks[i] = new LinkedList();
      }

      Iterator peakIterator = peaks.iterator();

      while(peakIterator.hasNext()) {
         int[] pair = (int[])peakIterator.next();
         rowPeaks[pair[0]].add(pair[1]);
      }

      // rows without exactly maxPeaks points are marked with -1
      int[][] result = new int[rowPeaks.length][this.maxPeaks];

      for(i = 0; i < rowPeaks.length; ++i) {
         // Only rows with exactly maxPeaks peaks are kept; e.g. with maxPeaks 5, a row with 4 or 6
         // positive cells is filled with -1 and emits nothing.
         if (rowPeaks[i].size() == this.maxPeaks) {
            Iterator columnIterator = rowPeaks[i].iterator();

            for(int ii = 0; ii < this.maxPeaks; ++ii) {
               result[i][ii] = (Integer)columnIterator.next();
            }
         } else {
            for(int ii = 0; ii < this.maxPeaks; ++ii) {
               result[i][ii] = -1;
            }
         }
      }

      // each point: row (2 bytes), column (2 bytes), scaled magnitude (4 bytes)
      List<Byte> resultList = new LinkedList();

      for(i = 0; i < result.length; ++i) {
         for(int j = 0; j < result[i].length; ++j) {
            if (result[i][j] != -1) {
               int row = i;
               resultList.add((byte)(row >> 8));
               resultList.add((byte)row);
               int column = result[i][j];
               resultList.add((byte)(column >> 8));
               resultList.add((byte)column);
               // The magnitude comes from the untransformed spectrogram, scaled by
               // Integer.MAX_VALUE; the double-to-int cast clamps anything beyond the int range.
               // Row and column keep only their low 16 bits, and all fields are big-endian.
               int value = (int)(spectrogram[row][column] * 2.147483647E9D);
               resultList.add((byte)(value >> 24));
               resultList.add((byte)(value >> 16));
               resultList.add((byte)(value >> 8));
               resultList.add((byte)value);
            }
         }
      }

      finalBuffer = new byte[resultList.size()];
      i = 0;

      for(Iterator byteIterator = resultList.iterator(); byteIterator.hasNext(); ++i) {
         byte b = (Byte)byteIterator.next();
         finalBuffer[i] = b;
      }

      return finalBuffer;
   }

   /**
    * Returns the whole file as bytes, or null if it can't be opened; errors are only printed.
    */
   public byte[] readFileBytes(String path) {
      byte[] data = null;

      try {
         InputStream is = new FileInputStream(path);
         data = readStream(is);
         is.close();
      } catch (FileNotFoundException e) {
         e.printStackTrace();
      } catch (IOException e) {
         e.printStackTrace();
      }

      return data;
   }

   private static byte[] readStream(InputStream inStream) {
      byte[] buffer = null;

      try {
         // The buffer is sized by available() and filled by a single read call.
         int size = inStream.available();
         buffer = new byte[size];
         inStream.read(buffer);
      } catch (IOException e) {
         e.printStackTrace();
      }

      return buffer;
   }

   /**
    * Reads the row field of the last 8-byte record from encodeWaveform as unsigned big-endian and
    * adds one; e.g. a final row of 0x01 0x2C (300) gives 301. Input shorter than one record gives
    * 0.
    */
   public static int readSampleCount(byte[] bytes) {
      if (bytes.length < 8) {
         return 0;
      } else {
         int sampleCount = 0;
         sampleCount = (bytes[bytes.length - 8] & 255) << 8 | bytes[bytes.length - 7] & 255;
         return sampleCount + 1;
      }
   }
}
