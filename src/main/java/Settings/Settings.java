/*
 * Keeps the user's application preferences as one observable singleton backed by a java.util.prefs
 * user node. The private constructor runs while the class initializes and assigns the shared
 * static prefs, which the static methods here and callers elsewhere read directly. load pulls each
 * stored value through the setters, so observers hear about every value that differs from the
 * current one; save writes the same keys back and flushes. The field defaults match the defaults
 * passed to the getters in load, so a fresh node yields the same state as a new instance.
 */
package Settings;

import app.log.LogBuffer;

import java.util.Observable;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import javax.swing.JPopupMenu;

/**
 * 偏好参数
 */
public final class Settings extends Observable {
	
	private boolean previewNoTag=true;// 上下文菜单 - 以非标识状态预览 这个选项
	private boolean overwriteVideo=true;// 预览设置面板 - 覆盖视频 这个选项
	private boolean autoSave=true;// 自动保存 - 启用自动保存
	private int autoSaveInterval=5;// 自动保存 - 时间间隔 下拉菜单中选择的值
	private boolean playheadByPlayer=false;// 播放选项 - 播放器驱动播放头
	private int windowLayout=1;// 主窗口布局
	private boolean heavyweightMenu=false;// 主窗口 - 使用重量级菜单
	private boolean guide=true;// 使用指示辅助线
	private boolean confirmDelete=true;// 删除时弹出提示框
	// 这些参数由偏好设置对象维护

	private static final Settings instance = new Settings();
	
	/**
	 * Assigned by the constructor during class initialization. This declaration has no
	 * initializer, so it is not reset after the instance above is built, and it is non-null once
	 * the class is loaded.
	 */
	public static Preferences prefs;

	/**
	 * 获取类的单例
	 */
	public static Settings getInstance() {
		return instance;
	}
	
	/**
	 * 构造函数。进行偏好设置存储位置的指定
	 */
	private Settings() {
		// Every run of the program reads and writes this same user-level node, so values persist
		// between sessions.
		prefs = Preferences.userRoot().node("com/guoqiutech/daltanix/appdata");
	}
	
	/**
	 * 保存参数到偏好设置中
	 * @return 保存成功返回true
	 */
	public final boolean save() {
		try {
			prefs.putBoolean("save.autosave.enable",autoSave);
			prefs.putInt("save.autosave.timeint",autoSaveInterval);
			prefs.putBoolean("playback.playhead.byplayer",playheadByPlayer);
			prefs.putInt("ui.main.window.layout",windowLayout);
			prefs.putBoolean("ui.main.window.heavyweightmenu",heavyweightMenu);
			prefs.putBoolean("ui.main.window.previewnotag",previewNoTag);
			prefs.putBoolean("ui.main.misc.guide",guide);
			prefs.putBoolean("ui.main.misc.confirmdelete",confirmDelete);
			prefs.putBoolean("io.video.overwrite",overwriteVideo);
			// Only flush can throw BackingStoreException here, so a false result means the values
			// were set on the node but not written to the backing store.
			prefs.flush();
			return true;
		}catch(BackingStoreException ex) {
			return false;
		}
	}

	/**
	 * 从偏好设置中读取参数（与 save 使用相同的键和默认值）
	 */
	public static void load() {
		// Goes through the setters rather than the fields, so observers are notified of changed
		// values and setHeavyweightMenu applies the popup mode; setWindowLayout and
		// setOverwriteVideo only store.
		instance.setAutoSave(prefs.getBoolean("save.autosave.enable",true));
		instance.setAutoSaveInterval(prefs.getInt("save.autosave.timeint",5));
		instance.setPlayheadByPlayer(prefs.getBoolean("playback.playhead.byplayer",false));
		instance.setWindowLayout(prefs.getInt("ui.main.window.layout",1));
		instance.setHeavyweightMenu(prefs.getBoolean("ui.main.window.heavyweightmenu",false));
		instance.setPreviewNoTag(prefs.getBoolean("ui.main.window.previewnotag",true));
		instance.setGuide(prefs.getBoolean("ui.main.misc.guide",true));
		instance.setConfirmDelete(prefs.getBoolean("ui.main.misc.confirmdelete",true));
		instance.setOverwriteVideo(prefs.getBoolean("io.video.overwrite",true));
	}

	/**
	 * 在设置项中写入一项并刷新，以判断是否可以向偏好设置项读写数据
	 */
	public static void testPreferencesAccess() {
		try {
			// The written value does not matter; only whether flush succeeds decides which log
			// line is written.
			prefs.put("test.preference.access","Pro 2.2.1");
			prefs.flush();
			LogBuffer.appendLog("首选项读写成功");
		}catch(BackingStoreException ex) {
			LogBuffer.appendLog("首选项读写失败");
		}
	}

	/**
	 * 设置自动保存
	 * @param autoSave the autoSave to set
	 */
	public final void setAutoSave(boolean autoSave) {
		// The equality check means that setting the current value fires no notification, so
		// observers see only real changes.
		if (autoSave != this.autoSave) {
			this.autoSave = autoSave;
			setChanged();
			notifyObservers();
		}
	}

	/**
	 * @return the autoSave
	 */
	public final boolean isAutoSave() {
		return autoSave;
	}

	/**
	 * @return the autoSaveInterval
	 */
	public final int getAutoSaveInterval() {
		return autoSaveInterval;
	}

	/**
	 * @param autoSaveInterval the autoSaveInterval to set
	 */
	public final void setAutoSaveInterval(int autoSaveInterval) {
		if (autoSaveInterval != this.autoSaveInterval) {
			this.autoSaveInterval = autoSaveInterval;
			setChanged();
			notifyObservers();
		}
	}

	/**
	 * @return the previewNoTag
	 */
	public final boolean isPreviewNoTag() {
		return previewNoTag;
	}

	/**
	 * 设置在忽略标识的情况下预览
	 * @param previewNoTag the previewNoTag to set
	 */
	public final void setPreviewNoTag(boolean previewNoTag) {
		if (previewNoTag != this.previewNoTag) {
			this.previewNoTag = previewNoTag;
			setChanged();
			notifyObservers();
		}
	}

	/**
	 * @return the overwriteVideo
	 */
	public final boolean isOverwriteVideo() {
		return overwriteVideo;
	}

	/**
	 * @param overwriteVideo the overwriteVideo to set
	 */
	public final void setOverwriteVideo(boolean overwriteVideo) {
		this.overwriteVideo = overwriteVideo;
	}

	/**
	 * @return the playheadByPlayer
	 */
	public final boolean isPlayheadByPlayer() {
		return playheadByPlayer;
	}

	/**
	 * 设置播放头由播放器驱动
	 * @param playheadByPlayer the playheadByPlayer to set
	 */
	public final void setPlayheadByPlayer(boolean playheadByPlayer) {
		if (playheadByPlayer != this.playheadByPlayer) {
			this.playheadByPlayer = playheadByPlayer;
			System.out.println("播放器控制播放头："+playheadByPlayer);
			setChanged();
			notifyObservers();
		}
	}

	/**
	 * @return the windowLayout
	 */
	public final int getWindowLayout() {
		return windowLayout;
	}

	/**
	 * 设置工程窗口布局整体风格？
	 * @param windowLayout the windowLayout to set
	 */
	public final void setWindowLayout(int windowLayout) {
		this.windowLayout = windowLayout;
	}

	/**
	 * @return the heavyweightMenu
	 */
	public final boolean isHeavyweightMenu() {
		return heavyweightMenu;
	}

	/**
	 * @param heavyweightMenu the heavyweightMenu to set
	 */
	public final void setHeavyweightMenu(boolean heavyweightMenu) {
		if (heavyweightMenu != this.heavyweightMenu) {
			this.heavyweightMenu = heavyweightMenu;
			setChanged();
			notifyObservers();
		}
		// This part runs on every call, even when the value is unchanged, so load always applies
		// the stored popup mode; the JPopupMenu default affects popups created afterwards.
		if (heavyweightMenu) {
			System.out.println("使用重量级菜单");
			JPopupMenu.setDefaultLightWeightPopupEnabled(false);
		}else {
			System.out.println("使用轻量级菜单");
			JPopupMenu.setDefaultLightWeightPopupEnabled(true);
		}
	}
	
	/**
	 * 是否启用引导线
	 */
	public final boolean isGuide() {
		return guide;
	}

	/**
	 * 设置是否启用引导线
	 * @param guide
	 */
	public final void setGuide(boolean guide) {
		if(guide!=this.guide) {
			this.guide = guide;
			setChanged();
			notifyObservers();
		}
	}
	
	/**
	 * 查询是否删除时有提示
	 */
	public final boolean isConfirmDelete() {
		return confirmDelete;
	}
	
	public final void setConfirmDelete(boolean confirm) {
		if(confirm!=this.confirmDelete) {
			this.confirmDelete = confirm;
			setChanged();
			notifyObservers();
		}
	}
	
	/**
	 * Returns a number for this installation, kept under its own key; 0 is the value for an absent
	 * key, so the first call draws a number and stores it. Math.random() lies in [0,1), giving
	 * results from 685931 up to 10685930; for example 0.5 gives 5000000 + 685931 = 5685931. The
	 * lowest result is above 0, so later calls find the stored number and return it unchanged. If
	 * flush fails, this call returns 0.
	 */
	public static int getInstallId() {
		int l = prefs.getInt("lt.info.ui",0);
		if(l == 0) {
			try {
				l = (int)(Math.random()*10000000)+685931;
				prefs.putInt("lt.info.ui",l);
				prefs.flush();
			}catch(BackingStoreException ex) {
				l=0;
			}
		}
		return l;
	}
}
