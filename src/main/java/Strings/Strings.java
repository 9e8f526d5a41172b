/*
 * Holds the account window's user-facing text: titles, button and tab labels, input hints,
 * validation and result messages, and privilege entries. Every field is public, static and not
 * final, so code can reassign any of them at runtime and later reads see the new text.
 */
package Strings;

/**
 * 账号部分的界面文字
 */
public final class Strings {

	// 窗口标题、页签与按钮
	public static String loginTitle = "用户登录";
	public static String loginText = "登录";
	public static String loginFormName = "账号登录";
	public static String dialogTitle = "注册与找回密码";
	public static String submitText = "提交";
	public static String submittingText = "正在提交...";
	public static String loggingIn = "正在登录...";
	public static String registerTabName = "邮箱注册";
	public static String resetTabName = "找回密码";
	public static String sendCodeText = "获取验证码";

	// 格式字符串
	public static String countdownFormat = "%d秒后重新获取";
	/**
	 * Takes one int argument, the position the slider must reach.
	 */
	public static String sliderTipFormat = "请将滑块拖动到 %d";

	// 输入框提示
	public static String usernameHint = "用户名 / 邮箱";
	public static String passwordHint = "密码";
	public static String confirmPasswordHint = "确认密码";
	public static String emailHint = "邮箱";
	public static String phoneHint = "手机号";
	public static String codeHint = "验证码";

	// 复选框与链接
	public static String autoLogin = "自动登录";
	public static String rememberPassword = "记住密码";
	public static String forgotPassword = "忘记密码？";
	public static String agreeText = "我已阅读并同意";
	public static String agreementLink = "《用户协议》";

	// 输入校验
	public static String usernameEmpty = "请输入用户名";
	public static String usernameInvalid = "用户名格式不正确";
	public static String passwordEmpty = "请输入密码";
	public static String passwordRequired = "请输入密码";
	public static String passwordInvalid = "密码须为6到25位字母、数字或符号";
	public static String passwordMismatch = "两次输入的密码不一致";
	public static String emailRequired = "请输入邮箱";
	public static String emailInvalid = "邮箱格式不正确";
	public static String phoneRequired = "请输入手机号";
	public static String phoneInvalid = "手机号格式不正确";
	public static String codeRequired = "请输入验证码";
	public static String agreeBoxMissing = "请先完成滑块验证";
	public static String agreementRequired = "请先同意用户协议";

	// 结果
	public static String networkError = "网络连接失败，请稍后再试";
	public static String serverError = "服务器返回异常，请稍后再试";
	public static String otherError = "未知错误";
	public static String registerSuccess = "注册成功，请登录";
	public static String resetSuccess = "密码已重置，请登录";
	public static String loginRequired = "请先登录";
	public static String privilegeRequired = "当前账号未开通此功能";

	// 特权（期限为一个前缀字符加天数）
	public static String privilege1Title = "高级视频输出";
	public static String privilege1Label = "ProRes、DNxHD、DNxHR、Alpha MOV 等高级视频输出";
	/**
	 * "D365" splits into prefix D and 365 days.
	 */
	public static String privilege1Timeout = "D365";
	public static String privilege2Title = "剪辑软件字幕输出";
	public static String privilege2Label = "输出 Avid、Final Cut、DaVinci 等剪辑软件字幕";
	public static String privilege2Timeout = "D365";
	public static String privilege3Title = "基础特权";
	public static String privilege3Label = "免费开通";
	public static String privilege4Title = "签到特权";
	public static String privilege4Label = "每日签到获得积分";
}
