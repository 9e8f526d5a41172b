/*
 * Sends account requests to the server and turns each reply into a ResultCode: mobile code,
 * password login, email or mobile registration, and password reset. Each request goes through
 * buildPost, which starts from buildSignedParams and appends the caller's pairs. A body not
 * wrapped in braces gives SERVER, status 0 gives OK, another status stores msg in lastMessage and
 * gives FAIL, and a missing status gives OTHER. Any exception gives NETERR. statusOf holds that
 * check for resetPassword, and the other methods repeat it inline. A successful login also saves
 * the credentials and installs a new Session built from the reply's data.
 */
package app.login;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

final class UserApi extends SubtitleExporter {
    private static String lastMessage;
	
    private static HttpPost buildPost(String uri, List params) {
		HttpPost post = new HttpPost(Strings.Domains.get("na.dm").concat(uri));
        post.addHeader("User-Agent", 
        		new StringBuilder("Daltanix Pro Pro 2.2.1 (")
                .append(System.getProperty("os.name")).append(" ")
                .append(System.getProperty("os.version")).append(") ")
                .append("[Java ").append(System.getProperty("java.version")).append(" ").append(System.getProperty("java.vendor")).append("]").toString());
		// params must be non-null, since isEmpty is called on it; every caller here passes a list.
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
	
    //答复的status为0时成功，否则记下msg
    private static ResultCode statusOf(HttpResponse response) throws IOException {
        String rawdata = EntityUtils.toString(response.getEntity());
        
        // A body such as "ok" or an HTML error page fails this test and gives SERVER without
        // parsing.
        if (!rawdata.startsWith("{") || !rawdata.endsWith("}")) {
            return ResultCode.SERVER;
        }
        JsonObject root = new JsonParser().parse(rawdata).getAsJsonObject();
        if (root.has("status")) {
            if (root.get("status").getAsInt() == 0) {
                return ResultCode.OK;
            }
            lastMessage = root.get("msg").getAsString();
            return ResultCode.FAIL;
        }
        return ResultCode.OTHER;
    }
	
	static ResultCode sendMobileCode(String username, CodeType type) {
        try {
            List params = new ArrayList();
            // Only REG adds type "1"; LOGIN matches no case and sends no type field. A null type
            // throws in the switch and gives NETERR.
            switch (type) {
                case REG:
                    params.add(new BasicNameValuePair("type", "1"));
                    break;
            }
            // The username argument is sent as the mobile number.
            params.add(new BasicNameValuePair("mobile", username));
            CloseableHttpResponse response = getHttpClient().execute(buildPost("api/v2/user/get_mobile_code", params));
            String rawdata = EntityUtils.toString(response.getEntity());
            
            if (!rawdata.startsWith("{") || !rawdata.endsWith("}")) {
                return ResultCode.SERVER;
            }
            JsonParser parser = new JsonParser();
            JsonObject root = parser.parse(rawdata).getAsJsonObject();
            if (root.has("status")) {
                if (root.get("status").getAsInt() == 0) {
                    return ResultCode.OK;
                }
                lastMessage = root.get("msg").getAsString();
                return ResultCode.FAIL;
            }
            return ResultCode.OTHER;
        }
        catch (Exception ex) {
            return ResultCode.NETERR;
        }
    }
    
    static ResultCode login(LoginSaver loginSaver) {
        try {
            List params = new ArrayList();
            params.add(new BasicNameValuePair("login_type", "2"));
            // loginSaver must be a PasswordCredentials; any other subclass fails the cast and the
            // call returns NETERR.
            params.add(new BasicNameValuePair("username", ((PasswordCredentials)loginSaver).getUsername()));
            params.add(new BasicNameValuePair("password", ((PasswordCredentials)loginSaver).getPassword()));
            CloseableHttpResponse response = getHttpClient().execute(buildPost("api/v2/user/login", params));   
            String rawdata = EntityUtils.toString(response.getEntity());
            
            if (!rawdata.startsWith("{") || !rawdata.endsWith("}")) {
                return ResultCode.SERVER;
            }
            JsonParser parser = new JsonParser();
            JsonObject root = parser.parse(rawdata).getAsJsonObject();
            if (root.has("status")) {
                if (root.get("status").getAsInt() == 0) {
                    // Credentials are saved before the session is built, and saveLogin's boolean
                    // is not checked, so a failed save still leads to OK.
                    loginSaver.saveLogin();
                    // Status 0 also needs a data object; without one the call returns NETERR even
                    // though the credentials were already saved.
                    JsonObject userinfo = root.get("data").getAsJsonObject();
                    SessionManager.getInstance().setSession(new Session(userinfo));
                    return ResultCode.OK;
                }
                lastMessage = root.get("msg").getAsString();
                return ResultCode.FAIL;
            }
            return ResultCode.OTHER;
        }
        catch (Exception ex) {
            return ResultCode.NETERR;
        }
    }
    
    static ResultCode register(Option option) {
        try {
            HttpResponse response = null;
            List params = new ArrayList();
            // NamedValue registers by email, sending its name and value. TripleValue registers by
            // mobile: first is the number, third the code and second the password. For any other
            // Option, response stays null, and the call ends in NETERR when the entity is read.
            if (option instanceof NamedValue) {
                params.add(new BasicNameValuePair("register_type", "2"));
                params.add(new BasicNameValuePair("email", ((NamedValue)option).getName()));
                params.add(new BasicNameValuePair("password", ((NamedValue)option).getValue()));
                response = getHttpClient().execute(buildPost("api/v2/user/email_register", params));
            } else if (option instanceof TripleValue) {
                params.add(new BasicNameValuePair("register_type", "1"));
                params.add(new BasicNameValuePair("mobile", ((TripleValue)option).getFirst()));
                params.add(new BasicNameValuePair("mobile_code", ((TripleValue)option).getThird()));
                params.add(new BasicNameValuePair("password", ((TripleValue)option).getSecond()));
                response = getHttpClient().execute(buildPost("api/v2/user/mobile_register", params));
            }
            String rawdata = EntityUtils.toString(response.getEntity());
            
            if (!rawdata.startsWith("{") || !rawdata.endsWith("}")) {
                return ResultCode.SERVER;
            }
            JsonParser parser = new JsonParser();
            JsonObject root = parser.parse(rawdata).getAsJsonObject();
            if (root.has("status")) {
                if (root.get("status").getAsInt() == 0) {
                    return ResultCode.OK;
                }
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
     * Uses the same field mapping as mobile registration, with second as the new password;
     * statusOf turns the reply into the result.
     */
    static ResultCode resetPassword(TripleValue value) {
        try {
            List params = new ArrayList();
            params.add(new BasicNameValuePair("mobile", value.getFirst()));
            params.add(new BasicNameValuePair("mobile_code", value.getThird()));
            params.add(new BasicNameValuePair("password", value.getSecond()));
            CloseableHttpResponse response = getHttpClient().execute(buildPost("api/v2/user/reset_password", params));
            return statusOf(response);
        }
        catch (Exception ex) {
            return ResultCode.NETERR;
        }
    }
    
    /**
     * Holds the msg from the latest FAIL of any method in this class, not from a particular
     * request.
     */
    static String getLastMessage() {
        return lastMessage;
    }
}
