/*
 * Singleton registry of seven style groups, addressed by 1-based ids 1 to 7, each with a
 * visibility flag and a style name, plus one default-group id. Each setter changes state only when
 * the new value differs, then notifies Observable observers with a tag naming the property:
 * "GROUP-D", "GROUP-S" or "GROUP-V". For ids outside 1 to 7, the getters return "Default" or false
 * and the setters do nothing.
 */
package app.subtitle;

import java.util.Observable;

public final class StyleGroupRegistry extends Observable {
	private final int groupCount = 7;
	private final StyleGroup[] groups;
	private int defaultGroup = 1;
	
	private final static StyleGroupRegistry instance = new StyleGroupRegistry();
	
	public static StyleGroupRegistry getInstance() {
		return instance;
	}
	
	private StyleGroupRegistry() {  // private constructor
		groups = new StyleGroup[groupCount];
		
		for (int i=0; i<groupCount; i++) {
			groups[i] = new StyleGroup(this);
			// Array slots 5 and 6 hold groups 6 and 7, the same two that resetDefaults sets to
			// "Default-L2".
			if (i == 5 || i == 6) {
				groups[i].style = "Default-L2";
			}
		}
	}
	
	/**
	 * Goes through the public setters with 1-based ids, so observers hear one notification for
	 * each value that actually changes and none for values already at their default.
	 */
	public final void resetDefaults() {
		setDefaultGroup(1);
		for (int i=1; i<=7; i++) {
			setGroupVisible(i, true);
			if (i != 6 && i != 7) {
				setGroupStyle(i, "Default");
			} else {
				setGroupStyle(i, "Default-L2");
			}
		}
	}
	
	public final int getDefaultGroup() {
		return defaultGroup;
	}
	
	public final void setDefaultGroup(int gdef) {
		if(defaultGroup != gdef) {
			defaultGroup = gdef;
			setChanged();
	    notifyObservers("GROUP-D");
	    System.out.println("default group set to:" + gdef);
		}
	}
	
	public final String getGroupStyle(int gid) {
		if (gid > 0 && gid <= groupCount) {
			// Group ids are 1-based, so id 1 reads slot 0.
			return groups[gid-1].style;
		} else {
			return "Default";
		}
	}
	
	public final void setGroupStyle(int gid, String gsty) {
		if (gid > 0 && gid <= groupCount) {
			// A null gsty throws NullPointerException here for any valid id.
			if (!gsty.equals(groups[gid-1].style)) {
				groups[gid-1].style = gsty;
				setChanged();
		    notifyObservers("GROUP-S");
		    System.out.println("group " + gid + " main style set to:" + gsty);
			}
		}
	}
	
	public final boolean isGroupVisible(int gid) {
		if (gid > 0 && gid <= groupCount) {
			return groups[gid-1].visible;
		} else {
			return false;
		}
	}
	
	public final void setGroupVisible(int gid, boolean viz) {
		if (gid > 0 && gid <= groupCount) {
			if (viz != groups[gid-1].visible) {
				groups[gid-1].visible = viz;
				setChanged();
		    notifyObservers("GROUP-V");
		    System.out.println("group " + gid + " visible set to:" + viz);
			}
		}
	}
}
