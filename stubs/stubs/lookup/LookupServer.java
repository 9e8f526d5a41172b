/*
 * Stand-in for the outside translation / dictionary service that lookup.LookupTask calls (not
 * project code). It answers on 127.0.0.1 from a word list it is given (UTF-8, one "word<TAB>meaning"
 * a line; words are matched case-insensitively):
 *   GET /query?q=<word>      -> 200 text/plain "<word>\n<meaning>", or 404 when the word is unknown
 *   GET /translate?q=<text>  -> 200 text/plain: each word of the text replaced by its meaning when
 *                               the list has it, otherwise kept; 400 when q is missing or blank
 * Run: java stubs.lookup.LookupServer <port> <wordlist>; the app reads the address from the
 * preference net.lookup.url (default http://127.0.0.1:18091/).
 */
package stubs.lookup;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public final class LookupServer {

	public static HttpServer start(int port, File wordList) throws IOException {
		Map<String, String> words = new HashMap<>();
		for (String line : Files.readAllLines(wordList.toPath(), StandardCharsets.UTF_8)) {
			int tab = line.indexOf('\t');
			if (tab > 0) words.put(line.substring(0, tab).toLowerCase(Locale.ROOT), line.substring(tab + 1));
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/query", ex -> {
			String q = param(ex);
			String m = q == null ? null : words.get(q.trim().toLowerCase(Locale.ROOT));
			send(ex, m == null ? 404 : 200, m == null ? "" : q.trim() + "\n" + m);
		});
		server.createContext("/translate", ex -> {
			String q = param(ex);
			if (q == null || q.isBlank()) {
				send(ex, 400, "");
				return;
			}
			StringBuilder sb = new StringBuilder();
			for (String w : q.trim().split("\\s+")) {
				String m = words.get(w.toLowerCase(Locale.ROOT).replaceAll("\\p{Punct}", ""));
				sb.append(m != null ? m : w).append(m != null ? "" : " ");
			}
			send(ex, 200, sb.toString().trim());
		});
		server.start();
		return server;
	}

	private static String param(HttpExchange ex) {
		String query = ex.getRequestURI().getRawQuery();
		if (query == null) return null;
		for (String p : query.split("&")) {
			if (p.startsWith("q=")) return URLDecoder.decode(p.substring(2), StandardCharsets.UTF_8);
		}
		return null;
	}

	private static void send(HttpExchange ex, int code, String text) throws IOException {
		byte[] body = text.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]), new File(args[1]));
	}
}
