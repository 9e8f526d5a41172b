package app.export;

/**
 * 剪辑软件导出格式（ExportService.export的参数）
 */
public enum ExportFormat {
	/** XML + PNG序列（FCP7格式的XML，DaVinci、FCP7、Premiere、After Effects、Edius、Vegas通用） */
	BASIC,
	/** FCPX原生字幕序列（FCPXML，基本字幕） */
	FCPX,
	/** FCP7原生字幕序列（XML，文本发生器） */
	FCP7,
	/** FCPXML + PNG序列 */
	FCPX_XML,
	/** Premiere：XML + PRTL字幕序列 */
	FORMAT_B,
	/** Premiere：XML原生字幕序列 */
	FORMAT_C,
	/** After Effects：XML软字幕序列（文本发生器） */
	FORMAT_E,
	/** Edius：XML + ETL字幕序列 */
	FORMAT_F
}
