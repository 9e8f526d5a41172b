/*
 * Callback that shows a lookup result in the dialog's status label, prefixed with a fixed label,
 * and sets lookupButton enabled again.
 */
package app.ui;

import translate.TranslateCallback;

/** 显示查询结果 **/
final class QueryResultDisplay implements TranslateCallback {

	private TranslateDialog owner;

	QueryResultDisplay(TranslateDialog owner) {
		this.owner = owner;
	}

	public final void onResult(String entry) {
		owner.statusLabel.setText("查询结果：" + entry);
		owner.lookupButton.setEnabled(true);
	}
}
