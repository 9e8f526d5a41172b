/*
 * Callback that puts a finished query's result text into referenceArea, reports completion in the
 * status label and enables lookupButton again.
 */
package app.ui;

import translate.TranslateCallback;

/** 查询结束显示结果 **/
final class QueryResultHandler implements TranslateCallback {

	private TranslateDialog owner;

	QueryResultHandler(TranslateDialog owner) {
		this.owner = owner;
	}

	public final void onResult(String result) {
		owner.referenceArea.setText(result);
		owner.statusLabel.setText("查询完成");
		owner.lookupButton.setEnabled(true);
	}
}
