/*
 * Mouse listener for a group row's clear-text button: a click opens a yes/no confirmation that
 * names the group from the owner's label, and only a yes answer asks Timeline to clear that
 * group's text.
 */
package app.subtitle2;

import app.subtitle.Timeline;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;

final class ClearTextListener extends MouseAdapter {
    private GroupPanel owner = null;

    ClearTextListener(GroupPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void mouseClicked(MouseEvent e) {
        int choice = JOptionPane.showConfirmDialog(null,
                "要清除【" + owner.nameLabel.getText()
                        + "】的所有文字内容吗\n操作后不可撤销，请谨慎操作",
                "确认操作", JOptionPane.YES_NO_OPTION);
        if (choice == JOptionPane.YES_OPTION) {
            Timeline.getInstance().clearGroupText(owner.groupIndex);
        }
    }

}
