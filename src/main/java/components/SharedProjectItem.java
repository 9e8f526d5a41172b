/*
 * One row with a host field pre-filled with the loopback address and a join button. A click passes
 * the trimmed host text to Logger's startClient. The text is not checked, so an empty field is
 * passed as an empty string.
 */
package components;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import chatserver.Logger;

/**
 * 局域网协作对话框“加入项目”页中的一行：填写主机地址，点击加入即以客户端身份连接
 */
public final class SharedProjectItem extends JPanel implements ActionListener {

	private JTextField hostField;

	public SharedProjectItem() {
		super(new BorderLayout(5, 0));
		setBorder(new EmptyBorder(5, 5, 5, 5));
		add(new JLabel("主机"), BorderLayout.WEST);
		hostField = new JTextField("127.0.0.1");
		add(hostField, BorderLayout.CENTER);
		JButton joinButton = new JButton("加入");
		joinButton.addActionListener(this);
		add(joinButton, BorderLayout.EAST);
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		Logger.getInstance().startClient(hostField.getText().trim());
	}
}
