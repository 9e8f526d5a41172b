/*
 * Sends translate and query requests as HTTP GETs to the configured base URL plus the path, with
 * the text in a q parameter, on a new thread per call. The body of a 200 reply, or a "错误代码:"
 * string built from the status code or the exception message, goes to the callback on the event
 * dispatch thread. setCallback must be called before a result arrives. Overlapping requests can
 * complete in any order.
 */
package lookup;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.swing.SwingUtilities;

import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

import Settings.Settings;
import translate.TranslateCallback;

/**
 * 在线查词与整句翻译。服务地址来自偏好设置 net.lookup.url；请求在后台线程里进行，结果在事件线程交给回调。
 */
public final class LookupTask {

	private TranslateCallback callback;

	public void setCallback(TranslateCallback callback) {
		this.callback = callback;
	}

	/** 翻译文本 **/
	public void start(String text) {
		request("translate", text);
	}

	/** 查询词条 **/
	public void startQuery(String word) {
		request("query", word);
	}

	private void request(final String path, final String text) {
		new Thread(() -> {
			String result;
			// A fresh client per request, closed by try-with-resources once the reply has been
			// read.
			try (CloseableHttpClient client = HttpClients.createDefault()) {
				// The base URL and path are joined by plain concatenation, so the base needs its
				// trailing slash.
				HttpGet get = new HttpGet(new URIBuilder(Settings.prefs.get("net.lookup.url", "http://127.0.0.1:18091/") + path)
						.addParameter("q", text).build());
				try (CloseableHttpResponse response = client.execute(get)) {
					int code = response.getStatusLine().getStatusCode();
					// A reply with no entity is treated as an empty body.
					String body = response.getEntity() == null ? "" : EntityUtils.toString(response.getEntity(), StandardCharsets.UTF_8);
					result = code == 200 ? body : "错误代码:" + code;
				}
			} catch (IOException | java.net.URISyntaxException e) {
				result = "错误代码:" + e.getMessage();
			}
			// Copied to a final local because result is assigned in several branches and a lambda
			// can capture only effectively final values.
			final String r = result;
			SwingUtilities.invokeLater(() -> callback.onResult(r));
		}).start();
	}
}
