/*
 * Installs SplitPanDivider, passing this UI both as its orientation source and as its
 * BasicSplitPaneUI.
 */
package org.daltanix.views.ui;

import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

public class XSplitPanUI extends BasicSplitPaneUI {
	@Override
    public BasicSplitPaneDivider createDefaultDivider() {
        SplitPanDivider div = new SplitPanDivider(this, this);
        return div;
    }
}
