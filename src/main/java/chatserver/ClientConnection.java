/*
 * Serves one socket on its own daemon thread. run opens UTF-8 line streams, starts a ClientWriter
 * that sends the lines queued in outbox, and hands every received line to the Logger singleton
 * with this connection's serial number. When the stream ends or fails, the Logger is told the
 * connection is gone. The writer loop stops once this thread dies.
 */
package chatserver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 服务器内一个客户端连接，相当于一个客户端
 */
public final class ClientConnection extends Thread{
	
	private int serialNumber; //此客户端的序列号
	private Socket socket;
	PrintWriter writer; //Socket打印处理输出
	private BufferedReader reader; //Socket内容输入
	/**
	 * Shared with ClientWriter, which takes from index 0 while other threads append; this is why
	 * the constructor wraps it as a synchronized list.
	 */
	List outbox; //输出邮箱（队列）

	/**
	 * 构造函数。传入套接字，由此连接负责与该套接字通讯
	 * @param socket
	 */
	public ClientConnection(Socket socket) {
		super();
		setDaemon(true);
		serialNumber = hashCode();
		outbox = Collections.synchronizedList(new ArrayList());
		this.socket = socket;
	}

	/**
	 * 获得此连接的客户端的唯一标记序列号
	 */
	public final int getSerialNumber() {
		return serialNumber;
	}
	
	/**
	 * 关闭与此客户端的连接
	 */
	final void close() {
		try {
			socket.close();
		} catch (IOException ex) {
		}
	}

	/**
	 * 向此客户端的邮箱内放入信息（输出流已建立时）
	 * @param message
	 */
	public final void queueMessage(String message) {
		// writer is set only when run starts, so messages queued before that are dropped rather
		// than kept.
		if (writer!=null) {
			outbox.add(message);
		}
	}
	
	/**
	 * 线程的主体部分，持续监听输入发送发生的变化，从套接字中接受消息，并交由Logger打印输出，然后依情况判断是否广播
	 */
	@Override
	public final void run() {
		try {
			socket.setTcpNoDelay(true);
			// Autoflush is on, so each println from ClientWriter goes out at once.
			writer = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), "UTF-8"),true);
			reader = new BufferedReader(new InputStreamReader(socket.getInputStream(),"UTF-8"));
			//起一个线程，定时自动从邮箱中取消息发送到客户端
			new ClientWriter(this).start();
			String str;
			while((str = reader.readLine())!=null) {
				//接受到客户端消息之后，先将消息打印输出，再依情况进一步操作
				Logger.getInstance().receiveMessage(str,this.serialNumber);
			}
			if (reader!=null) {
				reader.close();
			}
			if (writer!=null) {
				writer.close();
			}
			// Reached only on a clean end of stream; a SocketException sends this notice from its own handler.
			Logger.getInstance().clientDisconnected(this);
		}catch (SocketException ioe) {
			//套接字异常时关闭连接并通知断开
			close();
			Logger.getInstance().clientDisconnected(this);
		}catch (IOException ioe) {
			//读取出错时视为客户端断开连接
			Logger.getInstance().clientDisconnected(this);
		}
	}
}
