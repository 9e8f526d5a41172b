/*
 * Runs every export the user ticked in the subtitle export dialog when its export button is
 * clicked, reading options straight from the dialog's package-private fields. Each selected format
 * is handled in a fixed order (SRT, Micro DVD, Spruce STL, Encore, TTEXT, plain text, WebVTT, LRC,
 * EXO, Excel). For each one, the handler passes options to that format's static exporter and then
 * calls its export step. Afterwards the dialog's content is swapped for a completion message, a
 * CompletionNotifier is started on the dialog, and the output folder is opened.
 */
package app.ui;

import app.daltanix.DaltanixFiles;
import app.effects.CompletionNotifier;
import app.ffmpeg.FfmpegLocator;
import app.lrc.LrcManager;
import app.subtitle.Timeline;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Collections;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;

final class ExportButtonListener extends MouseAdapter {

    private SubtitleExportDialog dialog;

    ExportButtonListener(SubtitleExportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void mouseClicked(MouseEvent event) {
        float putFps;

        if (dialog.srtCheck.isSelected()) {
            // The keep-style flag is static state on FfmpegLocator and is shared with the UTF
            // export dialog, so it is set right before every SRT export.
            FfmpegLocator.setKeepStyle(dialog.keepStyleCheck.isSelected());
            FfmpegLocator.export("srt", (String) dialog.encodingCombo.getSelectedItem());
        }

        if (dialog.microDvdCheck.isSelected()) {
            // A combo item whose string form doesn't parse as a float throws
            // NumberFormatException, which ends the handler before any later format or the
            // completion screen.
            MicroDvdExporter.setFps(Float.parseFloat(dialog.fpsCombo.getSelectedItem().toString()));
            MicroDvdExporter.export();
        }

        if (dialog.spruceStlCheck.isSelected()) {
            SpruceStlExporter.prepare();
            SpruceStlExporter.export();
        }

        if (dialog.encoreCheck.isSelected()) {
            app.login.SubtitleExporter2.buildSubtitleFile(dialog.lineNumberCheck.isSelected(), dialog.ntscPalCombo.getSelectedItem().equals("PAL"));
            app.login.SubtitleExporter2.exportSubtitlesToFile();
        }

        if (dialog.ttextCheck.isSelected()) {
            app.daltanix.SubtitleExporter.buildTextStreamDocument();
            app.daltanix.SubtitleExporter.exportTempFile();
        }

        if (dialog.plainTextCheck.isSelected()) {
            boolean keepEffectCode = dialog.plainKeepEffectCheck.isSelected();
            FfmpegLocator.plainText = new StringBuilder();
            // Sorts the list returned by getSegments in place, so text lines come out in the
            // segments' natural order.
            Collections.sort(Timeline.getInstance().getSegments());
            for (int i = 0; i < Timeline.getInstance().getSegments().size(); i++) {
                Segment sub;
                // Skips marked segments and those whose layer's track is switched off in
                // trackEnabled.
                if (!(sub = Timeline.getInstance().getSegments().get(i)).isMarked() && Timeline.getInstance().trackEnabled[sub.layer]) {
                    if (keepEffectCode) {
                        FfmpegLocator.plainText.append(sub.getFormattedText(false, "")).append("\n");
                    } else {
                        // Removes every block that opens with a brace and backslash, then turns
                        // \N, \n and \h into spaces; for example {\b1}Hi\Nthere becomes Hi there.
                        FfmpegLocator.plainText.append(sub.getFormattedText(false, "").replaceAll("\\{\\\\.+?\\}", "").replaceAll("\\\\[Nnh]", " ")).append("\n");
                    }
                }
            }
            FfmpegLocator.savePlainText((String) dialog.plainTextEncodingCombo.getSelectedItem());
        }

        if (dialog.webVttCheck.isSelected()) {
            WebVttExporter.prepare();
            WebVttExporter.export((String) dialog.webVttEncodingCombo.getSelectedItem());
        }

        if (dialog.lrcCheck.isSelected()) {
            LrcManager.buildLrcContent(dialog.mergeBlankCheck.isSelected());
            LrcManager.writeLrcToTempFile();
        }

        if (dialog.aviutlExoCheck.isSelected()) {
            // readFps returns -1 only for an unparsable rate; then only the EXO export is skipped,
            // and the handler still goes on to Excel and the completion screen.
            if ((putFps = dialog.readFps()) != -1) {
                FfmpegLocator.setExoOptions(putFps, dialog.alignFirstFrameCheck.isSelected());
                FfmpegLocator.exportExo();
            } else {
                JOptionPane.showMessageDialog(dialog, "为EXO指定的帧速率格式不正确");
            }
        }

        if (dialog.excelCheck.isSelected()) {
            FfmpegLocator.exportExcel();
        }
        dialog.getContentPane().removeAll();
        JLabel afterSaveLabel;
        (afterSaveLabel = new JLabel("导出完成")).setFont(ui.font.FontManager.sans32);
        afterSaveLabel.setForeground(ColorPalette.accent);
        afterSaveLabel.setHorizontalAlignment(SwingConstants.CENTER);
        // Sizing the label to the current root pane keeps the dialog at roughly its old size when
        // pack runs.
        afterSaveLabel.setPreferredSize(new Dimension(dialog.getRootPane().getWidth(), dialog.getRootPane().getHeight()));
        dialog.setBackground(ColorPalette.gray50);
        dialog.getContentPane().setBackground(ColorPalette.gray50);
        dialog.getContentPane().setLayout(new BorderLayout());
        dialog.getContentPane().add(afterSaveLabel, BorderLayout.CENTER);
        dialog.pack();
        new CompletionNotifier(dialog).start();
        DaltanixFiles.openPath(FfmpegLocator.getOutputDir().getAbsolutePath());
    }
}
