/*
 * Keeps one program-wide list of AssStyle objects. The list is loaded from AssStyles.txt in the
 * resources directory when the singleton is built and again on every reload. Names are unique:
 * addStyle replaces a same-named entry in place. Adding a new name, replaceStyle and removeAll
 * notify Observable observers, but in-place replacement does not. replaceStyle also moves the
 * style groups and timeline segments off the removed style.
 */
package app.ass;

import app.daltanix.DaltanixFiles;

import app.log.LogBuffer;

import app.subtitle.StyleGroupRegistry;

import app.subtitle.Timeline;

import app.ui.Segment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Observable;
import java.util.Vector;

import org.apache.commons.io.FileUtils;

public final class AssStyleManager extends Observable
{
	Vector styles;

	private static final AssStyleManager INSTANCE=new AssStyleManager();

	public static AssStyleManager getInstance()
	{
		return INSTANCE;
	}

	private AssStyleManager()
	{
		reload();
	}

	/**
	 * The list is cleared before reading, so an IOException, which is swallowed, leaves it empty
	 * or partly filled. A missing file yields a single style named Default and a log entry
	 * instead.
	 */
	public final void reload()
	{
		if(styles==null)
			styles=new Vector();
		else
			styles.clear();

		File f=new File(DaltanixFiles.getResourcesDir(false)+File.separator+"AssStyles.txt");
		if(f.exists())
		try
		{
			String buffer=FileUtils.readFileToString(f,"UTF-8");
			String[] arr=buffer.replace("\r","").split("\n");
			String line;
			int i;

			for(i=0;i<arr.length;i++)
			{
				line=arr[i];
				// Any non-comment line containing "Style:" goes to fromString. A malformed line
				// gives null there, and addStyle ignores null.
				if(!line.startsWith("//") && line.contains("Style:"))
					addStyle(AssStyle.fromString(line));
			}
		}
		catch(IOException ex)
		{}
		else
		{
			addStyle(new AssStyle("Default"));
			LogBuffer.appendLog("ASS样式存储文件丢失，无法载入默认样式");
		}
	}

	public final void addStyle(AssStyle newStyle)
	{
		if(newStyle==null)
			return;

		int i;
		AssStyle as;
		for(i=0;i<styles.size();i++)
		{
			as=(AssStyle)styles.get(i);
			if(newStyle.name.equals(as.name))
			{
				//同名则替换
				styles.setElementAt(newStyle,i);
				return;
			}
		}

		styles.addElement(newStyle);
		setChanged();
		notifyObservers();
	}

	public final int getStyleCount()
	{
		return styles.size();
	}

	public final AssStyle getStyle(int index)
	{
		// Only the upper bound is checked, so a negative index reaches Vector.get, which throws.
		if(index<styles.size())
			return (AssStyle)styles.get(index);
		return null;
	}

	public final AssStyle getStyleByName(String name)
	{
		int i;
		AssStyle as;

		for(i=0;i<styles.size();i++)
		{
			as=(AssStyle)styles.get(i);
			if(as.name.equals(name))
				return (AssStyle)styles.get(i);
		}
		return null;
	}

	public final String[] getStyleNames()
	{
		String[] ret=new String[styles.size()];
		int i;
		AssStyle as;

		for(i=0;i<ret.length;i++)
		{
			as=(AssStyle)styles.get(i);
			ret[i]=as.name;
		}
		return ret;
	}

	/**
	 * A null argument returns the full String array. Otherwise the method returns names in list
	 * order, without any that equal styleName.
	 */
	public final Object[] getStyleNamesExcept(String styleName)
	{
		if(styleName==null)
			return getStyleNames();

		ArrayList list=new ArrayList();
		AssStyle as;
		int i;
		for(i=0;i<styles.size();i++)
		{
			as=(AssStyle)styles.get(i);
			if(!as.name.equals(styleName))
			{
				as=(AssStyle)styles.get(i);
				list.add(as.name);
			}
		}

		return list.toArray();
	}

	/**
	 * Only the first style named oldStyleName is removed. If none matches, the method returns
	 * false and nothing changes.
	 */
	public final boolean replaceStyle(String oldStyleName,String newStyleName)
	{
		int i;
		AssStyle as;
		Segment seg;

		for(i=0;i<styles.size();i++)
		{
			as=(AssStyle)styles.get(i);
			if(as.name.equals(oldStyleName))
			{
				// The old entry is removed; the line style groups and the blocks that used it move to
				// newStyleName, another style in this list.
				styles.remove(i);

				//同时应用到行样式组
				for(int g=1;g<=7;g++)
				{
					if(StyleGroupRegistry.getInstance().getGroupStyle(g).equals(oldStyleName))
					{
						StyleGroupRegistry.getInstance().setGroupStyle(g,newStyleName);
					}
				}

				for(int j=0;j<Timeline.getInstance().getSegments().size();j++)
				{
					seg=(Segment)Timeline.getInstance().getSegments().get(j);
					if(seg.getDialogue().getStyleName().equals(oldStyleName))
					{
						seg.getDialogue().setStyleName(newStyleName);
					}
				}

				setChanged();
				notifyObservers();
				return true;
			}
		}
		return false;
	}

	public final void removeAll()
	{
		styles.removeAllElements();
		setChanged();
		notifyObservers();
	}
}
