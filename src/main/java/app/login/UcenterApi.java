/*
 * Calls the user-center endpoints for credit, check-in, privileges and credit deduction, and
 * copies the results into the current session or PrivilegeManager. Each call goes through
 * buildPost and expects a JSON object whose status 0 means success, with results under data. While
 * a session exists, buildPost adds the signed base parameters, user_id and two hashes of the user
 * id; without a session only the caller's pairs are sent. The two openLoginClient methods build a
 * similar signed URL for a browser page and differ only in the to value.
 */
package app.login;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

final class UcenterApi extends SubtitleExporter {
    /**
     * Server msg saved when deductCredit returns FAIL; it is null until the first such failure and
     * is overwritten by each later one.
     */
    private static String lastMessage;
	/**
	 * Package-visible and mutable; the static block starts it at 1600 and flag at 1.
	 */
	static int creditLimit;
	static int flag;
    
    static {
        creditLimit = 1600;
        flag = 1;
    }
	
	private static HttpPost buildPost(String uri, List params) {
		HttpPost post = new HttpPost(Strings.Domains.get("na.dm").concat(uri));
        post.addHeader("User-Agent", 
        		new StringBuilder("Daltanix Pro 2.2.1 (")
                .append(System.getProperty("os.name")).append(" ")
                .append(System.getProperty("os.version")).append(") ")
                .append("[Java ").append(System.getProperty("java.version")).append(" ").append(System.getProperty("java.vendor")).append("]").toString());
        List queryParams = new ArrayList();
		// Session fields are added only while logged in. tokenA is the MD5 hex of the user id
		// followed by the "na.ht" value. tokenU is the SHA-1 hex of the user id, "v2" and the
		// "na.ur" value.
		if (SessionManager.getInstance().getSession() != null) {
	        String tokenA = DigestUtils.md5Hex(new StringBuilder(
	        		String.valueOf(SessionManager.getInstance().getSession().getUserId()))
	        		.append(Strings.Domains.get("na.ht")).toString());
	        String tokenU = DigestUtils.sha1Hex(new StringBuilder(
	        		String.valueOf(SessionManager.getInstance().getSession().getUserId()))
	        		.append("v2").append(Strings.Domains.get("na.ur")).toString());
	        queryParams.addAll(SubtitleExporter.buildSignedParams(658194));
			queryParams.add(new BasicNameValuePair("user_id", SessionManager.getInstance().getSession().getUserId()));
	        queryParams.add(new BasicNameValuePair("token_a", tokenA));
	        queryParams.add(new BasicNameValuePair("token_u", tokenU));
    	}
        // A null params is accepted here; the fetch methods and checkIn pass null.
        if (params != null && !params.isEmpty()) {
            queryParams.addAll(params);
        }
        try {
            post.setEntity(new UrlEncodedFormEntity(queryParams, "UTF-8"));
        }
        catch (UnsupportedEncodingException ex) {}
        return post;
	}
    
    /**
     * Builds the login_client page URL and passes it to openUrl. ta is the MD5 of the user id plus
     * the "na.ct" value, and tr is the same SHA-1 as tokenU. For user id 7 with login time 1000
     * the URL ends "?uid=7&ta=<md5>&tr=<sha1>&to=1&ts=1000". An active session is required.
     */
    static void openLoginClientTo1() {
    	StringBuilder builder = new StringBuilder(Strings.Domains.get("na.dm"));
        builder.append("home/user/login_client.html?");
        builder.append("uid=").append(SessionManager.getInstance().getSession().getUserId());
        String token1 = DigestUtils.md5Hex(new StringBuilder(
        		String.valueOf(SessionManager.getInstance().getSession().getUserId()))
        		.append(Strings.Domains.get("na.ct")).toString());
        String token2 = DigestUtils.sha1Hex(new StringBuilder(
        		String.valueOf(SessionManager.getInstance().getSession().getUserId()))
        		.append("v2").append(Strings.Domains.get("na.ur")).toString());
        builder.append("&ta=").append(token1);
        builder.append("&tr=").append(token2);
        builder.append("&to=").append(1);
        builder.append("&ts=").append(SessionManager.getInstance().getSession().getLoginTime());
        app.daltanix.DaltanixFiles.openUrl(builder.toString());
    }
    
    /**
     * Same URL as openLoginClientTo1 except for to=11.
     */
    static void openLoginClientTo11() {
    	StringBuilder builder = new StringBuilder(Strings.Domains.get("na.dm"));
        builder.append("home/user/login_client.html?");
        builder.append("uid=").append(SessionManager.getInstance().getSession().getUserId());
        String token1 = DigestUtils.md5Hex(new StringBuilder(
        		String.valueOf(SessionManager.getInstance().getSession().getUserId()))
        		.append(Strings.Domains.get("na.ct")).toString());
        String token2 = DigestUtils.sha1Hex(new StringBuilder(
        		String.valueOf(SessionManager.getInstance().getSession().getUserId()))
        		.append("v2").append(Strings.Domains.get("na.ur")).toString());
        builder.append("&ta=").append(token1);
        builder.append("&tr=").append(token2);
        builder.append("&to=").append(11);
        builder.append("&ts=").append(SessionManager.getInstance().getSession().getLoginTime());
        app.daltanix.DaltanixFiles.openUrl(builder.toString());
    }
    
    static ResultCode fetchCredit() {
        try {
            CloseableHttpResponse response = getHttpClient().execute(buildPost("api/v2/ucenter/get_credit", null));
            String rawdata = EntityUtils.toString(response.getEntity());
            JsonParser parser = new JsonParser();
            JsonObject root = parser.parse(rawdata).getAsJsonObject();
            if (root.has("status") && root.get("status").getAsInt() == 0 && root.has("data")) {
                JsonObject data = root.get("data").getAsJsonObject();
                // total_credit must be present in data; if it is absent, the failed read is
                // reported as NETERR. The value replaces the session's points.
                int remaining = data.get("total_credit").getAsInt();
                SessionManager.getInstance().getSession().setPoints(remaining);
                return ResultCode.OK;
            }
            return ResultCode.OTHER;
        }
        catch (Exception ex) {
            return ResultCode.NETERR;
        }
    }
    
    static ResultCode fetchAttendanceInfo() {
        try {
            CloseableHttpResponse response = getHttpClient().execute(buildPost("api/v2/ucenter/attendance_info", null));       	
            String rawdata = EntityUtils.toString(response.getEntity());
            JsonParser parser = new JsonParser();
            JsonObject root = parser.parse(rawdata).getAsJsonObject();
            if (root.has("status") && root.get("status").getAsInt() == 0 && root.has("data")) {
                JsonObject data = root.get("data").getAsJsonObject();
                // An is_attendance of 1 marks the session active; any other number marks it
                // inactive.
                boolean active = data.get("is_attendance").getAsInt() == 1;
                SessionManager.getInstance().getSession().setActive(active);
                // A JSON null total_credit leaves the level unchanged but still returns OK. A
                // present value goes to setLevel, not setPoints.
                if (data.get("total_credit").isJsonNull()) {
                    return ResultCode.OK;
                }
                int streak = data.get("total_credit").getAsInt();
                SessionManager.getInstance().getSession().setLevel(streak);
                return ResultCode.OK;
            }
            return ResultCode.OTHER;
        }
        catch (Exception ex) {
            return ResultCode.NETERR;
        }
    }
    
    static ResultCode checkIn() {
        try {
            CloseableHttpResponse response = getHttpClient().execute(buildPost("api/v2/ucenter/attendance", null));      
            String rawdata = EntityUtils.toString(response.getEntity());
            JsonParser parser = new JsonParser();
            JsonObject root = parser.parse(rawdata).getAsJsonObject();
            // Success needs only status 0. No data is read, and the session is marked active
            // locally.
            if (root.has("status") && root.get("status").getAsInt() == 0) {
                SessionManager.getInstance().getSession().setActive(true);
                return ResultCode.OK;
            }
            return ResultCode.OTHER;
        }
        catch (Exception ex) {
            return ResultCode.NETERR;
        }
    }
    
    static ResultCode fetchPrivileges() {
        try {
            CloseableHttpResponse response = getHttpClient().execute(buildPost("api/v2/ucenter/privilege_list", null));   
            String rawdata = EntityUtils.toString(response.getEntity());
            JsonParser parser = new JsonParser();
            JsonObject root = parser.parse(rawdata).getAsJsonObject();
            if (root.has("status") && root.get("status").getAsInt() == 0) {
                // Status 0 without data still calls refresh with null, which clears every
                // privilege's verified flag.
                if (root.has("data")) {
                	JsonArray privileges = root.get("data").getAsJsonArray();
                    PrivilegeManager.getInstance().refresh(privileges);
                } else {
                    PrivilegeManager.getInstance().refresh(null);
                }
                return ResultCode.OK;
            }
            return ResultCode.OTHER;
        }
        catch (Exception ex) {
            return ResultCode.NETERR;
        }
    }
    
    static ResultCode deductCredit(int credit, String privilege) {
    	// Only a negative credit passes this check: zero or any positive value returns OTHER with
    	// no request sent. privilege must then be a single digit from 1 to 6.
    	if (credit >= 0) return ResultCode.OTHER;
    	if (!privilege.matches("[123456]")) return ResultCode.OTHER;
    	try {
            List params = new ArrayList();
            // Privileges 5 and 6 send a credit id held in the session plus the amount; 1 to 4 send
            // credit_id "0" and no amount. Example: credit -10 with privilege "5" sends token1,
            // amount "-10" and privilege_id "5".
            if ("5".equals(privilege)) {
                params.add(new BasicNameValuePair("credit_id", SessionManager.getInstance().getSession().getToken1()));
                params.add(new BasicNameValuePair("amount", String.valueOf(credit)));
            } else if ("6".equals(privilege)) {
                params.add(new BasicNameValuePair("credit_id", SessionManager.getInstance().getSession().getToken2()));
                params.add(new BasicNameValuePair("amount", String.valueOf(credit)));
            } else {
                params.add(new BasicNameValuePair("credit_id", "0"));
            }
            params.add(new BasicNameValuePair("privilege_id", privilege));
            CloseableHttpResponse response = getHttpClient().execute(buildPost("api/v2/ucenter/deduct_credit", params));
            String rawdata = EntityUtils.toString(response.getEntity());
            
            // A body that does not start with "{" and end with "}", such as an HTML page, yields
            // SERVER before any parse is tried.
            if (!rawdata.startsWith("{") || !rawdata.endsWith("}")) {
                return ResultCode.SERVER;
            }
            JsonParser parser = new JsonParser();
            JsonObject root = parser.parse(rawdata).getAsJsonObject();
            if (root.has("status")) {
                if (root.get("status").getAsInt() == 0) {
                    if (root.has("data")) {
                        JsonObject data = root.get("data").getAsJsonObject();
                        // When data is present it must hold credit_id. The value replaces token1
                        // or token2, so the next deduction for 5 or 6 sends the new id; for 1 to 4
                        // it is read but not kept.
                        String token = data.get("credit_id").getAsString();
                        if ("5".equals(privilege)) {
                            SessionManager.getInstance().getSession().setToken1(token);
                        } else if ("6".equals(privilege)) {
                            SessionManager.getInstance().getSession().setToken2(token);
                        }
                    }
                    return ResultCode.OK;
                }
                // A non-zero status must come with msg; without it the failed read becomes NETERR.
                lastMessage = root.get("msg").getAsString();
                return ResultCode.FAIL;
            }
            return ResultCode.OTHER;
        }
        catch (Exception ex) {
            return ResultCode.NETERR;
        }
    }
    
    /**
     * Returns null until a deduction has failed.
     */
    static String getLastMessage() {
        return lastMessage;
    }
}
