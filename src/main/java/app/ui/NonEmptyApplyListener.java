/*
 * Passes the URL field's text to parseVideoUrl unless the text is null or empty. A whitespace-only
 * entry still goes through, because StringUtils.isEmpty does not trim.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.apache.commons.lang3.StringUtils;

final class NonEmptyApplyListener implements ActionListener {

    private CaptionFetchDialog dialog;

    NonEmptyApplyListener(CaptionFetchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        if (!StringUtils.isEmpty(dialog.urlField.getText())) {
            dialog.parseVideoUrl(dialog.urlField.getText());
        }
    }
}
