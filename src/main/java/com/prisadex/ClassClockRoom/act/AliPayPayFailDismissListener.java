/*
 * Dialog button handler that only dismisses the dialog it belongs to, whichever button was
 * pressed, and changes nothing on the page.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.DialogInterface;

class AliPayPayFailDismissListener implements DialogInterface.OnClickListener {
	
	private final AliPay_PayFailActivity activity;
	
	AliPayPayFailDismissListener(AliPay_PayFailActivity activity) {
		this.activity = activity;
	}
	
	@Override public void onClick(DialogInterface dialog, int which) {
		//关闭对话框
		dialog.dismiss();
	}
	
}
