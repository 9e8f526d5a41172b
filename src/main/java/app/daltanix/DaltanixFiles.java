/*
 * Static helpers shared by the rest of the program: writing text and XML files (optionally with a
 * byte order mark), reading text while stripping a BOM, building the documents, resources, tools,
 * config and temp locations from the working directory and the OS, opening folders and links on
 * the desktop, clipboard text, timestamps, window centering and a chained file hash. The only
 * shared state is the system clipboard handle, fetched once at class load, which the copy and
 * paste methods check for null before use. Path helpers only build names; the write methods first
 * create any missing parent directories.
 */
package app.daltanix;

import app.log.LogBuffer;

import java.awt.Component;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.HeadlessException;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URI;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.filechooser.FileSystemView;

import net.openhft.hashing.LongHashFunction;

import org.apache.commons.io.ByteOrderMark;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.io.input.BOMInputStream;
import org.apache.commons.lang3.StringUtils;
import org.dom4j.Document;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.XMLWriter;

import uk.co.caprica.vlcj.runtime.RuntimeUtil;

// Arctime文件工具类
public final class DaltanixFiles {

	// 替换扩展名
	public static String replaceExtension(String str, String substring) {

		// Keeps everything before the last dot and appends the suffix as given, so the suffix must
		// carry its own dot: "clip.v1.srt" with ".ass" gives "clip.v1.ass". A name without any dot
		// makes lastIndexOf return -1, and substring then throws StringIndexOutOfBoundsException.
		String s1 = str.substring(0, str.lastIndexOf("."));
		s1 = s1 + substring;
		return s1;
	}

	// 写文件文本
	public static void writeFileText(File file, String content, String encoding) throws IOException {

		// Missing parent directories are created before writing, so callers may target a new
		// folder tree; an existing file is overwritten.
		FileUtils.forceMkdir(file.getParentFile());
		FileUtils.writeStringToFile(file, content, encoding);
	}

	// 写文件带有Bom
	public static void writeFileWithBom(File file, String content, String encoding) throws IOException {

		FileUtils.forceMkdir(file.getParentFile());
		FileOutputStream fileOutPutStream = new FileOutputStream(file);
		// The mark is chosen by a case-insensitive match of the encoding name against five exact
		// spellings; any other name gets no mark from this code before the text.
		if (encoding.toUpperCase().equals("UTF-8")) {
			fileOutPutStream.write(ByteOrderMark.UTF_8.getBytes());
		} else if (encoding.toUpperCase().equals("UTF-16BE")) {
			fileOutPutStream.write(ByteOrderMark.UTF_16BE.getBytes());
		} else if (encoding.toUpperCase().equals("UTF-16LE")) {
			fileOutPutStream.write(ByteOrderMark.UTF_16LE.getBytes());
		} else if (encoding.toUpperCase().equals("UTF-32BE")) {
			fileOutPutStream.write(ByteOrderMark.UTF_32BE.getBytes());
		} else if (encoding.toUpperCase().equals("UTF-32LE")) {
			fileOutPutStream.write(ByteOrderMark.UTF_32LE.getBytes());
		}
		// The writer encodes in the same charset right after the raw mark bytes, so the mark and
		// the text agree.
		OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fileOutPutStream, encoding);
		BufferedWriter bufferedWriter = new BufferedWriter(outputStreamWriter);
		bufferedWriter.write(content);
		bufferedWriter.flush();
		// Closing the buffered writer already closes the wrapped writer and stream, so the two
		// later close calls have no further effect.
		bufferedWriter.close();
		outputStreamWriter.close();
		fileOutPutStream.close();
	}

	// 文本文件读取
	public static String readTextFile(File file, String charsetName) throws IOException {
		LogBuffer.appendLog("以"+charsetName+"编码打开文件："+file);
		String fileContent = null;
		// Any charset whose name contains "utf" in any case, such as "UTF-8" or "utf-16le", takes
		// the stripping path; other charsets are read as they are, so a leading mark there stays
		// in the returned text.
		if (charsetName.toLowerCase().contains("utf")) {
			// 当编码名含有"utf"时，跳过可能存在的BOM
			FileInputStream in = null;
			ByteOrderMark[] byteOrderMarks = {ByteOrderMark.UTF_8,ByteOrderMark.UTF_16LE,ByteOrderMark.UTF_16BE,ByteOrderMark.UTF_32LE,ByteOrderMark.UTF_32BE};
			in = FileUtils.openInputStream(file);
			// With include set to false, a leading mark that matches one of these five is consumed
			// and not passed to the reader; a file without one is read unchanged.
			BOMInputStream bOMInputStream = new BOMInputStream(in, false, byteOrderMarks);
			InputStreamReader inputStreamReader;
			inputStreamReader = new InputStreamReader(bOMInputStream, charsetName);
			fileContent = IOUtils.toString(inputStreamReader);
			IOUtils.closeQuietly(inputStreamReader);
		} else {
			// 其它编码直接读取
			fileContent = FileUtils.readFileToString(file, charsetName);
		}
		
		return fileContent;
	}

	// 写XML文档
	public static void writeXmlDocument(File outputFile, Document document, String encoding) throws IOException {

		FileUtils.forceMkdir(outputFile.getParentFile());
		FileOutputStream fileOutputStream = new FileOutputStream(outputFile);
		// trimText false keeps leading and trailing spaces inside text nodes, which matters for
		// samples whose whole text is a single space.
		OutputFormat outputFormat = OutputFormat.createPrettyPrint();	//创建的文档输出格式
		outputFormat.setEncoding(encoding);	//设置文档的字符编码
		outputFormat.setTrimText(false);	//设置是否去除字符串开头和结尾的空白
		// Lines end with CRLF on every platform, not with the platform default.
		outputFormat.setLineSeparator("\r\n");
		XMLWriter output = new XMLWriter(fileOutputStream, outputFormat);	//创建输出的XML文件对象
		// Escaping turns characters such as < and & in subtitle text into entities, so the output
		// stays well-formed XML.
		output.setEscapeText(true);	//设置输出文件是否进行转义
		output.write(document);	//输出文档
		output.close();	//关闭文件
	}

	// 获取文档目录
	public static File getDocumentsDir() {

		File documentsDir;
		// On Windows the folder sits under the file chooser's default directory; elsewhere it is
		// user.home/Documents. The folder is not created here.
		if (RuntimeUtil.isWindows()) {
			documentsDir = new File(FileSystemView.getFileSystemView().getDefaultDirectory(), "Daltanix Documents");
		} else {
			documentsDir = new File(
					FilenameUtils.concat(System.getProperty("user.home"), "Documents"), "Daltanix Documents");
		}
		return documentsDir;
	}

	// 获取资源存放目录
	public static String getResourcesDir(boolean addArchEnd) {

		// Any os.arch containing "64", such as "amd64" or "aarch64", selects the "x64" folder
		// name; everything else gets "x86".
		String s = "x86";

		if (System.getProperty("os.arch").toLowerCase().contains("64")) {
			s = "x64";
		}
		// Paths are built from the working directory, so launching from another folder changes
		// every result; the trailing separator lets names be appended directly.
		String str2 = System.getProperty("user.dir");	//程序根目录
		if (!str2.endsWith(File.separator))
			str2 = str2 + File.separator;

		String resourcesDir = "";

		// 返回不同操作系统下的资源目录
		if (RuntimeUtil.isWindows()) {
			resourcesDir = str2 + "resources" + (addArchEnd ? File.separator + s : "");
		} else if (RuntimeUtil.isMac()) {
			// On macOS the architecture suffix is never added. If an app bundle folder with the
			// shown name exists in the working directory, resources come from inside its
			// Contents/Resources.
			resourcesDir = new File(str2 + "DaltaNix Pro.app").exists() ?
					str2 + "DaltaNix Pro.app/Contents/Resources/resources" : str2 + "resources";
		} else if (RuntimeUtil.isNix()) {
			resourcesDir = str2 + "resources" + (addArchEnd ? File.separator + s : "");
		}
		// An OS that matches none of the three checks yields an empty string.
		return resourcesDir;
	}

	// 获取资源文件
	public static File getResourceFile(boolean addArchEnd, String category, String fileName) {

		File resourceFile;
		// A blank category (null, empty or whitespace) puts the file directly in the resource
		// root; otherwise it goes one folder deeper, e.g. category "fonts" and name "a.ttf" give
		// resources/fonts/a.ttf.
		if (StringUtils.isBlank(category)) {
			resourceFile = new File(DaltanixFiles.getResourcesDir(false), fileName);
		} else {
			resourceFile = new File(
					DaltanixFiles.getResourcesDir(false) +
					File.separator + category, fileName);
		}
		return resourceFile;
	}

	// 获取工具存放目录
	public static String getToolsDir(boolean needEnd) {

		// Mirrors getResourcesDir, with "tools" in place of "resources" and the same macOS bundle
		// and empty-string rules.
		String s = "x86";

		if (System.getProperty("os.arch").toLowerCase().contains("64")) {
			s = "x64";
		}
		String str2 = System.getProperty("user.dir");
		if (!str2.endsWith(File.separator)) {
			str2 = str2 + File.separator;
		}

		String toolDir = "";

		// 返回不同操作系统下的工具目录
		if (RuntimeUtil.isWindows()) {
			toolDir = str2 + "tools" + (needEnd ? File.separator + s : "");
		} else if (RuntimeUtil.isMac()) {
			toolDir = new File(str2 + "DaltaNix Pro.app").exists() ?
					str2 + "DaltaNix Pro.app/Contents/Resources/tools" : str2 + "tools";
		} else if (RuntimeUtil.isNix()) {
			toolDir = str2 + "tools" + (needEnd ? File.separator + s : "");
		}
		return toolDir;
	}

	// 获取软件配置目录
	public static String getConfigDir() {

		// Config sits beside the tools, without the architecture folder; if the tools dir is
		// empty, the result is just a separator followed by "config".
		return getToolsDir(false) + File.separator + "config";
	}

	// 获取临时目录路径
	public static String getTempPath(String category, String fileName) {

		String s;
		if (StringUtils.isBlank(category)) {
			// FilenameUtils.concat joins the parts with the system separator. The result is the
			// temp directory, then "Daltanix", then the optional category, then the file name.
			s = FilenameUtils.concat(FilenameUtils.concat(System.getProperty("java.io.tmpdir"), "Daltanix"), fileName);
		} else {
			s = FilenameUtils.concat(FilenameUtils.concat(FilenameUtils.concat(System
					.getProperty("java.io.tmpdir"), "Daltanix"), category), fileName);
		}
		return s;
	}

	// 获取临时目录文件
	public static File getTempFile(String category, String fileName) {

		// Same layout as getTempPath, but returned as a File; neither method creates the
		// directory.
		File tempFile;
		if (StringUtils.isBlank(category)) {
			tempFile = new File(FilenameUtils.concat(System.getProperty("java.io.tmpdir"), "Daltanix"), fileName);
		} else {
			tempFile = new File(FilenameUtils.concat(FilenameUtils.concat(
					System.getProperty("java.io.tmpdir"), "Daltanix"), category), fileName);
		}
		return tempFile;
	}

	// 打开资源管理器
	public static void openInFileManager(File toOpen) {

		if (Desktop.isDesktopSupported()) {
			try {
				// A path that is not an existing directory, whether a file or a missing path,
				// opens its parent folder instead.
				if (toOpen.isDirectory()) {
					Desktop.getDesktop().open(toOpen);
				} else {
					Desktop.getDesktop().open(toOpen.getParentFile());
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	// 打开资源管理器路径
	public static void openPath(String pathToOpen) {

		// String-path form of openInFileManager, with the same directory-or-parent rule; failures
		// are only printed.
		if (Desktop.isDesktopSupported())
			try {
				File localFile = new File(pathToOpen);
				if (localFile.isDirectory()) {
					Desktop.getDesktop().open(localFile);
				} else {
					Desktop.getDesktop().open(localFile.getParentFile());
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
	}

	// 获取当前日期时间
	public static String currentDateTime() {

		Date date = new Date();
		// MEDIUM style follows the JVM default locale, so the text differs between machines;
		// currentTimestamp gives a fixed layout instead.
		DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM);
		return dateFormat.format(date);
	}

	// 获取当前时间戳
	public static String currentTimestamp() {

		Date date = new Date();
		// Fixed 14-digit layout in local time: a time of 14:05:09 ends in "140509", and the
		// strings sort in time order.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		return sdf.format(date);

	}

	// 组件居中显示
	public static void centerOnScreen(Component component) {
		Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
		// Uses the component's current size, so it must be sized before this call: an 800x600
		// window on a 1920x1080 screen lands at (560, 240). A component larger than the screen
		// gets a negative offset.
		int i = (dimension.width - component.getWidth()) / 2;
		int j = (dimension.height - component.getHeight()) / 2;
		component.setLocation(i, j);
	}

	// 系统剪贴板
	private static Clipboard clipboard = null;
	static {
		try {
			// In a headless environment the exception leaves the handle null, and both clipboard
			// methods then do nothing.
			clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
		} catch (HeadlessException e) {
			e.printStackTrace();
		}
	}

	public static void copyToClipboard(String str) {
		if (clipboard != null) {
			StringSelection stringSelection = new StringSelection(str);
			// A null owner means no callback when another program replaces the contents.
			clipboard.setContents(stringSelection, null);	//	携带字符串的剪贴板容器
		}
	}

	public static String pasteFromClipboard() {
		if (clipboard != null) {
			Transferable transfer = clipboard.getContents(null);
			try {
				// Text is returned only when the contents offer a plain string; an empty
				// clipboard, non-text data or any read failure yields an empty string.
				if (transfer != null && transfer.isDataFlavorSupported(DataFlavor.stringFlavor)) {
					String textString = (String) transfer.getTransferData(DataFlavor.stringFlavor);
					return textString;
				}
			} catch (Exception exp) {
				return "";
			}
		}
		return "";
	}

	// 通过浏览器打开网址
	public static void openUrl(String url) {

		// 通过判断是否可以打开浏览器来确定
		if (!Desktop.isDesktopSupported() || url == null)
			return;	//若不可用，则返回
		Desktop desktop = Desktop.getDesktop();	//获取当前接口
		try {
			// A malformed URL fails in the URI constructor and is only printed; a null URL or a
			// missing desktop returned silently above.
			URI uri = new URI(url);
			desktop.browse(uri);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	// 哈希文件
	public static long hashFile(File sourceFile) {

		// A missing file returns -1, and so does any read failure, since the exception is
		// swallowed.
		if (sourceFile.exists())
			try {
				
				byte[] buffer = new byte[10*1024*1024];	//10MB
				FileInputStream inputStream = new FileInputStream(sourceFile);
				long state = 0;

				// 每读一次，以上次结果为种子哈希整个缓冲区
				while (inputStream.read(buffer) != -1) {
					// Each pass seeds xxHash with the previous result, so the chunks are chained
					// in order; an existing empty file skips the loop and returns the seed 0.
					state = LongHashFunction.xx(state).hashBytes(buffer);
				}

				inputStream.close();	//关闭流

				return state;

			} catch (Exception e) {}

		return -1;

	}

}
