package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import org.daltanix.main.DaltaNix;

/**
 * 切换到列表编辑模式按钮的点击响应
 */
final class EditModeClickListener extends MouseAdapter
{
    private TimelineToolbar owner;

    /**
     * 单击事件响应
     */
    EditModeClickListener(final TimelineToolbar owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public final void mouseClicked(final MouseEvent e)
    {
        // The list edit mode is the auxiliary window, which takes the main window's place.
        DaltaNix.toggleWindowVisibility();
    }
}
