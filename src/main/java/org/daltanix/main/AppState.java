/*
 * Holds the app-wide editing and viewing switches in one shared instance and tells registered
 * observers when a switch is set, passing a string tag that names the switch. Setting the tool to
 * its current value sends nothing, but the other setters notify on every call, even when the value
 * does not change.
 */
package org.daltanix.main;

import java.util.Observable;

public final class AppState extends Observable {

    public static AppState getInstance() {
        return INSTANCE;
    }

    private AppState() {
    }

    private int toolType = 0;

    /**
     * 获取当前工程编辑工具
     */
    public final int getTool() {
        return toolType;
    }

    /**
     * setChanged must run before notifyObservers, because Observable skips the notification if the
     * changed mark is not set.
     */
    public final void setTool(int t) {
        if (toolType != t) {
            toolType = t;
            setChanged();
            notifyObservers("Tool-Change");
        }
    }

    //EDITING-ATTRUBITE
    private boolean snapEnabled = true;

    public final boolean isSnap() {
        return snapEnabled;
    }

    public final void setSnap(boolean enabled) {
        snapEnabled = enabled;
        setChanged();
        notifyObservers("Snap-Change");
    }

    private boolean rippleEnabled = false;

    public final boolean isRipple() {
        return rippleEnabled;
    }

    public final void setRipple(boolean enabled) {
        rippleEnabled = enabled;
        setChanged();
        notifyObservers("Ripple-Change");
    }
    //VIEWER-ATTRIBUTE
    private boolean followEnabled = true;

    public final boolean isFollow() {
        return followEnabled;
    }

    public final void setFollow(boolean enabled) {
        followEnabled = enabled;
        setChanged();
        notifyObservers("Follow-Change");
    }

    //Singleton
    private static AppState INSTANCE = new AppState();
}
