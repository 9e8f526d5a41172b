/*
 * Switches the style preview between a 10 by 10 preferred size and the full video display size on
 * a double click, then lays out the scroll pane again.
 */
package app.ui;

import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * 双击画面切换原始大小/自适应<br>
 */
final class PreviewDoubleClickListener extends MouseAdapter
{
    private StyleEditDialog owner;

    /**
     * 双击画面切换原始大小/自适应<br>
     */
    PreviewDoubleClickListener(final StyleEditDialog owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public final void mouseClicked(final MouseEvent e)
    {
        // double click: change preview image size
        if (e.getClickCount() == 2)
        {
            // Exactly 10 by 10 counts as the small mode. With a 1280x720 display size the panel
            // grows to 1280x720 and can be scrolled, and any other size goes back to 10 by 10.
            if (owner.previewPanel.getPreferredSize().width == 10
                && owner.previewPanel.getPreferredSize().height == 10)
            {
                owner.previewPanel.setPreferredSize(new Dimension(
                    owner.videoDisplayWidth, owner.videoDisplayHeight));
            }
            else
            {
                owner.previewPanel.setPreferredSize(new Dimension(10, 10));
            }
            
            // Revalidating makes the viewport pick up the new preferred size.
            owner.previewScroll.revalidate();
        }
    }
}
