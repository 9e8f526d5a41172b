package ui.font;

import java.awt.Font;

/**
 * <h1>Daltanix - 字体变更侦听器</h1>
 * <p>
 * &nbsp;&nbsp;是字体侦听器<br>
   如果需要在字体变更后作出相应响应就实现这个侦听器
 * </p>
 * 
 */
public interface FontListener{

	/**
	 * Receives the full font built from the current face, size and style.
	 */
	void onFontChanged(Font selected);
}
