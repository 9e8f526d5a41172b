/*
 * After a yes/no confirmation, asks Timeline to unify the owner group's block styles, then shows a
 * toast naming the style the registry holds for that group.
 */
package app.subtitle2;

import app.subtitle.StyleGroupRegistry;
import app.subtitle.Timeline;
import app.ui.ToastDialog;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;

final class UnifyStyleListener extends MouseAdapter {
    private GroupPanel owner = null;

    UnifyStyleListener(GroupPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void mouseClicked(MouseEvent e) {
        int choice = JOptionPane.showConfirmDialog(null,
                "要将【" + owner.nameLabel.getText()
                        + "】所有字幕块的样式统一吗？\n该操作会清除该组字幕块自己的独立样式\n\n操作后不可撤销，请谨慎操作",
                "确认操作", JOptionPane.YES_NO_OPTION);
        if (choice == JOptionPane.YES_OPTION) {
            Timeline.getInstance().unifyGroupStyle(owner.groupIndex);
            // The style is read from the registry after the unify call, so the toast reports the
            // group's style as it stands at that moment.
            ToastDialog.show("【" + owner.nameLabel.getText() + "】的样式已统一为："
                    + StyleGroupRegistry.getInstance().getGroupStyle(owner.groupIndex));
        }
    }

}
