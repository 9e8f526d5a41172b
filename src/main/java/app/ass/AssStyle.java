/*
 * Holds one style line of an ASS subtitle script as mutable fields and converts it to and from the
 * comma-separated "Style: " text line. The constructor fills fixed defaults. toString writes 23
 * fields in a fixed order, and fromString and updateFromString read them back by the same indexes,
 * so the three must change together; copy relies on this round trip. Setters call notifyListeners,
 * which runs each registered StyleChangeListener. Some setters skip that call when the new value
 * equals the old one.
 */
package app.ass;

import java.util.LinkedList;

public final class AssStyle
{
	/**
	 * Package-private so AssStyleManager can read it directly when matching and listing styles by
	 * name.
	 */
	String name;
	private String fontName;
	private int fontSize;

	private String primaryColour;
	private String secondaryColour;
	private String outlineColour;
	private String backColour;
	
	private boolean bold;
	private boolean italic;
	private boolean underline;
	private boolean strikeOut;

	private float scaleX;
	private float scaleY;
	private float spacing;
	private float angle;
	private int borderStyle;
	private float outline;
	private float shadow;

	private int alignment;
	private int marginL;
	private int marginR;
	private int marginV;
	private int encoding;
	
	/**
	 * shadowAngle and fontScale have only getters here, so they keep these initial values. None of
	 * these three fields is written by toString, so a copy gets 45, false and 6 again.
	 */
	private int shadowAngle=45;
   private boolean lockAspect=false;
   private float fontScale=6;

   /**
    * addListener does no duplicate check, so a listener added twice is called twice per change.
    */
   private LinkedList listeners=new LinkedList();

	/**
	 * Only the name comes from the caller. Colour strings are kept as text exactly as they appear
	 * in the Style line, with no validation.
	 */
	public AssStyle(String name)
	{
		this.name=name;
		fontName="Arial";
		fontSize=32;
		primaryColour="&H00FFFFFF";
		secondaryColour="&H000000FF";
		outlineColour="&H00000000";
		backColour="&H00000000";
		bold=false;
		italic=false;
		underline=false;
		strikeOut=false;
		scaleX=100;
		scaleY=100;
		spacing=0;
		angle=0;
		borderStyle=1;
		outline=2;
		shadow=2;
		alignment=2;
		marginL=10;
		marginR=10;
		marginV=40;
		encoding=1;
	}

	public final String getName()
	{
		return name;
	}
	/**
	 * Notifies on every call, even when the name is unchanged, unlike change-checked setters such
	 * as setFontSize.
	 */
	public final void setName(String name)
	{
		this.name=name;
		notifyListeners();
	}

	public final String getFontName()
	{
		return fontName;
	}
	public final void setFontName(String fontName)
	{
		this.fontName=fontName;
		notifyListeners();
	}

	public final int getFontSize()
	{
		return fontSize;
	}
	public final void setFontSize(int fontSize)
	{
		if(this.fontSize!=fontSize)
		{
			this.fontSize=fontSize;
			notifyListeners();
		}
	}

	public final String getPrimaryColour()
	{
		return primaryColour;
	}
	public final void setPrimaryColour(String primaryColour)
	{
		this.primaryColour=primaryColour;
		notifyListeners();
	}

	/**
	 * Private with no getter: only the two parsers set it, and its value leaves the object only
	 * through toString.
	 */
	private void setSecondaryColour(String secondaryColour)
	{
		this.secondaryColour=secondaryColour;
		notifyListeners();
	}

	public final String getOutlineColour()
	{
		return outlineColour;
	}
	public final void setOutlineColour(String outlineColour)
	{
		this.outlineColour=outlineColour;
		notifyListeners();
	}

	public final String getBackColour()
	{
		return backColour;
	}
	public final void setBackColour(String backColour)
	{
		this.backColour=backColour;
		notifyListeners();
	}

	public final boolean isBold()
	{
		return bold;
	}
	public final void setBold(boolean bold)
	{
		if(this.bold!=bold)
		{
			this.bold=bold;
			notifyListeners();
		}
	}

	public final boolean isItalic()
	{
		return italic;
	}
	public final void setItalic(boolean italic)
	{
		if(this.italic!=italic)
		{
			this.italic=italic;
			notifyListeners();
		}
	}

	public final boolean isUnderline()
	{
		return underline;
	}
	public final void setUnderline(boolean underline)
	{
		if(this.underline!=underline)
		{
			this.underline=underline;
			notifyListeners();
		}
	}

	public final boolean isStrikeOut()
	{
		return strikeOut;
	}
	public final void setStrikeOut(boolean strikeOut)
	{
		if(this.strikeOut!=strikeOut)
		{
			this.strikeOut=strikeOut;
			notifyListeners();
		}
	}

	public final float getScaleX()
	{
		return scaleX;
	}
	public final void setScaleX(float scaleX)
	{
		this.scaleX=scaleX;
		notifyListeners();
	}

	public final float getScaleY()
	{
		return scaleY;
	}
	public final void setScaleY(float scaleY)
	{
		this.scaleY=scaleY;
		notifyListeners();
	}

	public final float getSpacing()
	{
		return spacing;
	}
	public final void setSpacing(float spacing)
	{
		this.spacing=spacing;
		notifyListeners();
	}

	public final float getAngle()
	{
		return angle;
	}
	public final void setAngle(float angle)
	{
		if(this.angle!=angle)
		{
			this.angle=angle;
			notifyListeners();
		}
	}

	public final int getBorderStyle()
	{
		return borderStyle;
	}
	public final void setBorderStyle(int borderStyle)
	{
		if(this.borderStyle!=borderStyle)
		{
			this.borderStyle=borderStyle;
			notifyListeners();
		}
	}

	public final float getOutline()
	{
		return outline;
	}
	public final void setOutline(float outline)
	{
		if(this.outline!=outline)
		{
			this.outline=outline;
			notifyListeners();
		}
	}

	public final float getShadow()
	{
		return shadow;
	}
	public final void setShadow(float shadow)
	{
		if(this.shadow!=shadow)
		{
			this.shadow=shadow;
			notifyListeners();
		}
	}

	public final int getAlignment()
	{
		return alignment;
	}
	/**
	 * Besides notifying, prints the new alignment value to standard output on each real change.
	 */
	public final void setAlignment(int alignment)
	{
		if(this.alignment!=alignment)
		{
			this.alignment=alignment;
			notifyListeners();
			System.out.println("ASS对齐设为："+alignment);
		}
	}

	public final int getMarginL()
	{
		return marginL;
	}
	public final void setMarginL(int marginL)
	{
		if(this.marginL!=marginL)
		{
			this.marginL=marginL;
			notifyListeners();
		}
	}

	public final int getMarginR()
	{
		return marginR;
	}
	public final void setMarginR(int marginR)
	{
		if(this.marginR!=marginR)
		{
			this.marginR=marginR;
			notifyListeners();
		}
	}

	public final int getMarginV()
	{
		return marginV;
	}
	public final void setMarginV(int marginV)
	{
		if(this.marginV!=marginV)
		{
			this.marginV=marginV;
			notifyListeners();
		}
	}

	/**
	 * Encoding is written only by the parsers and read only by toString.
	 */
	private void setEncoding(int encoding)
	{
		this.encoding=encoding;
		notifyListeners();
	}

	public final int getShadowAngle()
	{
		return shadowAngle;
	}

   public final boolean isLockAspect()
   {
      return lockAspect;
   }
   public final void setLockAspect(boolean lockAspect)
   {
      if(lockAspect!=this.lockAspect)
      {
         this.lockAspect=lockAspect;
         notifyListeners();
      }
   }

   public final float getFontScale()
   {
      return fontScale;
   }


	/**
	 * Writes the 7-character prefix "Style: " and then 23 comma-separated fields with no spaces.
	 * Booleans are written as -1 for true and 0 for false. Floats use Java's default formatting,
	 * so the default scaleX of 100 appears as 100.0. A comma inside the name or a colour adds a
	 * field and shifts every later index when the line is parsed back.
	 */
	@Override
	public final String toString()
	{
		StringBuilder sb=new StringBuilder();
		sb.append("Style: ");

		sb.append(name).append(",");
		sb.append(fontName).append(",");
		sb.append(fontSize).append(",");
		sb.append(primaryColour).append(",");
		sb.append(secondaryColour).append(",");
		sb.append(outlineColour).append(",");
		sb.append(backColour).append(",");
		if(bold)
			sb.append("-1,");
		else
			sb.append("0,");
		if(italic)
			sb.append("-1,");
		else
			sb.append("0,");
		if(underline)
			sb.append("-1,");
		else
			sb.append("0,");
		if(strikeOut)
			sb.append("-1,");
		else
			sb.append("0,");
		sb.append(scaleX).append(",");
		sb.append(scaleY).append(",");
		sb.append(spacing).append(",");
		sb.append(angle).append(",");
		sb.append(borderStyle).append(",");
		sb.append(outline).append(",");
		sb.append(shadow).append(",");
		sb.append(alignment).append(",");
		sb.append(marginL).append(",");
		sb.append(marginR).append(",");
		sb.append(marginV).append(",");
		sb.append(encoding);

		return sb.toString();
	}

	/**
	 * Returns null on any parse failure, such as a null or short string, too few fields, or a
	 * non-numeric number field. The setters run on a fresh instance with no listeners, so no
	 * notification reaches anyone. Any flag text other than "0", such as "-1" or "1", reads as
	 * true.
	 */
	public static AssStyle fromString(String s)
	{
		AssStyle ret=new AssStyle("");

		try
		{
			// substring(7) drops the prefix that toString writes. For example, "Style:
			// Default,Arial,32,..." yields arr[0]="Default" and arr[1]="Arial".
			String[] arr=s.substring(7).split(",");

			// Each occurrence of the first literal in the name is replaced by the second before
			// the name is stored.
			ret.setName(arr[0].replace("TXHEI","ATHEI"));
			ret.setFontName(arr[1]);
			ret.setFontSize(Integer.parseInt(arr[2]));
			ret.setPrimaryColour(arr[3]);
			ret.setSecondaryColour(arr[4]);
			ret.setOutlineColour(arr[5]);
			ret.setBackColour(arr[6]);
			if(arr[7].equals("0"))
				ret.setBold(false);
			else
				ret.setBold(true);
			if(arr[8].equals("0"))
				ret.setItalic(false);
			else
				ret.setItalic(true);
			if(arr[9].equals("0"))
				ret.setUnderline(false);
			else
				ret.setUnderline(true);
			if(arr[10].equals("0"))
				ret.setStrikeOut(false);
			else
				ret.setStrikeOut(true);
			ret.setScaleX(Float.parseFloat(arr[11]));
			ret.setScaleY(Float.parseFloat(arr[12]));
			ret.setSpacing(Float.parseFloat(arr[13]));
			ret.setAngle(Float.parseFloat(arr[14]));
			ret.setBorderStyle(Integer.parseInt(arr[15]));
			ret.setOutline(Float.parseFloat(arr[16]));
			ret.setShadow(Float.parseFloat(arr[17]));
			ret.setAlignment(Integer.parseInt(arr[18]));
			ret.setMarginL(Integer.parseInt(arr[19]));
			ret.setMarginR(Integer.parseInt(arr[20]));
			ret.setMarginV(Integer.parseInt(arr[21]));
			ret.setEncoding(Integer.parseInt(arr[22]));

			return ret;
		}
		catch(Exception ex)
		{
			return null;
		}
	}

	/**
	 * Applies a Style line to this instance and keeps its listeners. If a field fails, the method
	 * returns false, but fields set before it keep their new values. The setters may notify
	 * individually. The final call gives at least one notification after full success, even when
	 * no value changed.
	 */
	public final boolean updateFromString(String s,boolean addto)
	{
		try
		{
			String[] arr=s.substring(7).split(",");

			//不更改样式名
			setFontName(arr[1]);
			setFontSize(Integer.parseInt(arr[2]));
			setPrimaryColour(arr[3]);
			setSecondaryColour(arr[4]);
			setOutlineColour(arr[5]);
			setBackColour(arr[6]);
			if(arr[7].equals("0"))
				setBold(false);
			else
				setBold(true);
			if(arr[8].equals("0"))
				setItalic(false);
			else
				setItalic(true);
			if(arr[9].equals("0"))
				setUnderline(false);
			else
				setUnderline(true);
			if(arr[10].equals("0"))
				setStrikeOut(false);
			else
				setStrikeOut(true);
			setScaleX(Float.parseFloat(arr[11]));
			setScaleY(Float.parseFloat(arr[12]));
			setSpacing(Float.parseFloat(arr[13]));
			setAngle(Float.parseFloat(arr[14]));
			setBorderStyle(Integer.parseInt(arr[15]));
			setOutline(Float.parseFloat(arr[16]));
			setShadow(Float.parseFloat(arr[17]));
			setAlignment(Integer.parseInt(arr[18]));
			setMarginL(Integer.parseInt(arr[19]));
			setMarginR(Integer.parseInt(arr[20]));
			setMarginV(Integer.parseInt(arr[21]));
			setEncoding(Integer.parseInt(arr[22]));

			//通知监听者
			notifyListeners();

			return true;
		}
		catch(Exception ex)
		{
			return false;
		}
	}

	/**
	 * Serialises with toString and parses the result, so only the 23 line fields carry over and
	 * the copy has no listeners. Without keepTheSameName, "-Copy" is appended, so "Default"
	 * becomes "Default-Copy".
	 */
	public final AssStyle copy(boolean keepTheSameName)
	{
		AssStyle ret=AssStyle.fromString(toString());
		if(!keepTheSameName)
			ret.setName(name+"-Copy");
		return ret;
	}

   public final boolean addListener(StyleChangeListener listener)
   {
      return listeners.add(listener);
   }

   /**
    * Runs synchronously in registration order. The size is re-read on each pass, so a listener
    * added during a callback is also called in the same pass.
    */
   private void notifyListeners()
   {
      int i;
      for(i=0;i<listeners.size();i++)
         ((StyleChangeListener)listeners.get(i)).onStyleChanged();
   }
}
