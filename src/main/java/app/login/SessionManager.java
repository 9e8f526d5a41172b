/*
 * Single shared holder whose field is volatile, so a session set or cleared on one thread is seen
 * by others.
 */
package app.login;

/**
 * 当前会话；为 null 表示未登录
 */
final class SessionManager {
	private static final SessionManager instance = new SessionManager();
	private volatile Session session;

	static SessionManager getInstance() {
		return instance;
	}

	Session getSession() {
		return this.session;
	}

	/**
	 * 登录成功后设置会话，并从服务器取回此账号的特权
	 */
	void setSession(Session session) {
		// The session is stored before the privilege fetch starts.
		this.session = session;
		UcenterApi.fetchPrivileges();
	}

	void logout() {
		this.session = null;
	}
}
