/*
 * Sends a periodic boot report to the server and keeps the id the server returns. buildPost joins
 * the domain value stored under "na.dm" with the path and sets a User-Agent built from OS and Java
 * system properties. It then form-encodes the parameters from buildSignedParams, followed by the
 * caller's pairs. Until logId is set, sendBootLog describes the machine; after that it sends only
 * the id, plus the user id and login time while a session exists. startBootLogThread starts a
 * BootLogThread, whose loop calls sendBootLog.
 */
package app.login;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

import oshi.SystemInfo;

import uk.co.caprica.vlcj.runtime.RuntimeUtil;

public final class BootLogApi extends SubtitleExporter {
    /**
     * Server-issued id shared by every call. It stays null until a successful reply carries
     * log_id, and it decides which parameter set sendBootLog sends.
     */
    private static String logId = null;
    
    private static HttpPost buildPost(String uri, List params) {
		HttpPost post = new HttpPost(Strings.Domains.get("na.dm").concat(uri));
        post.addHeader("User-Agent",
                new StringBuilder("Daltanix Pro Pro 2.2.1 (")
                .append(System.getProperty("os.name")).append(" ")
                .append(System.getProperty("os.version")).append(") ")
                .append("[Java ").append(System.getProperty("java.version")).append(" ").append(System.getProperty("java.vendor")).append("]").toString());
		// The signed base parameters come first and the caller's pairs are appended after them.
		// params must be non-null, because isEmpty is called on it.
		List queryParams = buildSignedParams(658194);
        if (!params.isEmpty()) {
            queryParams.addAll(params);
        }
        try {
            post.setEntity(new UrlEncodedFormEntity(queryParams, "UTF-8"));
        }
        catch (UnsupportedEncodingException ex) {}
        return post;
	}

	static ResultCode sendBootLog() {
        try {
            List params = new ArrayList();
            // Until the server has returned a log_id, hardware and system details are sent in
            // place of an id.
            if (BootLogApi.logId == null) {
                params.add(new BasicNameValuePair("cv", "Pro 2.2.1"));
                params.add(new BasicNameValuePair("hwi", SubtitleExporter.getSerialNumber2()));
                // On macOS the baseboard and processor lookups are skipped and "-" is sent in
                // their place.
                params.add(new BasicNameValuePair("hwb", RuntimeUtil.isMac() ? "-" : new SystemInfo().getHardware().getComputerSystem().getBaseboard().getSerialNumber()));
                params.add(new BasicNameValuePair("hwc", RuntimeUtil.isMac() ? "-" : new SystemInfo().getHardware().getProcessor().getProcessorID()));
                // Example: os.name "Linux", os.version "5.15", os.arch "amd64", Java "17.0.2" and
                // vendor "V" give "Linux-5.15-amd64 (Java 17.0.2 V)".
                params.add(new BasicNameValuePair("si", new StringBuilder(String.valueOf(System.getProperty("os.name")))
                        .append("-").append(System.getProperty("os.version")).append("-").append(System.getProperty("os.arch")).append(" ")
                        .append("(Java ").append(System.getProperty("java.version")).append(" ").append(System.getProperty("java.vendor")).append(")").toString()));
            }
            else {
                params.add(new BasicNameValuePair("id", BootLogApi.logId));
            }
            if (SessionManager.getInstance().getSession() != null) {
                params.add(new BasicNameValuePair("uid", SessionManager.getInstance().getSession().getUserId()));
                params.add(new BasicNameValuePair("lt", new StringBuilder(String.valueOf(SessionManager.getInstance().getSession().getLoginTime())).toString()));
            }
            CloseableHttpResponse response = getHttpClient().execute(buildPost("api/v2/log/boot", params));
            String rawdata =  EntityUtils.toString(response.getEntity());
            JsonParser parser = new JsonParser();
            JsonObject root = parser.parse(rawdata).getAsJsonObject();
            // OK needs both status 0 and a data object; a reply missing either gives OTHER. Any
            // exception, including a body that is not JSON, gives NETERR.
            if (root.has("status") && root.get("status").getAsInt() == 0 && root.has("data")) {
                JsonObject data = root.get("data").getAsJsonObject();
                if (data.has("log_id")) {
                    BootLogApi.logId = data.get("log_id").getAsString();
                }
                // The presence of an expired key logs the session out whatever its value, and the
                // call still returns OK.
                if (data.has("expired")) {
                    SessionManager.getInstance().logout();
                }
                return ResultCode.OK;
            }
            return ResultCode.OTHER;
        }
        catch (Exception ex) {
            return ResultCode.NETERR;
        }
    }
    
	public static void startBootLogThread() {
        new BootLogThread().start();
    }
}
