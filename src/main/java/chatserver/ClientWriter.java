package chatserver;

/**
 * 此客户端服务器 向此客户端发送消息的线程
 */
final class ClientWriter extends Thread{
	
	private ClientConnection connection;

	/**
	 * 构造函数，传入邮箱所有者（客户端连接）
	 * @param client
	 */
	ClientWriter(ClientConnection client) {
		super();
		this.connection = client;
	}
	
	/**
	 * 线程运行体。每0.4秒检查邮箱，取出一条消息向客户端输出。如此往复。
	 */
	@Override
	public final void run() {
		// Ends with the connection, once its client has disconnected.
		while(connection.isAlive()) {
			try {
				// Sends at most one message per pass, so a backlog of n messages takes about n ×
				// 0.4 s to drain.
				if(!connection.outbox.isEmpty()){
					String str = (String)connection.outbox.get(0);
					connection.outbox.remove(0);
					connection.writer.println(str);// 向客户端发送消息
				}
				sleep(400);
			}catch(InterruptedException ie) {
				ie.printStackTrace();
			}
		}
	}
}
