/*
 * Pushes the dialog's preview text into the shared VideoResolutions instance and queues a preview
 * repaint.
 */
package app.ui;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

import video.VideoResolutions;

/**
 * 预览文本改变响应
 */
final class PreviewTextCaretListener implements CaretListener
{
    private StyleEditDialog owner;

    /**
     * 预览文本改变响应
     */
    PreviewTextCaretListener(final StyleEditDialog owner)
    {
        this.owner = owner;
    }

    /**
     * Caret events also fire when the caret only moves, so the same text can be pushed and
     * repainted again.
     */
    @Override
    public final void caretUpdate(final CaretEvent e)
    {
        // update preview text
        VideoResolutions.getInstance().setPreviewText(
            owner.previewTextField.getText());
        
        owner.onStyleChanged();
    }
}
