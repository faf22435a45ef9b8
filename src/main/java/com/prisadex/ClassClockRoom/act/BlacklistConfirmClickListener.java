/*
 * Positive-button handler of the blacklist removal dialog that closes the dialog and asks the
 * activity to remove the entry at the stored row position.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.prisadex.ClassClockRoom.bean.OrganizationBlacklistBean.DataEntity;

class BlacklistConfirmClickListener implements OnClickListener {

    final BlacklistDeleteListener owner;
    final int position;

    BlacklistConfirmClickListener(BlacklistDeleteListener blacklistDeleteListener, int i) {
        this.owner = blacklistDeleteListener;
        this.position = i;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
        // The id is looked up in dataList at click time, so position must still index the same row
        // it did when the dialog opened; the position is passed on with the id.
        this.owner.activity.removeFromBlacklist(((DataEntity) this.owner.activity.dataList.get(this.position)).getId(), this.position);
	}
}
