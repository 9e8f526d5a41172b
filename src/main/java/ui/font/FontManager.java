/*
 * Builds the shared UI fonts once, at class initialization: a CJK sans family, a Latin family and
 * an icon font. Each is loaded from a file in the resources directory, derived into fixed point
 * sizes, registered with the local graphics environment and exposed as static fields. On Unix-like
 * systems the sans base is the logical SansSerif font. Elsewhere SansSerif is the fallback when
 * the file is absent. The class also reads the font preferences from Settings and maps names
 * through localizedNames, which FontNameLoader fills from its own thread.
 */
package ui.font;

import app.daltanix.DaltanixFiles;
import Settings.Settings;

import java.awt.Font;
import java.awt.FontFormatException;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.binary.StringUtils;

import uk.co.caprica.vlcj.runtime.RuntimeUtil;

/**
 * <h1>Daltanix - 统一字体管理</h1>
 * <p>
       <b>FontManager</b> 声明和管理所有用于构建UI的字体<br>
       所有字体统一在此处声明和管理。
 * </p>
 * */
public final class FontManager{
	
	/** 基础黑体 */
	private static Font sansBase;
	
	/** 黑体-12 */
	public static Font sans12;
	
	/** 黑体-14 */
	public static Font sans14;
	
	/** 黑体-16 */
	public static Font sans16;

	/** 黑体-18 */
	public static Font sans18;

	/** 黑体-32 */
	public static Font sans32;
	
	/** 基础拉丁字体 */
	private static Font robotoBase;

	/** 拉丁字体-12 */
	public static Font roboto12;
	
	/** 拉丁字体-14 */
	public static Font roboto14;
	
	/** 拉丁字体-16 */
	private static Font roboto16;
	
	/** FontAwesome */
	private static Font awesomeBase;
	
	/** FontAwesome 14 */
	public static Font awesome14;

	/** FontAwesome 24 */
	public static Font awesome24;
	
	/** FontAwesome 32 */
	public static Font awesome32;
	
	/** 系统可用字体名称列表 */
	public static String [] availableFamilies;
	
	/** 本地化字体名称映射表 */
	public static HashMap localizedNames;
	
	/** 操作系统平台标识 */
	private static boolean linuxFlag = false;
	
	static {
		// 获取所有可用字体
		final GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
		
		availableFamilies = ge.getAvailableFontFamilyNames();
		
		if(RuntimeUtil.isNix()){
			linuxFlag = true;
		}
		
		if(linuxFlag){
			// linux下使用java默认字体
			
			sansBase = new Font("SansSerif",0,8);
			
		}else{
			// 其他平台使用固定字体，加载失败时使用java默认字体
			
			sansBase = loadFont("NotoSansCJKSC.ttf");			
		
			if(sansBase == null){
				sansBase = new Font("SansSerif",0,8);			
			}
			
		}
		
		// deriveFont keeps the base family and sets only style and point size, so sans14, for
		// example, is the base font at PLAIN 14.0.
		sans12 = sansBase.deriveFont(Font.PLAIN, 12f);
		sans14 = sansBase.deriveFont(Font.PLAIN, 14f);
		sans16 = sansBase.deriveFont(Font.PLAIN, 16f);
		sans18 = sansBase.deriveFont(Font.PLAIN, 18f);
		sans32 = sansBase.deriveFont(Font.PLAIN, 32f);
		
		GraphicsEnvironment.getLocalGraphicsEnvironment().registerFont(sans12);
		GraphicsEnvironment.getLocalGraphicsEnvironment().registerFont(sans14);
		GraphicsEnvironment.getLocalGraphicsEnvironment().registerFont(sans16);
		GraphicsEnvironment.getLocalGraphicsEnvironment().registerFont(sans18);
		GraphicsEnvironment.getLocalGraphicsEnvironment().registerFont(sans32);
		
		// Unlike the sans base, Roboto and FontAwesome have no SansSerif fallback, so both files
		// must be present in the resources directory for the derivations below to get a font.
		robotoBase = loadFont("Roboto-Regular.ttf");

		roboto12 = robotoBase.deriveFont(Font.PLAIN, 12f);
		roboto14 = robotoBase.deriveFont(Font.PLAIN, 14f);
		roboto16 = robotoBase.deriveFont(Font.PLAIN, 16f);
		
		GraphicsEnvironment.getLocalGraphicsEnvironment().registerFont(roboto12);
		GraphicsEnvironment.getLocalGraphicsEnvironment().registerFont(roboto14);
		GraphicsEnvironment.getLocalGraphicsEnvironment().registerFont(roboto16);
		
		awesomeBase = loadFont("fontawesome-webfont.ttf");
		
		awesome14 = awesomeBase.deriveFont(Font.PLAIN, 14f);
		awesome24 = awesomeBase.deriveFont(Font.PLAIN, 24f);
		awesome32 = awesomeBase.deriveFont(Font.PLAIN, 32f);
		
		GraphicsEnvironment.getLocalGraphicsEnvironment().registerFont(awesome14);
		GraphicsEnvironment.getLocalGraphicsEnvironment().registerFont(awesome24);
		GraphicsEnvironment.getLocalGraphicsEnvironment().registerFont(awesome32);
		
	}
	
	/**
	 * 从字体文件加载字体
	 * @param fontFile 字体文件名
	 * @return 字体，文件不存在时为null
	 * */
	private static Font loadFont(final String fontFile){
		
		final String fontPath = DaltanixFiles.getResourcesDir(false) + File.separator + fontFile;

		final File f = new File(fontPath);

		Font font = null;
		
		// A missing file returns null before any parsing. In the static block's sans branch, that
		// null becomes the SansSerif fallback.
		if(!f.exists()){
			
			return null;
		}

		try {

			// On a format or I/O error the error is printed, font stays null and execution
			// continues past the catch blocks.
			font = Font.createFont(Font.TRUETYPE_FONT, f);

		} catch (FileNotFoundException e) {
			e.printStackTrace();

		} catch (FontFormatException e) {

			System.out.println("加载字体" + fontFile + "失败：字体格式异常");

		} catch (IOException e) {
			e.printStackTrace();

		}


		GraphicsEnvironment.getLocalGraphicsEnvironment().registerFont(font);

		
		return font;
	}
	
	public static boolean isUseAllFonts(){
		
		// Returns the inverse of the ui.fonts.usefav preference; with no stored value it reads
		// false, so all fonts are used by default.
		final boolean use = Settings.prefs.getBoolean("ui.fonts.usefav", false);
		
		return !use;
		
	}
	
	public static String[] loadFavoriteFonts(){
		
		// The default "NULL" marker and an empty string both mean there are no favourites and give
		// null, so callers must handle a null array.
		String fonts = Settings.prefs.get("ui.fonts.favfonts", "NULL");
		
		if(fonts == null || "NULL".equals(fonts) || "".equals(fonts)){
			
			return null;
		}
		
		// 以@分隔的Base64编码字体名称
		String[] items = fonts.split("@");
		
		for(int i = 0; i < items.length; i++){
			
			// Each @-separated entry is Base64-decoded and read as UTF-8, so a stored value of two
			// encoded names joined by @ gives a two-element array of plain family names.
			items[i] = StringUtils.newStringUtf8(Base64.decodeBase64(items[i]));
		}
		
		return items;
	}

	public static String localize(String fontName){
		
		// localizedNames stays null until FontNameLoader runs, so before that every name comes
		// back unchanged, as does any name without a mapping.
		if(localizedNames != null){
		
			if(localizedNames.get(fontName) != null){
				
				return (String)localizedNames.get(fontName);
			}
		}
		
		return fontName;
	}
	
}
