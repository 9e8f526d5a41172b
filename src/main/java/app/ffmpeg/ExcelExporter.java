/*
 * Writes the timeline's subtitle blocks to an .xlsx workbook with Apache POI: a header row, then
 * one row per exported block. The file is saved under FfmpegLocator's output directory and output
 * name. The shared timeline list is sorted in place first, so the rows follow that order and the
 * timeline stays sorted afterwards.
 */
package app.ffmpeg;

import app.log.LogBuffer;
import app.subtitle.Timecode;
import app.subtitle.Timeline;
import app.ui.Segment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Collections;

import org.apache.commons.io.FileUtils;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * 导出Excel字幕表格（Apache POI）：每个字幕块一行，列为序号、开始时间、结束时间、轨道、分组、文本
 */
public final class ExcelExporter {

	private ExcelExporter() {
	}

	/**
	 * 导出“视频文件名.xlsx”到导出文件夹
	 * @return 保存路径，失败时为null
	 */
	public static String exportExcel() {
		// Returns null when FfmpegLocator is not ready, the same result as a failed write.
		if (!FfmpegLocator.isReady()) {
			return null;
		}
		Collections.sort(Timeline.getInstance().getSegments());
		// try-with-resources closes the workbook both on success and when an IOException is
		// thrown.
		try (XSSFWorkbook workbook = new XSSFWorkbook()) {
			Sheet sheet = workbook.createSheet("字幕");
			Row header = sheet.createRow(0);
			String[] titles = { "序号", "开始时间", "结束时间", "轨道", "分组", "文本" };
			for (int i = 0; i < titles.length; i++) {
				header.createCell(i).setCellValue(titles[i]);
			}
			int r = 1;
			for (Segment s : Timeline.getInstance().getSegments()) {
				// 排除的字幕块与停用轨道上的字幕块不导出
				if (s.isMarked() || !Timeline.getInstance().trackEnabled[s.getLayer()]) {
					continue;
				}
				Row row = sheet.createRow(r);
				// r is both the row index and the serial number, so skipped blocks leave no gaps;
				// e.g. the third exported block lands in row 3 with number 3.
				row.createCell(0).setCellValue(r++);
				row.createCell(1).setCellValue(Timecode.format(s.startTime, 100, 0f));
				row.createCell(2).setCellValue(Timecode.format(s.endTime, 100, 0f));
				row.createCell(3).setCellValue(s.getLayer());
				row.createCell(4).setCellValue(s.group);
				row.createCell(5).setCellValue(s.getFormattedText(false, ""));
			}
			File f = new File(FfmpegLocator.getOutputDir(), FfmpegLocator.getOutputName() + ".xlsx");
			// Creates the output directory if it is missing, before the stream opens.
			FileUtils.forceMkdir(f.getParentFile());
			try (OutputStream out = new FileOutputStream(f)) {
				workbook.write(out);
			}
			return f.getAbsolutePath();
		} catch (IOException e) {
			// The failure is logged and the caller sees null instead of an exception.
			LogBuffer.appendLog("Excel导出失败：" + e.getMessage());
			return null;
		}
	}
}
