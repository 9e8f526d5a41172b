/*
 * Toggles a group's visibility from its row's button: when the button reports active, the glyph is
 * swapped and the registry is told to hide the group; otherwise the other glyph is set and the
 * group is made visible.
 */
package app.subtitle2;

import app.subtitle.StyleGroupRegistry;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class VisibilityToggleListener extends MouseAdapter {
    private GroupPanel owner = null;

    VisibilityToggleListener(GroupPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void mouseClicked(MouseEvent e) {
        if (owner.visibilityButton.isActive()) {
            owner.visibilityButton.setGlyph("\uf070");
            owner.visibilityButton.setActive(true);
            StyleGroupRegistry.getInstance().setGroupVisible(owner.groupIndex, false);// 设置本组隐藏
        } else {
            owner.visibilityButton.setGlyph("\uf06e");
            owner.visibilityButton.setActive(false);
            StyleGroupRegistry.getInstance().setGroupVisible(owner.groupIndex, true);// 设置本组可见
        }
    }
}
