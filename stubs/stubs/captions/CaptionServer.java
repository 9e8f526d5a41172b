/*
 * Stand-in for the outside caption service that app.ui.CaptionFetchDialog calls (not project code).
 * It serves captions from files it is given, on 127.0.0.1:
 *   <dir>/<videoId>/title.txt         the video title (optional)
 *   <dir>/<videoId>/<language>.txt    one caption text per language
 * GET /v1/captions/<videoId>                 -> {"meta":{"code":200},"response":{"captions":{"title":..,
 *                                               "available_captions":[{"language":..,"caption_content_url":..}]}}}
 * GET /v1/caption_content/<videoId>/<lang>   -> {"meta":{"code":200},"contents":{"content":..}}
 * Anything unknown answers {"meta":{"code":404}}. The api-key query parameter is ignored.
 * Run: java stubs.captions.CaptionServer <port> <dir>; the app reads the address from the
 * preference net.captions.url (default http://127.0.0.1:18092/).
 */
package stubs.captions;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public final class CaptionServer {

	public static HttpServer start(int port, File dir) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/v1/", ex -> answer(ex, dir, server.getAddress().getPort()));
		server.start();
		return server;
	}

	private static void answer(HttpExchange ex, File dir, int port) throws IOException {
		String[] parts = ex.getRequestURI().getPath().split("/");
		JsonObject root = new JsonObject();
		JsonObject meta = new JsonObject();
		meta.addProperty("code", 404);
		root.add("meta", meta);
		if (parts.length == 4 && parts[2].equals("captions") && new File(dir, parts[3]).isDirectory()) {
			File video = new File(dir, parts[3]);
			JsonObject captions = new JsonObject();
			File title = new File(video, "title.txt");
			captions.addProperty("title", title.exists() ? read(title).trim() : parts[3]);
			JsonArray list = new JsonArray();
			File[] files = video.listFiles((d, n) -> n.endsWith(".txt") && !n.equals("title.txt"));
			java.util.Arrays.sort(files);
			for (File f : files) {
				String lang = f.getName().substring(0, f.getName().length() - 4);
				JsonObject c = new JsonObject();
				c.addProperty("language", lang);
				c.addProperty("caption_content_url", "http://127.0.0.1:" + port + "/v1/caption_content/" + parts[3] + "/" + lang);
				list.add(c);
			}
			captions.add("available_captions", list);
			JsonObject response = new JsonObject();
			response.add("captions", captions);
			root.add("response", response);
			meta.addProperty("code", 200);
		} else if (parts.length == 5 && parts[2].equals("caption_content") && new File(dir, parts[3] + "/" + parts[4] + ".txt").isFile()) {
			JsonObject contents = new JsonObject();
			contents.addProperty("content", read(new File(dir, parts[3] + "/" + parts[4] + ".txt")));
			root.add("contents", contents);
			meta.addProperty("code", 200);
		}
		byte[] body = root.toString().getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		ex.sendResponseHeaders(200, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	private static String read(File f) throws IOException {
		return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
	}

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]), new File(args[1]));
	}
}
