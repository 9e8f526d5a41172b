/*
 * Holds the logged-in user's data. The constructor reads only user_id and login_time from the
 * response. The two tokens, points, check-in flag and level are filled later through setters and
 * keep their null, 0 or false defaults until then.
 */
package app.login;

import com.google.gson.JsonObject;

/**
 * 登录后的会话，由登录接口返回的 data 构建
 */
final class Session {
	private String userId;
	private String loginTime;
	private String token1;
	private String token2;
	private int points;
	private boolean active;
	private int level;

	Session(JsonObject data) {
		this.userId = data.get("user_id").getAsString();
		this.loginTime = data.get("login_time").getAsString();
	}

	String getUserId() {
		return this.userId;
	}

	String getLoginTime() {
		return this.loginTime;
	}

	String getToken1() {
		return this.token1;
	}

	void setToken1(String token) {
		this.token1 = token;
	}

	String getToken2() {
		return this.token2;
	}

	void setToken2(String token) {
		this.token2 = token;
	}

	// 积分
	void setPoints(int points) {
		this.points = points;
	}

	// 今日是否已签到
	void setActive(boolean active) {
		this.active = active;
	}

	void setLevel(int level) {
		this.level = level;
	}
}
