package chatserver;

import app.log.LogBuffer;

import java.net.ServerSocket;
import java.net.Socket;

/**
 * 服务器线程，监听协作端口（默认19675）上的客户端连接
 */
public final class ServerListener extends Thread {
	
	private ServerSocket serverSocket;
	
	/**
	 * 构造函数
	 */
	public ServerListener() {
		super();
		setDaemon(true);
	}

	/**
	 * 关闭服务器套接字，监听随之结束
	 */
	final void close() {
		try {
			if (serverSocket != null) {
				serverSocket.close();
			}
		} catch (java.io.IOException ex) {
		}
	}

	/**
	 * 主体，启动服务器套接字并持续接受客户端连接
	 */
	@Override
	public final void run() {
		try{
			// Port from the net.lan.port setting (19675); if it is already bound, the constructor throws and the catch below logs
			// that the service has stopped.
			serverSocket = new ServerSocket(Logger.getPort());
			LogBuffer.appendLog("主机服务已经启动!本机IP:"+serverSocket.getInetAddress());
			LogBuffer.appendLog("等待客户端连接\n主机端口为"+serverSocket.getLocalPort());
			while(true) {
				Socket socket = serverSocket.accept();
				Logger.getInstance().acceptClient(socket);
				// Waits one second after each accept, so new connections are taken at most about
				// once per second.
				sleep(1000);
			}
		}catch(Exception ex) {
			LogBuffer.appendLog("网络异常，主机服务已经停止。");
			ex.printStackTrace();
		}
	}
}
