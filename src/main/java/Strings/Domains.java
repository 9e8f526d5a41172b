package Strings;

/**
 * 账号服务的地址与参数。取值来自系统属性 daltanix.account.&lt;键&gt;，
 * 未设置时服务地址指向本机的替身服务（stubs/stubs/account/AccountServer）。
 */
public final class Domains {

	/**
	 * @param key na.dm 服务地址（以 / 结尾），na.ht、na.ct、na.ur 令牌参数
	 */
	public static String get(String key) {
		// The property name is "daltanix.account." plus the key. Only "na.dm" has a non-empty
		// fallback, and every other unset key yields "".
		return System.getProperty("daltanix.account." + key, "na.dm".equals(key) ? "http://127.0.0.1:18080/" : "");
	}
}
