/*
 * A borderless one-line editor that is reused across segments. showFor points it at a Segment,
 * loads that segment's text and moves the dialog to the segment's screen position, shifted down by
 * the thumbnail height. The listeners built in the constructor share the owner and textField
 * fields. Submitting, or pressing Enter in EditKeyListener, saves through the segment. The cancel
 * button, Escape and losing focus only dispose the dialog. Since owner stays null until showFor
 * runs, showFor has to be called before the dialog is shown or used.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.border.EmptyBorder;

import app.daltanix.SubtitleExporter;
import Settings.TrackLayout;
import app.subtitle2.ToolButton;
import app.subtitle2.TransTextArea;
import icons.ImageResources;
import ui.font.FontManager;

/**
 * Dialog untuk menyunting teks sebuah {@link Segment}.
 * 
 * 
 */
public final class SubtitleEditDialog extends JDialog {
	/**
	 * Marks a segment with no text; showFor selects it whole so typing replaces it, and Ctrl+Enter
	 * in EditKeyListener inserts new segments with it.
	 */
	final private String noTextMarker = "\u21aa";

	private final JPanel contentPanel = new JPanel();

	/**
	 * Left package-private so the listeners in this package can read and edit the text and the
	 * segment directly.
	 */
	TransTextArea textField;
	Segment owner;

	public Segment getSubtitle() {
		return owner;
	}

	private ToolButton submitButton;
	private ToolButton cancelButton;

	/**
	 * Ciptakan dialog.
	 */
	public SubtitleEditDialog() {
		setUndecorated(true);
		setResizable(false);
		setIconImage(ImageResources.icon32);

		// The starting size is 468x42; the position set here is replaced by showFor.
		setBounds(100, 100, 468, 42);
		setTitle("\u7f16\u8f91\u5b57\u5e55\u5185\u5bb9");
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);

		textField = new TransTextArea();
		textField.setDragEnabled(false);
		textField.setOpaque(false);
		textField.setBorder(BorderFactory.createLineBorder(ColorPalette.gray60, 2));
		textField.setBackground(ColorPalette.charcoal);
		textField.setFont(FontManager.sans14);
		textField.setDisabledTextColor(ColorPalette.textMedium);
		textField.setForeground(ColorPalette.textStrong);
		textField.setSelectionColor(ColorPalette.deepBlue);
		textField.setSelectedTextColor(ColorPalette.white);
		textField.setCaretColor(ColorPalette.textStrong);
		textField.setPadding(4);

		submitButton = new ToolButton("\uf058", true);
		submitButton.setToolTipText("\u63d0\u4ea4\u4fee\u6539");
		submitButton.addMouseListener(new SubmitMouseListener(this));

		cancelButton = new ToolButton("\uf057", true);
		cancelButton.setToolTipText("\u653e\u5f03\u4fee\u6539");
		cancelButton.addMouseListener(new CancelMouseListener(this));

		// The text field takes the remaining width, 378 by default and growing without limit,
		// while the buttons stay fixed at 36 and 32 pixels. Vertically all three share one row
		// with a 114-pixel gap after it.
		GroupLayout gl_contentPanel = new GroupLayout(contentPanel);
		gl_contentPanel.setHorizontalGroup(
				gl_contentPanel.createParallelGroup(Alignment.LEADING).addGroup(Alignment.TRAILING, gl_contentPanel
						.createSequentialGroup().addComponent(textField, GroupLayout.DEFAULT_SIZE, 378, Short.MAX_VALUE)
						.addPreferredGap(ComponentPlacement.RELATED).addComponent(submitButton, GroupLayout.PREFERRED_SIZE, 36, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED).addComponent(cancelButton, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)));
		gl_contentPanel.setVerticalGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(Alignment.TRAILING,
						gl_contentPanel.createSequentialGroup()
								.addGroup(gl_contentPanel.createParallelGroup(Alignment.TRAILING)
										.addComponent(textField, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 31, Short.MAX_VALUE)
										.addComponent(submitButton, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 31, Short.MAX_VALUE)
										.addComponent(cancelButton, Alignment.LEADING, 0, 0, Short.MAX_VALUE))
								.addGap(114)));
		contentPanel.setLayout(gl_contentPanel);

		// Losing activation disposes the dialog, so clicking anywhere else abandons the edit
		// without saving.
		this.addWindowListener(new DeactivateListener(this));
		SubtitleExporter.installUndoRedo(this.textField);
		this.textField.addKeyListener(new EditKeyListener(this));

	}

	/**
	 * Tunjukkan dialog untuk menyunting teks untuk sebuah {@link Segment}.
	 * 
	 * @param owner
	 *            Segment yang teksnya akan disunting.
	 */
	public final void showFor(Segment owner) {
		this.owner = owner;
		textField.setText(owner.getFormattedText(false, ""));
		// Selecting the whole marker makes the first keystroke replace it rather than append to
		// it.
		if (textField.getText().equals(noTextMarker)) {
			textField.selectAll();
		}
		// The dialog's top-left corner lines up with the segment's left edge and sits one
		// thumbnail height below its top.
		Point location = owner.getLocationOnScreen();
		location.translate(0, TrackLayout.getInstance().getThumbnailHeight());
		this.setLocation(location);

	}
}
