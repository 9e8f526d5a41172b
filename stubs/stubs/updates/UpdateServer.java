package stubs.updates;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the program's update server (a small working replacement, not the real one).
 * Serves on 127.0.0.1 the version page that org.daltanix.main.UpdateChecker reads
 * (/zh/version.html with daltanix-version-number=, daltanix-version-name=, release-date=,
 * release-note= lines) and the changelog page it opens (/zh/changelog.html).
 * The checker finds it through the setting "net.update.host" (default http://127.0.0.1:18765).
 * Start: java -cp target/classes stubs.updates.UpdateServer [port=18765] [versionNumber=10222] [versionName=1.0.222]
 */
public final class UpdateServer {

	private final HttpServer server;

	public UpdateServer(int port, int versionNumber, String versionName) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		String version = "<html><head><meta charset=\"UTF-8\"></head><body>\n"
				+ "<p>daltanix-version-number=" + versionNumber + "</p>\n"
				+ "<p>daltanix-version-name=" + versionName + "</p>\n"
				+ "<p>release-date=2026-12-01</p>\n"
				+ "<p>release-note=<b>本地更新服务</b>的测试版本</p>\n"
				+ "</body></html>\n";
		server.createContext("/zh/version.html", exchange -> reply(exchange, version));
		server.createContext("/zh/changelog.html", exchange -> reply(exchange,
				"<html><body><h1>DaltaNix " + versionName + "</h1></body></html>\n"));
		server.start();
	}

	/** The port actually bound (useful when 0 was asked for). */
	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private static void reply(HttpExchange exchange, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 18765;
		int number = args.length > 1 ? Integer.parseInt(args[1]) : 10222;
		String name = args.length > 2 ? args[2] : "1.0.222";
		UpdateServer s = new UpdateServer(port, number, name);
		System.out.println("update server on http://127.0.0.1:" + s.getPort() + "/zh/version.html");
	}
}
