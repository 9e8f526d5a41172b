package stubs.account;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * STAND-IN, not the real account service. A plain local replacement for the account and sign-in
 * server that app.login (UserApi, UcenterApi, BootLogApi) talks to. It listens on 127.0.0.1 only,
 * keeps accounts in memory (lost on exit) and answers the api/v2/... form posts with the JSON
 * fields the client reads. It never marks premium privilege 1 or 2 verified (privilege_list lists
 * only the free privileges 3 and 4) and always refuses deduct_credit. Mobile codes are printed to
 * stdout instead of being sent.
 *
 * Run: java -cp target/classes:$(cat target/cp.txt) stubs.account.AccountServer [port]
 * (default port 18080; the program takes the address from the system property
 * daltanix.account.na.dm, default http://127.0.0.1:18080/).
 */
public final class AccountServer {

	private static final class Account {
		String userId;
		String password;
	}

	private final HttpServer server;
	// login name (email or mobile) -> account
	private final Map<String, Account> accounts = new ConcurrentHashMap<>();
	// mobile -> last code sent
	private final Map<String, String> codes = new ConcurrentHashMap<>();
	private final AtomicInteger nextUserId = new AtomicInteger(10001);
	private final AtomicInteger nextLogId = new AtomicInteger(1);

	private AccountServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/api/v2/", this::handle);
	}

	/** Starts a stand-in on 127.0.0.1; port 0 picks a free port. */
	public static AccountServer start(int port) throws IOException {
		AccountServer s = new AccountServer(port);
		s.server.start();
		return s;
	}

	/** Base address as the client wants it, ending in "/". */
	public String getBaseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		AccountServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
		System.out.println("account stand-in listening on " + s.getBaseUrl());
	}

	private void handle(HttpExchange ex) throws IOException {
		Map<String, String> form = parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		String path = ex.getRequestURI().getPath().substring("/api/v2/".length());
		JsonObject reply;
		try {
			reply = answer(path, form);
		} catch (RuntimeException e) {
			reply = fail("请求参数错误");
		}
		byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		ex.sendResponseHeaders(200, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	private JsonObject answer(String path, Map<String, String> form) {
		switch (path) {
		case "user/login": {
			Account a = accounts.get(form.getOrDefault("username", ""));
			if (a == null || !a.password.equals(form.get("password"))) {
				return fail("用户名或密码错误");
			}
			JsonObject data = new JsonObject();
			data.addProperty("user_id", a.userId);
			data.addProperty("login_time", String.valueOf(System.currentTimeMillis() / 1000L));
			return ok(data);
		}
		case "user/get_mobile_code": {
			String mobile = form.get("mobile");
			String code = String.valueOf(100000 + (int) (Math.random() * 900000));
			codes.put(mobile, code);
			System.out.println("mobile code for " + mobile + ": " + code);
			return ok(null);
		}
		case "user/email_register":
			return register(form.get("email"), form.get("password"));
		case "user/mobile_register":
			if (!codeMatches(form)) {
				return fail("验证码错误");
			}
			return register(form.get("mobile"), form.get("password"));
		case "user/reset_password": {
			Account a = accounts.get(form.getOrDefault("mobile", ""));
			if (a == null) {
				return fail("该手机号未注册");
			}
			if (!codeMatches(form)) {
				return fail("验证码错误");
			}
			a.password = form.get("password");
			return ok(null);
		}
		case "log/boot": {
			JsonObject data = new JsonObject();
			data.addProperty("log_id", form.containsKey("id") ? form.get("id") : String.valueOf(nextLogId.getAndIncrement()));
			return ok(data);
		}
		default:
			break;
		}
		// ucenter/...: only for a logged-in user
		String userId = form.get("user_id");
		if (userId == null || !knownUser(userId)) {
			return fail("请先登录");
		}
		switch (path) {
		case "ucenter/get_credit": {
			JsonObject data = new JsonObject();
			data.addProperty("total_credit", 0);
			return ok(data);
		}
		case "ucenter/attendance_info": {
			JsonObject data = new JsonObject();
			data.addProperty("is_attendance", 0);
			data.add("total_credit", JsonNull.INSTANCE);
			return ok(data);
		}
		case "ucenter/attendance":
			return ok(null);
		case "ucenter/privilege_list": {
			// free privileges only; 1 and 2 are never listed
			JsonArray list = new JsonArray();
			for (String id : new String[] { "3", "4" }) {
				JsonObject p = new JsonObject();
				p.addProperty("privilege_id", id);
				p.addProperty("user_id", userId);
				list.add(p);
			}
			JsonObject reply = ok(null);
			reply.add("data", list);
			return reply;
		}
		case "ucenter/deduct_credit":
			return fail("积分不足");
		default:
			return fail("未知接口");
		}
	}

	private JsonObject register(String name, String password) {
		if (name == null || name.isEmpty() || password == null || password.isEmpty()) {
			return fail("请求参数错误");
		}
		Account a = new Account();
		a.userId = String.valueOf(nextUserId.getAndIncrement());
		a.password = password;
		if (accounts.putIfAbsent(name, a) != null) {
			return fail("该账号已注册");
		}
		return ok(null);
	}

	private boolean codeMatches(Map<String, String> form) {
		String code = codes.get(form.getOrDefault("mobile", ""));
		return code != null && code.equals(form.get("mobile_code"));
	}

	private boolean knownUser(String userId) {
		return accounts.values().stream().anyMatch(a -> a.userId.equals(userId));
	}

	private static JsonObject ok(JsonObject data) {
		JsonObject o = new JsonObject();
		o.addProperty("status", 0);
		o.addProperty("msg", "ok");
		if (data != null) {
			o.add("data", data);
		}
		return o;
	}

	private static JsonObject fail(String msg) {
		JsonObject o = new JsonObject();
		o.addProperty("status", 1);
		o.addProperty("msg", msg);
		return o;
	}

	private static Map<String, String> parseForm(String body) {
		Map<String, String> form = new HashMap<>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return form;
	}
}
