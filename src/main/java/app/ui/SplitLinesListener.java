/*
 * Adds a line break after each occurrence of the separator in the insert dialog's text, keeping
 * the separator at the end of its line. Empty text, a separator of only whitespace, or a separator
 * that does not occur leaves the text unchanged, and the first and last of these print a console
 * message.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.regex.Pattern;

import javax.swing.JTextArea;

final class SplitLinesListener implements ActionListener {

    private SubtitleInsertDialog dialog;

    SplitLinesListener(SubtitleInsertDialog dialog) {
        this.dialog = dialog;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        JTextArea textArea2 = this.dialog.textArea;
        String lyr = this.dialog.textArea.getText();
        String split = this.dialog.splitTextField.getText();
        String ls = lyr;
        if (lyr.equals("")) {
            System.out.println("空内容");
        } else if (split.trim().equals("")) {
            ls = lyr;
        } else if (lyr.contains(split)) {
            // The separator is quoted so that it is always matched literally. Carriage returns
            // are removed before splitting.
            String[] sl = (lyr = lyr.replace("\r", "")).split(Pattern.quote(split));
            StringBuilder ls2 = new StringBuilder();
            for (int i = 0; i < sl.length; ++i) {
                ls2.append(sl[i]);
                // Every piece but the last gets the separator and a newline after it; "a。b" splits
                // into "a" and "b" and becomes "a。" then "b" on the next line.
                if (sl[i].endsWith(split) || i == sl.length - 1) continue;
                ls2.append(split).append("\n");
            }
            ls = ls2.toString();
        } else {
            System.out.println("不包含切分字符");
            ls = lyr;
        }
        // Every branch writes back into the area, including the unchanged cases.
        textArea2.setText(ls);
    }
}
