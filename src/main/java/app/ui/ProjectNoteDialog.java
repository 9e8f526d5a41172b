/*
 * Modal, always-on-top dialog that loads the project note from AppContext into a text area. The
 * save button stores the edited text back through NoteSaveListener, and the cancel button disposes
 * the dialog without saving.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

import app.daltanix.DaltanixFiles;
import icons.ImageResources;
import org.daltanix.main.AppContext;

public final class ProjectNoteDialog extends JDialog {

	JTextArea noteArea;
	
	public ProjectNoteDialog() {
		
		setTitle("编辑工程备忘");
		setIconImage(ImageResources.icon32);
		setAlwaysOnTop(true);
		setModal(true);
		// The dialog is disposed on close, so each new ProjectNoteDialog reads the note afresh in
		// its constructor.
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setBounds(100, 100, 365, 243);
		getContentPane().setLayout(new BorderLayout());
		
		JScrollPane noteScrollPane = new JScrollPane();
		noteScrollPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(noteScrollPane, BorderLayout.CENTER);
		
		noteArea = new JTextArea();
		noteScrollPane.setViewportView(noteArea);
		
		JPanel buttonPanel = new JPanel();
		FlowLayout fl = new FlowLayout(FlowLayout.RIGHT, 5, 5);
		buttonPanel.setLayout(fl);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		
		JButton okButton = new JButton("保存");
		okButton.addActionListener(new NoteSaveListener(this));
		okButton.setActionCommand("OK");
		buttonPanel.add(okButton);
		// Save is the root pane's default button, but Enter typed inside the text area inserts a
		// line break instead of saving.
		getRootPane().setDefaultButton(okButton);
		
		JButton cancelButton = new JButton("取消");
		cancelButton.addActionListener(new NoteCancelListener(this));
		cancelButton.setActionCommand("Cancel");
		buttonPanel.add(cancelButton);
		
		noteArea.setText(AppContext.getInstance().getNote());
		
		DaltanixFiles.centerOnScreen(this);
		
	}
	
}
