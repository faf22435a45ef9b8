/*
 * Negative-button handler for the blacklist removal dialog: it cancels the dialog and sends no
 * request; the owner reference is held but not read here.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class BlacklistCancelClickListener implements OnClickListener {

    final BlacklistDeleteListener owner;

    BlacklistCancelClickListener(BlacklistDeleteListener blacklistDeleteListener) {
        this.owner = blacklistDeleteListener;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
