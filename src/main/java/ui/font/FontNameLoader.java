/*
 * A background thread that runs the GetSysFontsInfo tool from the tools directory and turns its
 * output into the name-to-localized-name map that FontManager.localize reads.
 */
package ui.font;

import app.daltanix.DaltanixFiles;
import app.log.LogBuffer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

import org.apache.commons.io.FilenameUtils;

/**
 * <h1>Daltanix - 字体名称加载器</h1>
 * <p>
 * &nbsp;&nbsp;<b>FontNameLoader</b> 调用本机字体信息工具获取本地化字体名称，<br>
 * 并写入字体名称映射表
 * </p>
 *
 * */
public final class FontNameLoader extends Thread{
	
	/**
	 * 读取字体信息工具的输出，刷新本地化字体名称映射表
	 */
	@Override
    public final void run(){
		
		// The fresh map replaces FontManager's table before it is filled, so localize sees a
		// growing table while the tool's output is read.
		FontManager.localizedNames = new HashMap();	
		
		final ProcessBuilder pb = new ProcessBuilder(FilenameUtils.concat(DaltanixFiles.getToolsDir(true),"GetSysFontsInfo"));
		// Merging stderr into stdout lets the single reader below drain both streams.
		pb.redirectErrorStream(true);
		
		try {
			final Process p = pb.start();
			final InputStreamReader ist = new InputStreamReader(p.getInputStream(),"UTF-8");
			final BufferedReader reader = new BufferedReader(ist);
			
			String line = null;
			while((line = reader.readLine())!= null){
				
				if(line.contains(" ===> ")){
				
					// A line "A ===> B" maps A to B; lines without the separator and pairs whose
					// two names are equal are skipped.
					String[] items = line.split(" ===> ");
					
					// 名称相同的字体忽略
					if(items[0].equals(items[1])){
						
						continue;
					}
					
					FontManager.localizedNames.put(items[0], items[1]);
				}
			}

			
			LogBuffer.appendLog("本地化字体名称已刷新");
			
		} catch (IOException e) {
			e.printStackTrace();
		}


	}
	
}
