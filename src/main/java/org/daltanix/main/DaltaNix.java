/*
 * Entry point and central controller for the desktop app. main sets Mac menu properties, installs
 * the Darcula look and feel, overrides Swing fonts, colours and dialog button labels, loads
 * Settings, stores the arguments and queues StartupTask on the event thread. The singleton's
 * instance methods open projects, media and dropped files; each full load first calls
 * resetWorkspace, which returns the shared singletons (Timeline, AppContext, TrackLayout,
 * PlayerState and others) to empty defaults. Static methods cover save-as, export, snapshots,
 * window toggling and shutdown, and read the current project from AppContext.
 */
package org.daltanix.main;

import app.daltanix.DaltanixFiles;
import app.ass.AssStyleManager;
import app.ass.AssSubtitleFile;
import app.audio.StitchDialog;
import app.export.AlphaMergeThread;
import app.export.AlphaTranscodeThread;
import app.export.AudioTranscoder;
import app.export.ConfigurableTranscodeThread;
import app.export.DnxhdTranscodeThread;
import app.export.DnxhrTranscodeThread;
import app.export.H265TranscodeThread;
import app.export.MkvMuxThread;
import app.export.Mp4CcOutputThread;
import app.export.ProResTranscodeThread;
import app.export.VideoTranscodeThread;
import app.export.Watermark;
import app.export.WaveformLoader;
import app.log.LogBuffer;
import Settings.Settings;
import Settings.TrackLayout;
import app.subtitle.StyleGroupRegistry;
import app.subtitle.SubtitleTrackList;
import app.subtitle.Timeline;
import app.ffmpeg.FfmpegLocator;
import app.ui.BilingualImportDialog;
import app.ui.CharsetPreviewDialog;
import app.ui.ColorPalette;
import app.ui.MainWindow;
import app.ui.SubtitleEditorDialog;
import app.ui.SubtitleOverlay;
import app.ui.SubtitleStore;
import app.ui.ToastDialog;
import app.ui.TranslateDialog;
import audio.WaveformHolder;
import ui.font.FontManager;

import com.bulenkov.darcula.DarculaLaf;
import com.google.gson.JsonObject;

import java.awt.EventQueue;
import java.awt.FileDialog;
import java.awt.GraphicsDevice;
import java.awt.GraphicsDevice.WindowTranslucency;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.border.LineBorder;

import org.apache.commons.io.FilenameUtils;

import uk.co.caprica.vlcj.runtime.RuntimeUtil;

/**
 * Eager singleton: the instance methods are reached through getInstance, while the windows are
 * held in public static fields that other code assigns.
 */
public class DaltaNix {
	
	//--------------------------------------------------------
    // 启动管理
	//--------------------------------------------------------
	
	//初始化对象实例
	private static DaltaNix DALTANIX = new DaltaNix();
	
	//私有构造函数
	private DaltaNix() {}
	
	//获得公共访问对象
	public static DaltaNix getInstance() {
		// Always returns the instance created when the class loads; nothing in this class replaces
		// it.
		return DALTANIX;
	}
	
	//--------------------------------------------------------
    // 启动引用管理
	//--------------------------------------------------------

	public static MainWindow mainFrame;
	/**
	 * toggleWindowVisibility swaps mainFrame and auxFrame, so both must be assigned before it is
	 * called.
	 */
	public static SubtitleEditorDialog auxFrame;
	public static TranslateDialog timelinePanel;
	public static SubtitleOverlay previewPanel;

	//--------------------------------------------------------
    // 程序入口函数
	//--------------------------------------------------------
	
	public static void main(String[] args) {
		
		//设置适合Mac的菜单栏属性
		if(RuntimeUtil.isMac()){
			// These are set first in main, before the look and feel is installed or any window
			// exists.
			System.setProperty("apple.laf.useScreenMenuBar", "true");
			System.setProperty("com.apple.mrj.application.apple.menu.about.name", "DaltaNix Pro");
		}

		// 启动时做必要的 UI 设置（不在这里创建窗口）
		try{
			// If Darcula is unavailable, the default look and feel stays and the UIManager
			// settings below still apply.
			// Darcula reads the default look's Label.font while it installs, so the defaults are loaded first.
			UIManager.getLookAndFeelDefaults();
			// If Darcula is unsupported, only a message is printed and startup carries on with the
			// default look.
			UIManager.setLookAndFeel(new DarculaLaf());
		} catch (UnsupportedLookAndFeelException e) {
			System.out.println("不支持Darcular视觉样式");
		}

		//打印与透明度相关的支持信息
		GraphicsDevice screen = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
		// Diagnostic output only; the translucency results are not stored or used later.
		System.out.println("TRANSLUCENT supported:          "+screen.isWindowTranslucencySupported(WindowTranslucency.TRANSLUCENT));
		System.out.println("PERPIXEL_TRANSPARENT supported: "+screen.isWindowTranslucencySupported(WindowTranslucency.PERPIXEL_TRANSPARENT));
		System.out.println("PERPIXEL_TRANSLUCENT supported: "+screen.isWindowTranslucencySupported(WindowTranslucency.PERPIXEL_TRANSLUCENT));

		//配置、修改并统一设置组件字体
		UIManager.put("Label.font", FontManager.sans14);
		// These puts run after setLookAndFeel, so they override Darcula's defaults for every
		// component created later, including the main window built in StartupTask.
		UIManager.put("List.font", FontManager.sans14);
		UIManager.put("ComboBox.font", FontManager.sans14);
		UIManager.put("TextArea.font", FontManager.sans14);
		UIManager.put("TextField.font", FontManager.sans14);
		UIManager.put("Table.font", FontManager.sans14);
		UIManager.put("TableHeader.font", FontManager.sans14);
		UIManager.put("Button.font", FontManager.sans14);
		UIManager.put("RadioButton.font", FontManager.sans14);
		// Radio buttons and check boxes also get an explicit off-white foreground so their labels
		// read against the dark panels.
		UIManager.put("RadioButton.foreground", ColorPalette.offWhite);
		UIManager.put("CheckBox.font", FontManager.sans14);
		UIManager.put("CheckBox.foreground", ColorPalette.offWhite);
		UIManager.put("Window.background", ColorPalette.bgPanel);

		//配置工具提示的UI样式
		UIManager.put("ToolTip.font", FontManager.sans14);
		UIManager.put("ToolTip.foreground", ColorPalette.offWhite);
		UIManager.put("ToolTip.background", ColorPalette.bgPanel);
		// The tooltip border is a 1-pixel accent-coloured line, matching the popup menus below.
		UIManager.put("ToolTip.border", BorderFactory.createLineBorder(ColorPalette.accent, 1));

		//配置弹出菜单的UI样式
		UIManager.put("PopupMenu.background", ColorPalette.bgPanel);
		UIManager.put("PopupMenu.foreground", ColorPalette.offWhite);
		UIManager.put("PopupMenu.selectionBackground", ColorPalette.accent);
		// This border has no width argument, so it uses LineBorder's default thickness of 1.
		UIManager.put("PopupMenu.border", BorderFactory.createLineBorder(ColorPalette.accent));
		UIManager.put("MenuItem.font", FontManager.sans14);
		UIManager.put("MenuItem.background", ColorPalette.bgPanel);
		UIManager.put("MenuItem.foreground", ColorPalette.offWhite);
		UIManager.put("MenuItem.selectionBackground", ColorPalette.accent);

		//配置复选菜单UI样式
		UIManager.put("CheckBoxMenuItem.font", FontManager.sans14);
		UIManager.put("CheckBoxMenuItem.background", ColorPalette.bgPanel);
		UIManager.put("CheckBoxMenuItem.foreground", ColorPalette.offWhite);
		UIManager.put("CheckBoxMenuItem.selectionBackground", ColorPalette.accent);

		//配置单选项菜单UI样式
		UIManager.put("RadioButtonMenuItem.font", FontManager.sans14);
		UIManager.put("RadioButtonMenuItem.background", ColorPalette.bgPanel);
		UIManager.put("RadioButtonMenuItem.foreground", ColorPalette.offWhite);
		UIManager.put("RadioButtonMenuItem.selectionBackground", ColorPalette.accent);

		//配置嵌套菜单UI样式
		UIManager.put("Menu.font", FontManager.sans14);
		UIManager.put("Menu.background", ColorPalette.bgPanel);
		UIManager.put("Menu.foreground", ColorPalette.offWhite);
		UIManager.put("Menu.selectionBackground", ColorPalette.accent);
		UIManager.put("Popup.background", ColorPalette.bgPanel);

		//设置弹出对话框按钮中中文文字
		UIManager.put("OptionPane.noButtonText", "否");
		// The yes and OK buttons share one label, so the YES_NO_CANCEL prompts in newProject and
		// confirmExit show it on their first button.
		UIManager.put("OptionPane.okButtonText", "确定");
		UIManager.put("OptionPane.yesButtonText", "确定");
		UIManager.put("OptionPane.cancelButtonText", "取消");

		//边框指定字体样式
		UIManager.put("TitledBorder.font", FontManager.sans12);
		// The titled-border line is 2 pixels thick with rounded corners (the true argument).
		UIManager.put("TitledBorder.border", new LineBorder(ColorPalette.gray60, 2, true));

		//设置标签
		UIManager.put("TabbedPane.font", FontManager.sans14);
		
		//分隔线颜色
		UIManager.put("Separator.foreground", ColorPalette.gray60);
		UIManager.put("Separator.background", ColorPalette.bgDark);

		//设置UI提示信息
		ToolTipManager manager = ToolTipManager.sharedInstance();
		// Tooltips appear after 250 ms and stay up for 20000 ms, that is 20 seconds.
		manager.setInitialDelay(250);
		manager.setDismissDelay(20000);

		//全局配置单例，初始化工程先前配置
		Settings.getInstance();
		// Settings are loaded before the window task is queued, and the arguments are then saved
		// to a static field ahead of invokeLater, so StartupTask sees both once it runs on the
		// event thread.
		Settings.load();
    	
		// 保存命令行参数以供启动线程处理
		StartupThread.launchArgs = args;

		// 将主窗口创建和所有后续初始化安排到 EDT 上执行
		EventQueue.invokeLater(new StartupTask());
    }

	/**
	 * Returns every shared singleton to an empty-project state. openProject, newProject and
	 * openDroppedFiles call it before loading anything, so nothing from the previous project
	 * survives. The final step queues a RefreshTask instead of refreshing inline, so the UI update
	 * runs after this method has returned.
	 */
	public final void resetWorkspace() {
		// 初始化时间轴
		Timeline.getInstance().reset();

		// 恢复字幕帧的激活时间状态
		Timeline.getInstance().activeTime = 90;

		// 将播放进度恢复到第一帧的位置
		Timeline.getInstance().setTime(0l);

		// 将播放状态设置为否
		Timeline.getInstance().setPaused(true);

		// 清除字幕选择缓存
		Timeline.getInstance().setContentIn(-1L);
		// -1 marks the content and project in/out points as unset.
		Timeline.getInstance().setContentOut(-1L);
		Timeline.getInstance().setProjectIn(-1L);
		Timeline.getInstance().setProjectOut(-1L);

		// 应用程序上下文对象
		AppContext appContext = AppContext.getInstance();

		// 清除媒体文件数据缓存
		appContext.setProjectFile((File)null);
		// With no project, exportMedia, takeSnapshot and extractAudioWaveform return early and the
		// file dialogs skip setting a start directory.
		appContext.setProject((MediaInfo)null);
		appContext.setNote("在这里编写工程备忘");

		// 清除字幕轨道数据缓存
		SubtitleTrackList.getInstance().clearItems();

		// 字幕轨显示默认参数
		TrackLayout trackLayout = TrackLayout.getInstance();
		// The same fixed values are restored on every reset: zoom 4.00, 3 tracks, thumbnail height
		// 26, waveform volume scale 1.00, waveform bars and samples off, output format "C", tempo
		// 200, frames shown.
		trackLayout.setHorizontalZoom(4.00f);
		trackLayout.setMaxTracks(3);
		trackLayout.setThumbnailHeight(26);
		trackLayout.setWaveformVolumeScale(1.00f);
		trackLayout.setWaveformBars(false);
		trackLayout.setShowSamples(false);
		trackLayout.setOutputFormat("C");
		trackLayout.setTempo(200);
		trackLayout.setShowFrames(true);
		
		// 重置 Styles 样式对象实例
		AssStyleManager.getInstance().reload();
		
		// 将已建立的样式组重置为默认状态
		StyleGroupRegistry.getInstance().resetDefaults();

		// 清除文本框中的内容
		SubtitleStore.getInstance().textPanel.clear();

		// 清除画布缓存数据
		CanvasHost.getInstance().getSink().clear();

		// 重置Ass字幕生成内容
		AssSubtitleFile.writeEmptyTempFile();

		// 清除波形图数据
		WaveformLoader.result = null;
		// Both waveform caches are cleared: the static result held by WaveformLoader and the
		// WaveformHolder singleton.
		WaveformHolder.getInstance().clear();

		// 重置水印状态
		Watermark.reset();

		// 重置播放器状态
		PlayerState.getInstance().reset();

		// 刷新UI
		SwingUtilities.invokeLater(new RefreshTask(this));
	}

	/**
	 * 根据当前播放状态，在播放与暂停之间切换。
	 */
	public static void togglePlayback() {
		// Pausing saves nothing; starting playback first launches an AutoSaveThread with false and
		// no follow-up, then sets the playing flag without waiting for that thread.
		if (PlayerState.getInstance().isPlaying()) {
			PlayerState.getInstance().setPlaying(false);
		} else {
			new AutoSaveThread(false, null).start();
			PlayerState.getInstance().setPlaying(true);
		}
	}

	/**
	 * Only the first element is handled and any others are ignored; elements must be File objects
	 * because of the cast. Extensions are compared after lowercasing, so "Clip.SRT" goes to
	 * importSrt, and any name outside the four listed endings falls through to the media branch.
	 */
	public final void openDroppedFiles(Iterator node) {
		if (node.hasNext()) {
			File file = (File)node.next();

			if (file.getName().toLowerCase().endsWith(".atpj")) {
				openProject(file);
			} else if (file.getName().toLowerCase().endsWith(".srt")) {
				FfmpegLocator.importSrt(file);
			} else if (file.getName().toLowerCase().endsWith(".ass")) {
				AssSubtitleFile.importAss(file);
			} else if (file.getName().toLowerCase().endsWith(".txt")) {
				// The button array maps to return values 0 = cancel, 1 = single language, 2 =
				// bilingual; closing the dialog returns -1, so neither branch runs.
				int txtType = JOptionPane.showOptionDialog(mainFrame,"该文本字幕稿的内容是单语言还是双语言？", "选择字幕稿打开方式",JOptionPane.DEFAULT_OPTION,JOptionPane.INFORMATION_MESSAGE,null,new String[] {"取消","单语言","双语言"},"单语言");
				if (1 == txtType) {  //单语言的处理逻辑

					openTextSubtitle(file);
				} else if (2 == txtType) {

					BilingualImportDialog BilingualImportDialog=new BilingualImportDialog(file);     //初始化对话框
					BilingualImportDialog.setVisible(true);

				}
			} else {
				// The workspace is reset before openMedia, and passing true lets openMedia also
				// load a project file that sits next to the media.
				resetWorkspace();
				openMedia(file, true);
			}
		}
	}

	/**
	 * With a null file the user picks one in a modal dialog filtered by ProjectFilterOne, starting
	 * in the folder of the current media. The workspace is reset only after the file exists and
	 * its name ends with ".atpj" (case-sensitive), so cancelling leaves the current work
	 * untouched.
	 */
	public final void openProject(File file) {
		FileDialog fileChooser;
		
		if (file == null) {
			fileChooser = new FileDialog(mainFrame, "请选择一个Arctime工程文件", FileDialog.LOAD);
			
			fileChooser.setModal(true);
			
			// The "*.atpj" text fills the dialog's name field.
			fileChooser.setFile("*.atpj");
			
			fileChooser.setFilenameFilter(new ProjectFilterOne(this));
			
			fileChooser.pack();
			
			if (AppContext.getInstance().getProject() != null) {
				fileChooser.setDirectory(AppContext.getInstance().getProject().getFile().getParent());
			}
			
			fileChooser.setVisible(true);
			
			if (fileChooser.getFile() != null)
				file = new File(fileChooser.getDirectory(), fileChooser.getFile());
		}

		if ((file != null) && (file.exists()) && (file.getName().endsWith(".atpj"))) {
			resetWorkspace();

			LogBuffer.appendLog("打开工程文件："+file.getAbsolutePath());

			JsonObject result;
			
			// loadProject returns a JSON object that must contain a boolean "success" and may
			// contain "videofile", the path of the project's media.
			if ((result = Timeline.getInstance().loadProject(file)).get("success").getAsBoolean()) {
				AppContext.getInstance().setProjectFile(file);

				// false stops openMedia from loading a sibling .atpj as well, which would replace
				// the timeline just read from this project.
				if (result.has("videofile"))
					openMedia(new File(result.get("videofile").getAsString()), false);
			} else {
				JOptionPane.showMessageDialog(null, "工程文件解析错误\n请将软件更新到最新版本");
			}
		}
	}

	/**
	 * A null or missing file opens a chooser. Names whose lowercased form matches the list of
	 * non-media extensions are rejected with a toast; e.g. "notes.TXT" becomes "notes.txt" and
	 * matches. The player is then reset and the media is prepared from its MRL.
	 */
	public final void openMedia(File file, boolean openProject) {
		FileDialog fileChooser;
		
		if ((file == null) || (!file.exists())) {
			fileChooser = new FileDialog(mainFrame, "请选择一个音视频文件", FileDialog.LOAD);
			
			fileChooser.setModal(true);
			
			fileChooser.pack();
			
			if (AppContext.getInstance().getProject() != null)
				fileChooser.setDirectory(AppContext.getInstance().getProject().getPath());

			fileChooser.setVisible(true);
			
			if (fileChooser.getFile() == null)
				return;

			// matches() needs the whole name to fit, and ".+" needs at least one character before
			// the dot, so "clip.mkv" passes while "a.png" is rejected.
			if (fileChooser.getFile().toLowerCase().matches(".+\\.(txt|rtf|srt|ass|ssa|sub|lrc|doc|docx|atpj|xml|fcpxml|aep|aepx|prproj|swf|jpg|jpeg|bmp|gif|png|ppt|pptx|scv|xls|xlsx|wps|pdf|psd|jar|zip|rar|exe|dll|bat|ini|prtl|etl|etl2)$")) {
				ToastDialog.show("你选择选择的不是音视频文件");
				
				return;
			}

			file = new File(fileChooser.getDirectory(), fileChooser.getFile());
		}

		// The same check is repeated for files passed in directly, such as those from
		// openDroppedFiles or a project's "videofile"; a dropped "cover.PNG" is stopped here.
		if (file.getName().toLowerCase().matches(".+\\.(txt|rtf|srt|ass|ssa|sub|lrc|doc|docx|atpj|xml|fcpxml|aep|aepx|prproj|swf|jpg|jpeg|bmp|gif|png|ppt|pptx|scv|xls|xlsx|wps|pdf|psd|jar|zip|rar|exe|dll|bat|ini|prtl|etl|etl2)$")) {
			ToastDialog.show("你选择选择的不是音视频文件");
			
			return;
		}
		
		//清除现有播放器缓存
		PlayerState.getInstance().reset();

		//加载媒体文件
		boolean openMediaResult = PlayerState.getInstance().getPlayer().getMediaPlayer().prepareMedia(FfmpegLocator.toMrl(file), new String[0]);
		
		// The MRL is computed again just for the log line.
		LogBuffer.appendLog("加载视频文件："+file+"\nMRL:"+FfmpegLocator.toMrl(file));

		// On failure only an error dialog is shown; the player state has already been reset above.
		if (openMediaResult) {
			Timeline.getInstance().setTime(0l);
			
			AppContext.getInstance().setProject(new MediaInfo(file));

			WaveformHolder.getInstance().clear();

			// This must follow setProject, because extractAudioWaveform returns early while no
			// project is set.
			extractAudioWaveform();

			ToastDialog.show("视频文件加载完成");

			if (openProject) {
				// A sibling project that fails to load is skipped silently; projectFile is set
				// only on success.
				String s = DaltanixFiles.replaceExtension(AppContext.getInstance().getProject().getPath(), ".atpj");
				
				File f;
				
				JsonObject result;
				
				if ((f = new File(s)).exists())
					if ((result = Timeline.getInstance().loadProject(f)).get("success").getAsBoolean())
						AppContext.getInstance().setProjectFile(f);
			}
		} else {
			JOptionPane.showMessageDialog(mainFrame, "打开视频文件错误");
		}
	}
	
	/**
	 * Unlike openProject, this does not reset the workspace: segments from the chosen project are
	 * imported into the current timeline. The two methods below follow the same dialog steps and
	 * differ only in filter class, log text and Timeline call.
	 */
	public final void importSegmentsFromProject() {
		FileDialog fileChooser = new FileDialog(mainFrame, "请选择一个Arctime工程文件", FileDialog.LOAD);

		fileChooser.setModal(true);

		fileChooser.setFile("*.atpj");

		fileChooser.setFilenameFilter(new ProjectFilterTwo(this));

		fileChooser.pack();

		if (AppContext.getInstance().getProject() != null)
			fileChooser.setDirectory(AppContext.getInstance().getProject().getPath());

		fileChooser.setVisible(true);

		if (fileChooser.getFile() != null) {
			File file = new File(fileChooser.getDirectory(), fileChooser.getFile());

			if (file.getPath().endsWith(".atpj")) {
				LogBuffer.appendLog("从工程文件导入分轴："+file.getName());
				Timeline.getInstance().importSegments(file);
			}
		}
	}

	/**
	 * Same dialog sequence as importSegmentsFromProject, but the chosen file's text is merged
	 * through Timeline.mergeText.
	 */
	public final void mergeTextFromProject() {
		FileDialog fileChooser = new FileDialog(mainFrame, "请选择一个Arctime工程文件", FileDialog.LOAD);

		fileChooser.setModal(true);

		fileChooser.setFile("*.atpj");

		fileChooser.setFilenameFilter(new ProjectFilterThree(this));

		fileChooser.pack();

		if (AppContext.getInstance().getProject() != null)
			fileChooser.setDirectory(AppContext.getInstance().getProject().getPath());

		fileChooser.setVisible(true);

		if (fileChooser.getFile() != null) {
			File file = new File(fileChooser.getDirectory(), fileChooser.getFile());

			if (file.getPath().endsWith(".atpj")) {
				LogBuffer.appendLog("从工程文件合并文本："+file.getName());
				Timeline.getInstance().mergeText(file);
			}
		}
	}

	/**
	 * Same dialog sequence again; styles are imported through the static Timeline.importStyles.
	 */
	public final void importStyleFromProject() {
		FileDialog fileChooser = new FileDialog(mainFrame, "请选择一个Arctime工程文件", FileDialog.LOAD);

		fileChooser.setModal(true);

		fileChooser.setFile("*.atpj");

		fileChooser.setFilenameFilter(new ProjectFilterFour(this));

		fileChooser.pack();

		if (AppContext.getInstance().getProject() != null)
			fileChooser.setDirectory(AppContext.getInstance().getProject().getPath());

		fileChooser.setVisible(true);

		if (fileChooser.getFile() != null) {
			File file = new File(fileChooser.getDirectory(), fileChooser.getFile());

			if (file.getPath().endsWith(".atpj")) {
				LogBuffer.appendLog("从工程文件导入样式："+file.getName());
				Timeline.getInstance();
				Timeline.importStyles(file);
			}
		}
	}

	/**
	 * The text is read right after setVisible returns; an empty result leaves the text panel as it
	 * was.
	 */
	public static void openTextSubtitle(File file) { //单语言TXT文件打开
		CharsetPreviewDialog dialog;
		(dialog = new CharsetPreviewDialog(file, ".txt", "选择TXT纯文本文件")).setTitle("导入TXT纯文本数据-文件内容预览");
		dialog.setIconTooltip("<html>在导入文本类型的文件时<br>预览内容并选择合适的编码<br>选择正确的编码即可消除乱码<br><font color=\"#666666\">·一般情况下自动检测就非常准确<br>·如有异常可按顺序尝试其他编码<br>·当预览框中的内容全部显示正确时，即可单击继续按钮</font></html>");
		dialog.setVisible(true);
		String text = dialog.getPreviewText();
		if (!"".equals(text)) {
			SubtitleStore.getInstance().textPanel.setText(text);
		}
	}

	/**
	 * If canClose(false) returns true, the workspace is reset without asking. Otherwise cancel or
	 * closing the prompt does nothing, no resets without saving, and yes saves first.
	 */
	public final void newProject() {
		if (AppContext.getInstance().canClose(false)){

			resetWorkspace();

		} else {
			int o = JOptionPane.showConfirmDialog(mainFrame,
					"新建工程后，将清空当前工作空间中所有内容。\n是否在新建工程前先保存当前工程的内容？",
					"确认新建工程",
					JOptionPane.YES_NO_CANCEL_OPTION);
			
			if (o == JOptionPane.CANCEL_OPTION || o == JOptionPane.CLOSED_OPTION) {
				return;
			} else if (o == JOptionPane.NO_OPTION) {
				resetWorkspace();
			} else if (o == JOptionPane.YES_OPTION) {
				DaltaNixRunner run = new DaltaNixRunner(this);
				// In the YES branch the reset is not done here. The save runs on its own thread
				// and DaltaNixRunner is handed over as the follow-up.
				new AutoSaveThread(true,run).start();
			}
		}
	}

	/**
	 * Without a current project file the name defaults to "未命名.atpj"; otherwise the current file's
	 * folder and name are preselected. A name lacking ".atpj" gets it appended, e.g. "episode1"
	 * becomes "episode1.atpj". The project file is set before saving, so later saves go to the new
	 * location.
	 */
	public static void saveProjectAs() {
		FileDialog fileChooser = new FileDialog(DaltaNix.mainFrame, "请选择另存Arctime工程文件的位置", FileDialog.SAVE);

		fileChooser.setModal(true);

		fileChooser.pack();

		if (AppContext.getInstance().getProjectFile() == null) {
			fileChooser.setFile("未命名.atpj");
		} else {
			fileChooser.setDirectory(AppContext.getInstance().getProjectFile().getParent());

			fileChooser.setFile(AppContext.getInstance().getProjectFile().getName());
		}

		fileChooser.setVisible(true);

		if (fileChooser.getFile() != null) {
			File f = new File(fileChooser.getDirectory(), fileChooser.getFile());
			
			if (f.getPath().endsWith(".atpj")) {
				f = new File(fileChooser.getDirectory(), fileChooser.getFile());
			} else {
				f = new File(fileChooser.getDirectory(), fileChooser.getFile() + ".atpj");
			}
			
			System.out.println("SaveProjectAs:"+f.getAbsolutePath());
			
			AppContext.getInstance().setProjectFile(f);

			Timeline.getInstance().saveProject(f);

			ToastDialog.show("工程文件另存成功");
		}
	}

	/**
	 * Returns at once when no project is loaded. A format containing "video" is then matched
	 * exactly against the export names, and "audio" must match exactly. With overwrite off, the
	 * base name gets "-" plus a timestamp, e.g. "clip-" followed by the stamp. The audio branch
	 * uses the same isOverwriteVideo setting. The export runs on its own thread, so this method
	 * returns immediately.
	 */
	public static void exportMedia(String format) {
		if (AppContext.getInstance().getProject() == null)
			return;

		if (format.contains("video")) {
			String exportPath = DaltanixFiles.replaceExtension(AppContext.getInstance().getProject().getPath(), "_Video_Export");

			String filename;

			if (Settings.getInstance().isOverwriteVideo()) {
				filename = FilenameUtils.getBaseName(AppContext.getInstance().getProject().getPath());
			}else {
				filename = FilenameUtils.getBaseName(AppContext.getInstance().getProject().getPath()) +"-"+ DaltanixFiles.currentTimestamp();
			}

			//完整的导出路径（FilenameUtils.concat方法目的在于处理带有特殊字符的路径）
			String destination = FilenameUtils.concat(exportPath, filename);
			
			// Each format name maps to one thread class; every class except AlphaTranscodeThread
			// also receives the source media file.
			Thread transcoder = null;

			if (format.equals("video-ffmpeg")) {
				transcoder = new VideoTranscodeThread(AppContext.getInstance().getProject().getFile(), destination);
			} else if (format.equals("video-extend-ffmpeg")) {
				transcoder = new ConfigurableTranscodeThread(AppContext.getInstance().getProject().getFile(), destination);
			} else if(format.equals("video-mux-ffmpeg")) {
				transcoder = new MkvMuxThread(AppContext.getInstance().getProject().getFile(), destination);
			} else if (format.equals("video-x265-ffmpeg")) {
				transcoder = new H265TranscodeThread(AppContext.getInstance().getProject().getFile(), destination);
			} else if (format.equals("video-prores-ffmpeg")) {
				transcoder = new ProResTranscodeThread(AppContext.getInstance().getProject().getFile(), destination);
			} else if (format.equals("video-dnxhd-ffmpeg")) {
				transcoder = new DnxhdTranscodeThread(AppContext.getInstance().getProject().getFile(), destination);
			} else if (format.equals("video-dnxhr-ffmpeg")) {
				transcoder = new DnxhrTranscodeThread(AppContext.getInstance().getProject().getFile(), destination);
			} else if (format.equals("video-mp4cc-ffmpeg")) {
				transcoder = new Mp4CcOutputThread(AppContext.getInstance().getProject().getFile(), destination);
			} else if (format.equals("video-assmov-ffmpeg")) {
				transcoder = new AlphaTranscodeThread(destination);
			} else if (format.equals("video-playground-ffmpeg")) {
				transcoder = new AlphaMergeThread(AppContext.getInstance().getProject().getFile(), destination);
			}

			transcoder.start();
			
		} else if (format.equals("audio")) {
			String exportPath = DaltanixFiles.replaceExtension(AppContext.getInstance().getProject().getPath(), "_Audio_Export");

			String filename;

			if (Settings.getInstance().isOverwriteVideo()) {
				filename = FilenameUtils.getBaseName(AppContext.getInstance().getProject().getPath());
			}else {
				filename = FilenameUtils.getBaseName(AppContext.getInstance().getProject().getPath()) + "-"+ DaltanixFiles.currentTimestamp();
			}

			String destination = FilenameUtils.concat(exportPath, filename);
			
			AudioTranscoder transcoder = new AudioTranscoder(AppContext.getInstance().getProject().getFile(), destination);
			
			transcoder.start();
		}
	}

	/**
	 * Both threads are started back to back and never joined, so they run alongside each other and
	 * alongside the caller.
	 */
	private static void extractAudioWaveform() {
		if (AppContext.getInstance().getProject() == null) {
			return;
		}

		System.out.println("Extract audio to waveform...");
		
       	new PlaybackPrepareThread().start();
    	
       	new WaveformLoader(AppContext.getInstance().getProject().getFile()).start();
	}

	/**
	 * Requires a loaded project with video. "ONE" saves a PNG named after the current timeline
	 * time, e.g. time 12345 gives "Snapshot-12345.png", and mkdirs creates the snapshot folder
	 * first. "ALL" opens StitchDialog. Any other value does nothing.
	 */
	public static void takeSnapshot(String size) {
		if (AppContext.getInstance().getProject() == null || !AppContext.getInstance().getProject().hasVideo())
			return;

		if (size.equals("ONE")) {
			String snapshotPath = DaltanixFiles.replaceExtension(AppContext.getInstance().getProject().getPath(), "_Snapshots");

			File snapshotFile = new File(snapshotPath, "Snapshot-" + Timeline.getInstance().getTime() + ".png");

			snapshotFile.getParentFile().mkdirs();
				
			// 保存指定位置的截图
			PlayerState.getInstance().getPlayer().getMediaPlayer().saveSnapshot(snapshotFile);

			ToastDialog.show("截图已保存："+snapshotFile.getName());
			
		} else if (size.equals("ALL")) {
			new StitchDialog().setVisible(true);
		}
	}

	public static void toggleMaximize() {
		MainWindow w = DaltaNix.mainFrame;
		
		// Only an exact MAXIMIZED_BOTH state counts, so a window maximized along one axis only is
		// fully maximized rather than restored.
		if ( w.getExtendedState() == JFrame.MAXIMIZED_BOTH ) {
			w.setExtendedState( JFrame.NORMAL );
		}else {
			w.setExtendedState( JFrame.MAXIMIZED_BOTH );
		}
	}

	public static void toggleWindowVisibility() {
		// Hiding the main window shows auxFrame and sets the tool to 0; showing it again hides
		// auxFrame.
		if (mainFrame.isVisible()) {
			mainFrame.setVisible(false);
			auxFrame.setVisible(true);
			
			AppState.getInstance().setTool(0);
			
		} else {
			mainFrame.setVisible(true);
			
			auxFrame.setVisible(false);
		}
	}

	/**
	 * Exits at once when canClose(false) is true. Otherwise the prompt includes the shortened
	 * project path when one is known. Cancel or closing the prompt keeps the app open, no exits
	 * without saving, and yes clears the exit flag and starts a save thread with DaltaNixCallback
	 * as its follow-up.
	 */
	public final void confirmExit() {
		boolean exit = true;
		
		if (!AppContext.getInstance().canClose(false)) {
			int result;
			
			if (AppContext.getInstance().getProjectFile() != null) {
				result = JOptionPane.showConfirmDialog(mainFrame, "您确认工程妥善保存了吗？\n是否要在退出时再次保存工程？（推荐）\n工程文件："+FfmpegLocator.shortenPath(AppContext.getInstance().getProjectFile().getAbsolutePath(), 50, true), "退出时是否要保存工程", JOptionPane.YES_NO_CANCEL_OPTION);
			} else {
				result = JOptionPane.showConfirmDialog(mainFrame, "当前工作空间中的内容还未保存，\n是否要保存工程？（推荐保存）", "退出时是否要保存工程", JOptionPane.YES_NO_CANCEL_OPTION);
			}

			if (result == JOptionPane.CANCEL_OPTION || result == JOptionPane.CLOSED_OPTION) {
				return;
			} else if (result == JOptionPane.YES_OPTION) {
				exit = false;
				
				 // 保存工程后再退出
				DaltaNixCallback callback = new DaltaNixCallback(this);
				
				new AutoSaveThread(true, callback).start();
			}
		}

		if(exit){
			exit();
		}
	}

	/**
	 * 程序退出之前停止并释放媒体播放组件，最后终止Java虚拟机。
	 */
	//程序退出逻辑
	 static void exit() {
		 
		// The player is stopped before it is released; System.exit(0) runs whether or not a player
		// exists.
		if (PlayerState.getInstance().getPlayer() != null) {
			PlayerState.getInstance().getPlayer().getMediaPlayer().stop();
			PlayerState.getInstance().getPlayer().release();
		}
		
		System.exit(0);
	}
}
