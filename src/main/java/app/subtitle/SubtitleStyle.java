/*
 * Per-segment text style: inline flags, colour, alignment, fade mode and ASS style fields. It
 * serialises these to short-keyed JSON and restores them from that form or the older "1.0" keys.
 * It renders them as markup around a segment's text for SRT, HTML, ASS or MicroDVD output.
 * parseHtmlTags goes the other way, reading SRT tags already in the segment's text back into the
 * flags. ASS rendering also reads the owning Segment's times, its parent block and the
 * Settings.TrackLayout singleton, so its output depends on that shared state.
 */
package app.subtitle;

import app.ffmpeg.FfmpegLocator;
import com.google.gson.JsonObject;

import app.ui.Segment;

import org.jsoup.Jsoup;

/**
 * 每条字幕有自己专属的风格
 * 
 */
public final class SubtitleStyle {
	/**
	 * Owning segment; its times and formatted text are read during ASS rendering and SRT tag
	 * parsing.
	 */
	private Segment line;
	private boolean bold=false, italic=false, underline=false, strikeout=false, hasColor=false; //for pure text style
	private String color = "FFFFFF";   //  "#" + color
	/**
	 * Value emitted as the \an tag; 2 is treated as the default and emits no tag.
	 */
	private int alignment = 2;
	private int fadeMode = 0;  // 0-auto, 1-in and out, 2-in only, 3-out only, 4-none
	// ASS style
	private String v4Name="";                         //addition SSA style
	private boolean changeStyle = false;
	private String styleName = "Default";
	private int v4MarginLeft=0, v4MarginRight=0, 
			v4MarginVertical=0;
	private String v4Effect="";
	
	public SubtitleStyle(Segment owner) {
		line = owner;
	}
	
	/**
	 * fromJson reads these same keys for any version other than "1.0", so renaming one breaks the
	 * round trip.
	 */
	public final JsonObject toJson() {
		JsonObject jo = new JsonObject();
		jo.addProperty("IB", bold);
		jo.addProperty("II", italic);
		jo.addProperty("IU", underline);
		jo.addProperty("IS", strikeout);
		jo.addProperty("HC", hasColor);
		jo.addProperty("TC", color);
		jo.addProperty("AL", alignment);
		jo.addProperty("FM", fadeMode);
		jo.addProperty("V4N", v4Name);
		jo.addProperty("CS", changeStyle);
		jo.addProperty("V4S", styleName);
		jo.addProperty("V4ML", v4MarginLeft);
		jo.addProperty("V4MR", v4MarginRight);
		jo.addProperty("V4MV", v4MarginVertical);
		jo.addProperty("V4E", v4Effect);
		return jo;
	}
		
	/**
	 * Version "1.0" uses long key names and leaves alignment and the ASS fields untouched. Other
	 * versions require every short key except AL and CS, and a missing key makes get return null
	 * and the call throw.
	 */
	public final void fromJson(JsonObject jo, String version, boolean hideStyleSet) {
		if (version.equals("1.0")) {
			bold = jo.get("isbold").getAsBoolean();
			italic = jo.get("isincline").getAsBoolean();
			underline = jo.get("isunderline").getAsBoolean();
			if (jo.has("isstrikeout")) {
				strikeout = jo.get("isstrikeout").getAsBoolean();
			}
			
			hasColor = jo.get("havecolor").getAsBoolean();
			// For example, "#ff8800" becomes "FF8800"; anything other than six hex digits keeps
			// the previous colour.
			String tcol = jo.get("textcolor").getAsString().toUpperCase().replace("#", "");
			if (tcol.matches("^[0-9A-F]{6}$")) {
				color = tcol;
			}
			
			if (jo.has("fademode")) {
				fadeMode = jo.get("fademode").getAsInt();
			}
		} else {
			bold = jo.get("IB").getAsBoolean();
			italic = jo.get("II").getAsBoolean();
			underline = jo.get("IU").getAsBoolean();
			strikeout = jo.get("IS").getAsBoolean();
			hasColor = jo.get("HC").getAsBoolean();
			if (jo.has("AL")) {
				alignment = jo.get("AL").getAsInt();
			}
			fadeMode = jo.get("FM").getAsInt();
			v4Name = jo.get("V4N").getAsString();
			// CS is read only when hideStyleSet is true and the key exists; in every other case
			// changeStyle becomes true.
			if(hideStyleSet) {
				if(jo.has("CS")) {
					changeStyle = jo.get("CS").getAsBoolean();
				} else {
					changeStyle = true;
				}
			} else {
				changeStyle = true;
			}
			String tcol = jo.get("TC").getAsString().toUpperCase().replace("#", "");
			if (tcol.matches("^[0-9A-F]{6}$")) {
				color = tcol;
			}
			styleName = jo.get("V4S").getAsString();
			v4MarginLeft = jo.get("V4ML").getAsInt();
			v4MarginRight = jo.get("V4MR").getAsInt();
			v4MarginVertical = jo.get("V4MV").getAsInt();
			v4Effect = jo.get("V4E").getAsString();
		}
	}
	
	/**
	 * Fade mode and the ASS fields keep their values.
	 */
	public final void resetStyle() {
		bold=false; 
		italic=false; 
		underline=false; 
		strikeout=false; 
		hasColor=false; 
		color = "FFFFFF";   // white
		alignment = 2;
	}
	
	/**
	 * 将当前样式应用到字幕文本上
	 * @param rawText  原始字幕文本
	 * @param formatName  当前采用的字幕格式名称
	 */
	public final String applyStyle(String rawText, String formatName) {
		// xs collects ASS override tags placed before the text, and xe collects the matching
		// switch-off tags placed after it.
		String s = rawText, xs="", xe="";
		if (formatName.equals("SRT")) {
			// Each wrap encloses the previous one, so bold ends up outermost; for example, bold
			// and italic "hi" gives "<b><i>hi</i></b>".
			if (hasColor) {
				s = "<font color=\"#" + color + "\">" + s + "</font>";
			}
			if (strikeout) {
				s = "<s>" + s + "</s>";
			}
			if (italic) {
				s = "<i>" + s + "</i>";
			}
			if (underline) {
				s = "<u>" +s + "</u>";
			}
			if (bold) {
				s = "<b>" + s + "</b>";
			}
			
			if (alignment != 2) {
				// The alignment tag goes outside all other tags; for example, alignment 8 gives
				// "{\an8}<b>hi</b>".
				s = "{\\an" + alignment + "}" + s;
			}
		}

		else if (formatName.equals("HTML")) {
			// Spaces are replaced before any tag is added, so the space inside "<font color="
			// survives.
			s = s.replace(" ", "&#160;");
			if (hasColor) {
				s = "<font color=\"#" + color + "\">" + s + "</font>";
			}
			if (strikeout) {
				s = "<s>" + s + "</s>";
			}
			if (italic) {
				s = "<i>" + s + "</i>";
			}
			if (underline) {
				s = "<u>" +s + "</u>";
			}
			if (bold) {
				s = "<b>" + s + "</b>";
			}
		}

		else if (formatName.equals("ASS")) {
			boolean hitv = false;
			// The effect is copied only when it starts with a backslash, as an override tag does.
			if (v4Effect.startsWith("\\")) {
				xs += v4Effect;
			}
			
			switch (fadeMode) {
				case 0 : // default auto fading					
					if (Settings.TrackLayout.getInstance().isShowFrames()) {
						// The tempo is doubled by the shift. For example, with tempo 200, a
						// 1000-long line gets \fad(200,200), while a 300-long line gets half its
						// length, \fad(150,150).
						if (line.endTime - line.startTime > (Settings.TrackLayout.getInstance().getTempo()<<1)) {
							xs += "\\fad(" + Settings.TrackLayout.getInstance().getTempo() + "," + Settings.TrackLayout.getInstance().getTempo() + ")";
						} else {
							// for too short line (must greater than 0)
							long ft = (line.endTime - line.startTime)/2;
							xs += "\\fad(" + ft + "," + ft + ")";
						}
					}
					break;
					
				case 1 :  // fade in and out
					// Modes 1 to 3 add nothing unless the line is longer than twice the tempo;
					// mode 4 and any other value add no fade.
					if (line.endTime - line.startTime > (Settings.TrackLayout.getInstance().getTempo()<<1)) {
						xs += "\\fad(" + Settings.TrackLayout.getInstance().getTempo() + "," + Settings.TrackLayout.getInstance().getTempo() + ")";
					}
					break;
					
				case 2 :  // in only
					if (line.endTime - line.startTime > (Settings.TrackLayout.getInstance().getTempo()<<1)) {
						xs += "\\fad(" + Settings.TrackLayout.getInstance().getTempo() + "," + 0 + ")";
					}
					break;
					
				case 3 :  // out only
					if (line.endTime - line.startTime > (Settings.TrackLayout.getInstance().getTempo()<<1)) {
						xs += "\\fad(" + 0 + "," + Settings.TrackLayout.getInstance().getTempo() + ")";
					}
					break;
					
			}
			
			if (alignment != 2) {
				// Prepended, so \an comes before the effect and fade tags.
				xs = "\\an" + alignment + xs;
			}
			
			// 根据风格组生效模式，处理各种风格。
			if(Settings.TrackLayout.getInstance().getOutputFormat().equals("A")) {
				if (!"Default".equals(styleName)) {
					xs += "\\r" + styleName;
					hitv = true;
				}
			}
			if(Settings.TrackLayout.getInstance().getOutputFormat().equals("D")) {
				// For output format "D", only a child line whose style differs from its parent
				// block's dialogue style gets a \r switch.
				if (line.isChild() && !line.getParentBlock().getDialogue().styleName.equals(styleName)) {
					xs += "\\r" + styleName;
					hitv = true;
				}
			}

			if (hasColor) {
				// The hex string is parsed as an RGB int, so "FF8800" becomes Color(255,136,0)
				// before it is converted to ASS colour form.
				xs += "\\c" + FfmpegLocator.formatAssColour(new java.awt.Color(Integer.parseInt(color, 16)), false);
				// Prepending reverses the order: colour then bold gives xs "\c…\b1" and xe "\b\c".
				xe = "\\c" + xe;
			}
			if (strikeout) {
				xs += "\\s1";
				xe = "\\s" + xe;
			}
			if (italic) {
				xs += "\\i1";
				xe = "\\i" + xe;
			}
			if (underline) {
				xs += "\\u1";
				xe = "\\u" + xe;
			}
			if (bold) {
				xs += "\\b1";
				xe = "\\b" + xe;
			}
			// \r goes last in xe, whether this style emitted one or the text already contains one.
			if (hitv || s.contains("\\r")) {
				xe = xe + "\\r";
			}
			
			// 将特效添加到字幕前后
			if (!xs.equals("")) {
				// For example, italic only with alignment 8 and no fade gives "{\an8\i1}text{\i}".
				s = "{" + xs + "}" + s;
			}
			
			// 此处应该是将式样标签恢复的地方。否则在群组内，可能出现多次更换式样而导致末恢复式样
			if (hasColor || italic || underline || bold || strikeout || hitv) {
				// These conditions match exactly the cases that put something into xe, so an empty
				// "{}" is never added.
				s = s + "{" + xe + "}";
			}
		}
		
		else if (formatName.equals("MicroDVD")) {
			// Only the y: tag is written; colour and alignment are ignored. Bold and italic give
			// "{y:b,i}text".
			if (bold || underline || italic || strikeout) {
				String tmps = "";
				if (bold) {
					tmps += "b,";
				}
				if (underline) {
					tmps += "u,";
				}
				if (italic) {
					tmps += "i,";
				}
				if (strikeout) {
					tmps += "s,";
				}
				// try remove the comma
				if (!tmps.equals("")) {
					// Cutting at the last comma drops the trailing one; tmps is never empty here
					// because of the outer check.
					s = "{y:" + tmps.substring(0, tmps.lastIndexOf(",")) + "}" + s;
				}
			}
		}
		
		// Any other format name returns the raw text unchanged.
		return s;
	}
	
	/**
	 * 从读取的字幕里提取样式（用于SRT）
	 * 对于非SRT字幕中的HTML字符要避免，否则会因解析器自动纠错而导致多出HTML元素
	 */
	public final void parseHtmlTags(String fmt) {
		String xlines, s = line.getFormattedText(false, "");
		// ASS override blocks are removed, and \N, \n and \h become spaces; for example,
		// "{\an8}<i>a\Nb</i>" becomes "<i>a b</i>".
		xlines = s.replaceAll("\\{\\\\.+?\\}", "").replaceAll("\\\\[Nnh]", " "); 
		if(fmt.equals("SRT")) {
			// A flag is set only when both the opening and closing tags appear, and it is never
			// cleared here; strikeout is not detected.
			if(xlines.contains("<i>") && xlines.contains("</i>")) {
				italic = true;
			}
			if(xlines.contains("<u>") && xlines.contains("</u>")) {
				underline = true;
			}
			if(xlines.contains("<b>") && xlines.contains("</b>")) {
				bold = true;
			}
			org.jsoup.nodes.Document doc = Jsoup.parse(xlines);
	  	// Only the first font element's colour is used, and only when it is six hex digits.
	  	org.jsoup.nodes.Element fonte = doc.getElementsByTag("font").first();
	  	if (fonte!=null) {
	  		String tcol = fonte.attr("color").toUpperCase().replace("#", "");
				if (tcol.matches("^[0-9A-F]{6}$")) {
					hasColor = true;
					color = tcol;
				}
	  	}
	 
	  	// The tooltip gets the text with every HTML tag removed by jsoup.
	  	line.setToolTipText(doc.text());
		}
	}

	public final boolean isBold() {
		return bold;
	}

	public final void setBold(boolean bold) {
		this.bold = bold;
	}

	public final boolean isItalic() {
		return italic;
	}

	public final void setItalic(boolean italic) {
		this.italic = italic;
	}

	public final boolean isUnderline() {
		return underline;
	}

	public final void setUnderline(boolean underline) {
		this.underline = underline;
	}

	public final boolean isStrikeout() {
		return strikeout;
	}

	public final void setStrikeout(boolean strikeout) {
		this.strikeout = strikeout;
	}

	public final void setHasColor(boolean hasColor) {
		this.hasColor = hasColor;
	}

	public final String getColor() {
		return color;
	}

	/**
	 * Invalid strings are ignored and hasColor is left unchanged.
	 */
	public final void setColor(String color) {
		String tcol = color.toUpperCase().replace("#", "");
		if (tcol.matches("^[0-9A-F]{6}$")) {
			this.color = tcol;
		}
	}

	public final int getFadeMode() {
		return fadeMode;
	}

	/**
	 * 设置淡入淡出模式
	 * @param fadeMode 0-auto, 1-in and out, 2-in only, 3-out only, 4-none
	 */
	public final void setFadeMode(int fadeMode) {
		// Values outside 0 to 4 are ignored.
		if(fadeMode>=0 && fadeMode<=4) {
			this.fadeMode = fadeMode;
		}
	}

	public final String getV4Name() {
		return v4Name;
	}

	public final void setV4Name(String v4Name) {
		if(v4Name == null) {
			this.v4Name = "";
		} else {
			this.v4Name = v4Name;
		}
	}

	public final boolean isChangeStyle() {
		return changeStyle;
	}

	public final void setChangeStyle(boolean changeStyle) {
		this.changeStyle = changeStyle;
	}

	public final String getStyleName() {
		return styleName;
	}

	public final void setStyleName(String styleName) {
		// Null becomes "Default", which applyStyle treats as needing no \r switch in format "A".
		if(styleName == null) {
			this.styleName = "Default";
		} else {
			this.styleName = styleName;
		}
	}

	public final int getV4MarginLeft() {
		return v4MarginLeft;
	}

	public final void setV4MarginLeft(int v4MarginLeft) {
		this.v4MarginLeft = v4MarginLeft;
	}

	public final int getV4MarginRight() {
		return v4MarginRight;
	}

	public final void setV4MarginRight(int v4MarginRight) {
		this.v4MarginRight = v4MarginRight;
	}

	public final int getV4MarginVertical() {
		return v4MarginVertical;
	}

	public final void setV4MarginVertical(int v4MarginVertical) {
		this.v4MarginVertical = v4MarginVertical;
	}

	public final String getV4Effect() {
		return v4Effect;
	}

	public final void setV4Effect(String v4Effect) {
		if (v4Effect == null) {
			this.v4Effect = "";
		} else {
			// A leading "banner" is capitalised and full-width semicolons become ASCII ones.
			this.v4Effect = v4Effect.replaceAll("^banner", "Banner").replace("；", ";");
		}
	}

	public final int getAlignment() {
		return alignment;
	}

	public final void setAlignment(int alignment) {
		// No range check here, so any int is later written as the \an value.
		this.alignment = alignment;
	}
	
	
}
