/*
 * Converts between millisecond times and text timecodes chosen by integer type codes: 100 SRT, 200
 * ASS, 500 WebVTT, 700 LRC, 401/402 seconds, 601/602 SMPTE, 300 frame counts, 2000 timebase
 * strings and 1001/1002 loose separator forms. detectFormat guesses a code from a string, parse
 * reads that code back into milliseconds and format writes milliseconds out. toFrame and
 * formatTimebase add frame arithmetic at a given rate. Negative times are handled by working on
 * the absolute value and reapplying a minus sign.
 */
package app.subtitle;

import app.calledex.DevLogFlag;

import java.util.regex.Pattern;

/**
 * 封装时间码解析相关的方法
 */
public final class Timecode {

	// 常用帧率
	public static final float[] frameRates = {15.000f, 23.976f, 24.000f, 25.000f, 29.970f, 30.000f, 48.000f, 50.000f, 59.940f, 60.000f, 72.000f, 96.000f};

	/**
	 * 将毫秒转换为指定类型的时间码字符串
	 *
	 * @param milli 毫秒
	 * @param outTimecodeType 用于输出的时间码类型
	 * @param useFrameRate 时间码采用的帧速度，用于帧数、SMPTE 及 timebase 类型
	 */
	public static String format(long milli, int outTimecodeType, float useFrameRate) {
		// Later branches format the absolute value and prefix '-' when this is set; the frame and
		// timebase branches return a bare '-' instead.
		boolean orz = false;
		if (milli < 0) {
            milli = Math.abs(milli);
			orz = true;
		}
		if (outTimecodeType == 100) { // SRT
			// Example: 3723456 ms gives 1 h, 2 min, 3 s, 456 ms, printed as 01:02:03,456.
			int hour = (int) (milli / (60 * 60 * 1000));
			int minute = (int) (milli % (60 * 60 * 1000) / (60 * 1000));
			int second = (int) (milli % (60 * 1000) / 1000);
			int mm = (int) (milli % (1000));
			if (orz)
				return String.format("-%1$02d:%2$02d:%3$02d,%4$03d", hour, minute, second, mm);
			else
				return String.format("%1$02d:%2$02d:%3$02d,%4$03d", hour, minute, second, mm);
		} else if (outTimecodeType == 500) { // WEBVTT
			int hour = (int) (milli / (60 * 60 * 1000));
			int minute = (int) (milli % (60 * 60 * 1000) / (60 * 1000));
			int second = (int) (milli % (60 * 1000) / 1000);
			int mm = (int) (milli % (1000));
			if (orz)
				return String.format("-%1$02d:%2$02d:%3$02d.%4$03d", hour, minute, second, mm);
			else
				return String.format("%1$02d:%2$02d:%3$02d.%4$03d", hour, minute, second, mm);
		} else if (outTimecodeType == 200) { // ASS
			int hour = (int) (milli / (60 * 60 * 1000));
			int minute = (int) (milli % (60 * 60 * 1000) / (60 * 1000));
			int second = (int) (milli % (60 * 1000) / 1000);
			// ASS keeps hundredths by truncation: 456 ms becomes 45, so 3723456 prints as
			// 1:02:03.45.
			int cc = (int) (milli % (1000) / 10);
			if (orz)
				return String.format("-%1d:%2$02d:%3$02d.%4$02d", hour, minute, second, cc);
			else
				return String.format("%1d:%2$02d:%3$02d.%4$02d", hour, minute, second, cc);
		} else if (outTimecodeType == 700) { // LRC
			// LRC drops whole hours because minute is taken modulo one hour, so 3723456 prints as
			// 02:03.45.
			int minute = (int) (milli % (60 * 60 * 1000) / (60 * 1000));
			int second = (int) (milli % (60 * 1000) / 1000);
			int cc = (int) (milli % (1000) / 10);
			if (orz)
				return String.format("-%1$02d:%2$02d.%3$02d", minute, second, cc);
			else
				return String.format("%1$02d:%2$02d.%3$02d", minute, second, cc);
		} else if (outTimecodeType == 401) { // 秒(H:MM:SS)
			int hour = (int) (milli / (60 * 60 * 1000));
			int minute = (int) (milli % (60 * 60 * 1000) / (60 * 1000));
			int second = (int) (milli % (60 * 1000) / 1000);
			if (orz)
				return String.format("-%1d:%2$02d:%3$02d", hour, minute, second);
			else
				return String.format("%1d:%2$02d:%3$02d", hour, minute, second);
		} else if (outTimecodeType == 402) { // 秒(HH:MM:SS)
			int hour = (int) (milli / (60 * 60 * 1000));
			int minute = (int) (milli % (60 * 60 * 1000) / (60 * 1000));
			int second = (int) (milli % (60 * 1000) / 1000);
			if (orz)
				return String.format("-%1$02d:%2$02d:%3$02d", hour, minute, second);
			else
				return String.format("%1$02d:%2$02d:%3$02d", hour, minute, second);
		} else if (outTimecodeType == 601) { // SMPTE 时间码
			// For 23.976, 29.970 and 59.940 the time is scaled by 0.999001 and shifted by one
			// frame's duration before splitting. Example at 30 fps: 1500 ms gives second 1 and
			// frame floor(500 * 30 / 1000) = 15, printed 00:00:01:15.
			if (Float.compare(useFrameRate, 23.976f) == 0 || Float.compare(useFrameRate, 29.970f) == 0 || Float.compare(useFrameRate, 59.940f) == 0)
				milli = (long) (0.999001f * milli + 1000.0f / useFrameRate);
			int hour = (int) (milli / (60 * 60 * 1000));
			int minute = (int) (milli % (60 * 60 * 1000) / (60 * 1000));
			int second = (int) (milli % (60 * 1000) / 1000);
			int frame;
			frame = (int) Math.floor((milli % 1000 * useFrameRate / 1000f));
			if (orz)
				return String.format("-%1$02d:%2$02d:%3$02d:%4$02d", hour, minute, second, frame);
			else
				return String.format("%1$02d:%2$02d:%3$02d:%4$02d", hour, minute, second, frame);
		} else if (outTimecodeType == 602) { // SMPTE 时间码dropFrames
			// Only 29.970 and 59.940 enter here; any other rate leaves the if and reaches the
			// final return null.
			if (Float.compare(useFrameRate, 29.970f) == 0 || Float.compare(useFrameRate, 59.940f) == 0) { // 如果为 29.970 或 59.940 则使用dropFrames 模式
				// Adds 2002/round(rate) ms for every elapsed minute except each tenth. Example at
				// 29.970: 600000 ms is 10 minutes, dfMinutes 1, dropFrameCount 9 * 2002 / 30 =
				// 600, and 0.999001 * 600000 + 600 truncates to 600000, printed 00;10;00;00.
				int totalMinutes = (int) (milli / (60 * 1000));
				int dfMinutes = totalMinutes / 10;
				int dropFrameCount = (totalMinutes - dfMinutes) * 2002 / Math.round(useFrameRate);
				milli = (long) (0.999001f * milli + dropFrameCount);

				int hour = (int) (milli / (60 * 60 * 1000));
				int minute = (int) (milli % (60 * 60 * 1000) / (60 * 1000));
				int second = (int) (milli % (60 * 1000) / 1000);
				int frame = (int) Math.floor((milli % 1000 * useFrameRate / 1000f));
				if (orz)
					return String.format("-%1$02d;%2$02d;%3$02d;%4$02d", hour, minute, second, frame);
				else
					return String.format("%1$02d;%2$02d;%3$02d;%4$02d", hour, minute, second, frame);
			}
		} else if (outTimecodeType == 300) { // 以帧数显示时间
			String value = null;
			// With a negative rate, -milli times the rate is non-negative and one is subtracted
			// after flooring; otherwise the count is floor(milli * rate / 1000), e.g. 2000 ms at
			// 25 fps gives 50.
			if (useFrameRate < 0) {
				if (orz)
					value = "-";
				else
					value = Long.toString((long) (Math.floor((float) ((-milli) * useFrameRate / 1000f)) - 1));
			} else {
				if (orz)
					value = "-";
				else
					value = Long.toString((long) Math.floor(milli * useFrameRate / 1000f));
			}
			return value;
		} else if (outTimecodeType == 2000) {
			// Ordinary rates use denominator rate*100 and step 100; 23.976, 29.970 and 59.940 use
			// round(rate)*1000 and 1001. Example at 25 fps: 2000 ms gives floor(2.0 * 2500) =
			// 5000, so 5000/2500s, while zero returns 100/2500s.
			int frTimebase = 100;
			int frSep = (int) (useFrameRate * 100);
			if (Float.compare(useFrameRate, 23.976f) == 0 || Float.compare(useFrameRate, 29.970f) == 0 || Float.compare(useFrameRate, 59.940f) == 0) { // dropFrames 帧速度
				frTimebase = 1001;
				frSep = Math.round(useFrameRate) * 1000;
			}
			if (milli == 0) {
				return frTimebase + "/" + frSep + "s";
			}
			if (orz)
				return "-";
			return (long) (Math.floor((float) (milli / 1000f) * frSep)) + "/" + frSep + "s";
		}
		// Unknown type codes end here with null.
		return null;
	}

	/**
	 * 将两个时间码转换为时间段
	 *
	 * @param milli1 起始时间
	 * @param milli2 结束时间
	 * @param frameRate 帧速度
	 */
	public static String formatTimebase(long milli1, long milli2, float frameRate) {
		// Same denominator rules as format type 2000, but whole frames from toFrame are multiplied
		// by the per-frame numerator. Example at 25 fps: 0 to 2000 ms is 50 frames, 50 * 100 =
		// 5000, giving 5000/2500s.
		int frTimebase = 100;
		int frSep = (int) (frameRate * 100);
		if (Float.compare(frameRate, 23.976f) == 0 || Float.compare(frameRate, 29.970f) == 0 || Float.compare(frameRate, 59.940f) == 0) { // dropFrames 帧速度
			frTimebase = 1001;
			frSep = Math.round(frameRate) * 1000;
		}

		if (milli1 == 0 && milli2 == 0) {
			return frTimebase + "/" + frSep + "s";
		}
		// A milli2 of -1 measures from zero to milli1 alone.
		if (milli2 == -1)
			return (toFrame(milli1, 0, frameRate) * frTimebase) + "/" + frSep + "s";
		else
			return ((toFrame(milli2, 0, frameRate) - (toFrame(milli1, 0, frameRate))) * frTimebase) + "/" + frSep + "s";
	}
	
	/**
	 * Floors milli * rate / 1000 on the absolute time, restores the sign, then adds fixNumber.
	 * Example: -2000 ms at 25 fps with fixNumber 1 gives -50 + 1 = -49. A negative rate is paired
	 * with the negated time, so the product is not negative.
	 */
	public static long toFrame(long milli, int fixNumber, float useFrameRate) {
		boolean orz = false;
		if (milli < 0) {
            milli = Math.abs(milli);
			orz = true;
		}
		if (useFrameRate < 0) {
			return (long) Math.floor((float) ((-milli) * useFrameRate / 1000f)) * (orz ? -1 : 1) + fixNumber;
		} else {
			return (long) Math.floor((float) (milli * useFrameRate / 1000f)) * (orz ? -1 : 1) + fixNumber;
		}
	}

	/**
	 * 将指定格式的时间码字符串转换为毫秒单位表示
	 *
	 * @param timecode 时间码
	 * @param timeFormat 时间格式
	 * @param useFrameRate 时间码格式要用到的帧速度
	 */
	public static long parse(String timecode, int timeFormat, float useFrameRate) {
		// Fixed-width branches read digits at set offsets after an optional leading '-', so input
		// must already match the layout detectFormat reports; a short string or non-digit is
		// caught below and yields -1.
		try {
			int orz = 1;
			if (timecode.startsWith("-")) {
				timecode = timecode.substring(1);
				orz = -1;
			}
			// A zero rate would divide by zero in the SMPTE and frame branches, so 30 fps is used.
			if (useFrameRate == 0)
				useFrameRate = 30f;
			if (timeFormat == 100 || timeFormat == 500) {
				// Example: 01:02:03,456 gives 3600000 + 120000 + 3000 + 456 = 3723456 ms; WebVTT
				// shares the layout, and the separator at offset 8 is never read.
				return (Integer.parseInt(timecode.substring(0, 2)) * 3600000	// 时
						+ Integer.parseInt(timecode.substring(3, 5)) * 60000	// 分
						+ Integer.parseInt(timecode.substring(6, 8)) * 1000	// 秒
						+ Integer.parseInt(timecode.substring(9, 12)))		// 毫秒
						* orz;
			} else if (timeFormat == 200) {
				return (Integer.parseInt(timecode.substring(0, 1)) * 3600000	// 时
						+ Integer.parseInt(timecode.substring(2, 4)) * 60000	// 分
						+ Integer.parseInt(timecode.substring(5, 7)) * 1000	// 秒
						+ Integer.parseInt(timecode.substring(8, 10)) * 10)	// 1/100秒
						* orz; 
			} else if (timeFormat == 700) {
				return (Integer.parseInt(timecode.substring(0, 2)) * 60000	// 分
						+ Integer.parseInt(timecode.substring(3, 5)) * 1000	// 秒
						+ Integer.parseInt(timecode.substring(6, 8)) * 10)	// 1/100秒
						* orz;
			} else if (timeFormat == 401) { // 秒（H:MM:SS）
				return (Integer.parseInt(timecode.substring(0, 1)) * 3600000 + Integer.parseInt(timecode.substring(2, 4)) * 60000 + Integer.parseInt(timecode.substring(5, 7)) * 1000) * orz;
			} else if (timeFormat == 402) { // 秒（HH:MM:SS）
				return (Integer.parseInt(timecode.substring(0, 2)) * 3600000 + Integer.parseInt(timecode.substring(3, 5)) * 60000 + Integer.parseInt(timecode.substring(6, 8)) * 1000) * orz;
			} else if (timeFormat == 601 || timeFormat == 602) { // SMPTE时间码
				// Frames become milliseconds at the rate: 00:00:01:15 at 30 fps is 1000 + 500 =
				// 1500 ms. The drop-frame form is read the same way, without the adjustment format
				// applied.
				return (Integer.parseInt(timecode.substring(0, 2)) * 3600000	// 时
						+ Integer.parseInt(timecode.substring(3, 5)) * 60000	// 分
						+ Integer.parseInt(timecode.substring(6, 8)) * 1000	// 秒
						+ (int) (Integer.parseInt(timecode.substring(9, 11)) * (1000.0f / useFrameRate)))	// 帧
						* orz;
			} else if (timeFormat == 1001 || timeFormat == 1002 || timeFormat == 1002) {
				// Splits on any non-digit, so 2, 3 or 4 numbers are read as MM SS, H M S, or H M S
				// plus milliseconds; any other count returns -1.
				String[] fs = timecode.split("[^0-9]");
				switch (fs.length) {
					case 2:
						return Integer.parseInt(fs[0]) * 60000 + Integer.parseInt(fs[1]) * 1000;
					case 3:
						return Integer.parseInt(fs[0]) * 3600000 + Integer.parseInt(fs[1]) * 60000 + Integer.parseInt(fs[2]) * 1000;
					case 4:
						return Integer.parseInt(fs[0]) * 3600000 + Integer.parseInt(fs[1]) * 60000 + Integer.parseInt(fs[2]) * 1000 + Integer.parseInt(fs[3]);
					default:
						return -1;
				}
			} else if (timeFormat == 300) {
				// Example: 45 frames at 30 fps is 45 * 33.33, truncated to 1500 ms.
				return (long) (Integer.parseInt(timecode) * (1000.0f / useFrameRate)); // 将帧数转换成以毫秒为单位
			}
		} catch (NumberFormatException | IndexOutOfBoundsException ex) {
			if (DevLogFlag.isDetailLogEnabled()) {
				System.out.println("decode-err:" + timecode);
			}
			return -1l;
		}
		// Codes with no branch here return -1, the same value used for errors.
		return -1l;
	}

	/**
	 * Tries the patterns in fixed order and returns the first full match, or 0. Order matters:
	 * 01:02:03 meets HH:MM:SS before the loose patterns, so it gets 402, not 1002, and a bare
	 * digit string counts as frames.
	 */
	public static int detectFormat(String text) {
		Pattern p;
		if ((p = Pattern.compile("\\d{2}[:]\\d{2}[:]\\d{2}[,]\\d{3}")).matcher(text).matches()) { // SRT
			if (DevLogFlag.isDetailLogEnabled()) {
				System.out.println(text + " is :TIMECODE_SRT");
			}
			return 100;
		} else if ((p = Pattern.compile("\\d[:]\\d{2}[:]\\d{2}[\\.]\\d{2}")).matcher(text).matches()) { // ASS
			if (DevLogFlag.isDetailLogEnabled()) {
				System.out.println(text + " is :TIMECODE_ASS");
			}
			return 200;
		} else if ((p = Pattern.compile("\\d{2}[:]\\d{2}[\\.]\\d{2}")).matcher(text).matches()) { // LRC
			if (DevLogFlag.isDetailLogEnabled()) {
				System.out.println(text + " is :TIMECODE_LRC");
			}
			return 700;
		} else if ((p = Pattern.compile("\\d{2}[:]\\d{2}[:]\\d{2}[\\.]\\d{3}")).matcher(text).matches()) { // WEBVTT
			if (DevLogFlag.isDetailLogEnabled()) {
				System.out.println(text + " is :TIMECODE_WEBVTT");
			}
			return 500;
		} else if ((p = Pattern.compile("\\d{2}[:]\\d{2}[:]\\d{2}[:]\\d{2}")).matcher(text).matches()) { // TIMECODE_SMPTE
			if (DevLogFlag.isDetailLogEnabled()) {
				System.out.println(text + " is :TIMECODE_SMPTE");
			}
			return 601;
		} else if ((p = Pattern.compile("\\d{2}[;]\\d{2}[;]\\d{2}[;]\\d{2}")).matcher(text).matches()) { // TIMECODE_SMPTE Drop Frame
			if (DevLogFlag.isDetailLogEnabled()) {
				System.out.println(text + " is :TIMECODE_SMPTE Drop Frame");
			}
			return 602;
		} else if ((p = Pattern.compile("\\d+")).matcher(text).matches()) { // TIMECODE_FRAME
			if (DevLogFlag.isDetailLogEnabled()) {
				System.out.println(text + " is :TIMECODE_FRAME");
			}
			return 300;
		} else if ((p = Pattern.compile("\\d[:]\\d{2}[:]\\d{2}")).matcher(text).matches()) { // TIMECODE_SECOND01
			if (DevLogFlag.isDetailLogEnabled()) {
				System.out.println(text + " is :TIMECODE_SECOND1 [H:MM:SS]");
			}
			return 401;
		} else if ((p = Pattern.compile("\\d{2}[:]\\d{2}[:]\\d{2}")).matcher(text).matches()) { // TIMECODE_SECOND02
			if (DevLogFlag.isDetailLogEnabled()) {
				System.out.println(text + " is :TIMECODE_SECOND2 [HH:MM:SS]");
			}
			return 402;
		} else if ((p = Pattern.compile("\\d+[:;,'\\.-]\\d+")).matcher(text).matches()) {
			if (DevLogFlag.isDetailLogEnabled()) {
				System.out.println(text + " is :TIMECODE_GENERAL1 [MM?SS]");
			}
			return 1001;
		} else if ((p = Pattern.compile("\\d+[:;,'\\.-]\\d+[:;,'\\.-]\\d+")).matcher(text).matches()) {
			if (DevLogFlag.isDetailLogEnabled()) {
				System.out.println(text + " is :TIMECODE_GENERAL2 [HH?MM?SS]");
			}
			return 1002;
		} else if ((p = Pattern.compile("\\d+[:;,'\\.-]\\d+[:;,'\\.-]\\d+[:;,'\\.-]\\d+")).matcher(text).matches()) {
			if (DevLogFlag.isDetailLogEnabled()) {
				System.out.println(text + " is :TIMECODE_GENERAL3 [HH?MM?SS?mm]");
			}
			return 1002;
		}
		if (DevLogFlag.isDetailLogEnabled())
			System.out.println(text + " 的时间码格式难以识别");
		return 0;
	}

}
