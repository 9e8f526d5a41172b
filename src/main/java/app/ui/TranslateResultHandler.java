/*
 * Callback for a finished translation: a normal result fills transArea, an error result goes to
 * the status label only, and translateButton is enabled in either case.
 */
package app.ui;

import translate.TranslateCallback;

/** 翻译结束结果处理 **/
final class TranslateResultHandler implements TranslateCallback {

	private TranslateDialog owner;

	TranslateResultHandler(TranslateDialog owner) {
		this.owner = owner;
	}

	public final void onResult(String result) {
		// A result starting with the error-code prefix leaves transArea's existing text untouched.
		if (!result.startsWith("错误代码:")) {
			owner.transArea.setText(result);
			owner.statusLabel.setText("翻译完成");
		} else {
			owner.statusLabel.setText(result);
		}
		owner.translateButton.setEnabled(true);
	}
}
