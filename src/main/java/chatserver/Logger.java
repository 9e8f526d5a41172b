/*
 * Tracks whether this instance is idle, a chat client or a chat server, and routes messages for
 * that role. startServer builds the client list and starts a ServerListener, whose accepted
 * sockets come back through acceptClient; startClient opens one connection to a host. Each
 * connection thread passes its received lines to receiveMessage, which logs them and, in the
 * server role, relays them to the other clients. clientDisconnected and stop move the state back
 * toward idle.
 */
package chatserver;

import app.log.LogBuffer;
import app.ui.ToastDialog;
import Settings.Settings;

import java.io.IOException;
import java.net.Socket;
import java.util.Vector;

/**
 * 管理聊天信息的类，可以获取并经各个聊天窗口显示，也可向各个客户端群发消息
 */
public final class Logger {

	private int role = 0;//本机在聊天中充当的角色，0-空闲，1-客户端，9-服务器
	private ClientConnection clientConnection;//对方的客户端连接
	private Vector clients;//所有客户端们
	private ServerListener listener;//服务器监听线程
	/**
	 * 本Logger类的一个单例
	 */
	private static final Logger instance = new Logger();
	
	/**
	 * 返回本类的单例
	 */
	public static Logger getInstance() {
		return instance;
	}
	
	private Logger() {}

	/**
	 * 接收一个客户端的连接
	 * @param socket
	 */
	public final void acceptClient(Socket socket) {
		ClientConnection connection = new ClientConnection(socket);
		connection.start();
		// clients exists only after startServer, so this relies on being called in the server
		// role.
		clients.add(connection);
		LogBuffer.appendLog("有新客户端连接到本机。");
	}
	
	/**
	 * 客户端与此连接断开，即客户端断开。视具体情况打印日志。
	 * @param connection
	 */
	public final void clientDisconnected(ClientConnection connection) {
		switch(role) {
		case 0://自己已经是空闲状态
			break;
		case 1://对方断开了连接
			clientConnection = null;
			role = 0;
			LogBuffer.appendLog("您与服务器断开了连接。");
			break;
		case 9://有一个客户端断开了连接
			clients.remove(connection);
			LogBuffer.appendLog("序列号为"+connection.getSerialNumber()+"的客户端离线。");
			break;
		default:break;
		}
	}

	/**
	 * 收到信息，打印出来，再视具体情况是否广播
	 * @param message
	 * @param serialNumber
	 */
	public final synchronized void receiveMessage(String message,int serialNumber) {
		if(message!=null) {
			LogBuffer.appendLog("对方："+message);
		}
		// Relaying skips the sender: a line from serial 42 is queued to every connected client
		// except 42. Because the method is synchronized, relays from several connection threads
		// run one at a time.
		if(role == 9) {
			broadcast(message, serialNumber);
		}
	}
	
	/**
	 * 广播。服务器向其他客户端转发接收的消息。
	 * @param message
	 * @param number
	 */
	public final void broadcast(String message,int number) {
		switch(role) {
		case 1:
			clientConnection.queueMessage(message);
			break;
		case 9:
			for(int i=0;i<clients.size();i++) {
				if(((ClientConnection)clients.get(i)).getSerialNumber() != number) {
					((ClientConnection)clients.get(i)).queueMessage(message);
				}
			}
		default:break;
		}
	}

	/**
	 * 使本机转为客户端，连接到服务器进行聊天
	 * @param host 服务器地址
	 */
	public final void startClient(String host) {
		if(role == 9) {
			ToastDialog.show("本程序已经是服务器");
		}else if(role == 0) {
			try {
				// The role changes only after the socket connects, so a failed attempt leaves this
				// instance idle.
				clientConnection = new ClientConnection(new Socket(host, getPort()));
			}catch(IOException ex) {
				LogBuffer.appendLog("无法连接到服务器"+host);
				ToastDialog.show("无法连接到服务器");
				return;
			}
			// Set before start, so that a disconnection seen by the new thread takes the client
			// branch of clientDisconnected.
			role = 1;
			clientConnection.start();
			LogBuffer.appendLog("已连接到服务器"+host);
			new TalkDialog(host).start();
		}
	}

	/**
	 * 停止共享：服务器关闭监听与所有客户端连接，客户端断开与服务器的连接，本机回到空闲状态
	 */
	public final void stop() {
		if(role == 9) {
			listener.close();
			for(int i=0;i<clients.size();i++) {
				((ClientConnection)clients.get(i)).close();
			}
			clients.clear();
			LogBuffer.appendLog("已停止共享。");
		}else if(role == 1) {
			clientConnection.close();
			clientConnection = null;
			LogBuffer.appendLog("您与服务器断开了连接。");
		}
		role = 0;
	}

	/**
	 * 协作服务的端口，取自偏好设置 net.lan.port，默认19675
	 */
	static int getPort() {
		Settings.getInstance();
		return Settings.prefs.getInt("net.lan.port", 19675);
	}

	/**
	 * 使本机转为服务器进行聊天
	 */
	public final void startServer() {
		if(role == 1) {
			ToastDialog.show("本程序已经是客户端");
		}else if(role == 0) {
			clients = new Vector();
			listener = new ServerListener();
			listener.start();
			TalkDialog talkDialog = new TalkDialog(null);
			talkDialog.start();
			role = 9;
		}
	}
}
