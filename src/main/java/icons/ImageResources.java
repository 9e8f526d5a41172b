/*
 * Loads the application's images, icons and custom mouse cursors from classpath resources once,
 * when the class is first initialized, and publishes them as public static fields for the UI. The
 * static block creates one throwaway instance, and its private constructor does all the loading
 * and assigns the statics. Every read sits in a single try block, so an IOException on any read
 * stops the sequence and every field after that point stays null.
 */
package icons;

import com.bulenkov.iconloader.IconLoader;
import com.bulenkov.iconloader.IsRetina;

import java.awt.Cursor;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * <h1>Daltanix - 图片资源(其中包括鼠标光标对象)</h1>
 * <p>
 * <b>ImageResources 加载图片后以静态字段向UI提供资源</b></p>
 *
 */
public class ImageResources
{

    private ImageResources()
    {
    	try{
    		
    		 // These icons go through IconLoader from a URL resolved by getResource, while icon32,
    		 // icon64, the playhead and the cursor images are decoded as plain images with
    		 // ImageIO.
    		 logo = IconLoader.findIcon(getClass().getResource("/org/daltanix/views/img/logo.png"));
    		 wechatQr = IconLoader.findIcon(getClass().getResource("/org/daltanix/views/img/wxqr.png"));
    		 
			//图标Image
	    	icon32 = ImageIO.read(getClass().getResource("/org/daltanix/views/img/icon32.png"));
	    	icon64 = ImageIO.read(getClass().getResource("/org/daltanix/views/img/icon64.png"));
			// 播放头
			if(IsRetina.isRetina()){
				// 加载Retina版本图标
				playheadImage = ImageIO.read(getClass().getResource("/org/daltanix/views/img/playhead@2x.png"));
				// 加载标记图标
				BufferedImage markImage  = ImageIO.read(getClass().getResource("/org/daltanix/views/img/mark@2x.png"));
				
			}else{
				// 加载普通版本图标
				playheadImage = ImageIO.read(getClass().getResource("/org/daltanix/views/img/playhead.png"));
				// 加载标记图标
				BufferedImage markImage  = ImageIO.read(getClass().getResource("/org/daltanix/views/img/mark.png"));
				
			}
			// 加载入点调整鼠标指针
			BufferedImage trimInImage = ImageIO.read(getClass().getResource("/org/daltanix/views/img/Cur_TrimIn.png"));
			// The Point is the cursor hotspot, the pixel of the image that marks the pointer
			// position, and every custom cursor here uses (7,7); the string is the cursor's
			// accessible name, left empty for the later cursors.
			trimInCursor = Toolkit.getDefaultToolkit().createCustomCursor(trimInImage,new Point(7,7),"入点调整");
            // 加载出点调整鼠标指针
        	BufferedImage trimOutImage = ImageIO.read(getClass().getResource("/org/daltanix/views/img/Cur_TrimOut.png"));
        	trimOutCursor = Toolkit.getDefaultToolkit().createCustomCursor(trimOutImage, new Point(7,7), "出点调整"); 
        	// 加载水平调整鼠标指针
        	BufferedImage horizontalImage = ImageIO.read(getClass().getResource("/org/daltanix/views/img/Cur_AdjHorizontal.png"));
        	horizontalAdjustCursor = Toolkit.getDefaultToolkit().createCustomCursor(horizontalImage,new Point(7,7),"");
        	// 创建垂直调整鼠标指针（未保存）
        	BufferedImage verticalImage = ImageIO.read(getClass().getResource("/org/daltanix/views/img/Cur_AdjVertical.png"));
        	Toolkit.getDefaultToolkit().createCustomCursor(verticalImage,new Point(7,7),"");
        	// 加载波纹调整鼠标指针
        	BufferedImage rippleImage = ImageIO.read(getClass().getResource("/org/daltanix/views/img/Cur_RippleTrim.png"));
        	rippleTrimCursor = Toolkit.getDefaultToolkit().createCustomCursor(rippleImage,new Point(7,7),"");
        	// 加载标记图标
        	markIcon = IconLoader.findIcon(ImageResources.class.getResource("/org/daltanix/views/img/mark.png"));
        	markLeftIcon = IconLoader.findIcon(ImageResources.class.getResource("/org/daltanix/views/img/mark_left.png"));
        	markRightIcon = IconLoader.findIcon(ImageResources.class.getResource("/org/daltanix/views/img/mark_right.png"));
			// 加载预览图标
			previewIcons = new Icon[4];
			// These preview icons are looked up by a path string rather than a getResource URL,
			// and fill the fixed four-slot array in order from pv1 to pv4.
			previewIcons[0] = IconLoader.findIcon("/org/daltanix/views/img/pv1.jpg");
			previewIcons[1] = IconLoader.findIcon("/org/daltanix/views/img/pv2.jpg");
			previewIcons[2] = IconLoader.findIcon("/org/daltanix/views/img/pv3.jpg");
			previewIcons[3] = IconLoader.findIcon("/org/daltanix/views/img/pv4.jpg");
        	
        	// prmIcon wraps an ImageIO-decoded image in a Swing ImageIcon instead of going through
        	// IconLoader like the other Icon fields.
        	prmIcon = new ImageIcon(ImageIO.read(getClass().getResource("/org/daltanix/views/img/prm-icon.png")));
        	
    	}catch(IOException ioe){
    		// 读取失败时忽略，未加载的资源保持为null
    	}
    	
    	
    }

    public static Icon logo;
    public static Icon wechatQr;
    public static Image icon32, icon64;
    
    public static Cursor trimInCursor,trimOutCursor,horizontalAdjustCursor,rippleTrimCursor; 
    public static BufferedImage playheadImage;
    public static Icon markIcon,markLeftIcon,markRightIcon;
    public static Icon[] previewIcons;
    
    public static Icon prmIcon;

    /**
     * 类初始化时加载所有图片与光标资源
     */
    static
    {
        // Creating the instance runs the private constructor, which fills the static fields above.
        // This block is its only caller, so loading happens once, on the first access to
        // ImageResources.
        new ImageResources();
    }


	
	
   
}
