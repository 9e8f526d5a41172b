/*
 * Base for the account API classes. One HttpClient, created when the class loads, is shared by all
 * callers. Each request's parameter list begins with app_id and a Unix timestamp in seconds.
 */
package app.login;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.message.BasicNameValuePair;

import Settings.Settings;

/**
 * 账号接口的公共部分：共用的 HTTP 客户端、每个请求开头的应用参数、本机标识
 */
abstract class SubtitleExporter {
	private static final CloseableHttpClient httpClient = HttpClients.createDefault();

	static CloseableHttpClient getHttpClient() {
		return httpClient;
	}

	/**
	 * 请求开头的应用参数；返回的列表可以继续添加
	 */
	static List buildSignedParams(int appId) {
		List params = new ArrayList();
		params.add(new BasicNameValuePair("app_id", String.valueOf(appId)));
		params.add(new BasicNameValuePair("timestamp", String.valueOf(System.currentTimeMillis() / 1000L)));
		return params;
	}

	/**
	 * 本机标识（安装编号）
	 */
	static String getSerialNumber2() {
		return String.valueOf(Settings.getInstallId());
	}
}
