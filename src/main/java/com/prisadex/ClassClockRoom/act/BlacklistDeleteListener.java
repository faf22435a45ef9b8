/*
 * Reacts to a row index picked in the blacklist list by asking the user to confirm removal in an
 * AlertDialog; OK goes to BlacklistConfirmClickListener with that index and Cancel to
 * BlacklistCancelClickListener.
 */
package com.prisadex.ClassClockRoom.act;

import android.support.v7.app.AlertDialog.Builder;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.listener.IndexListener;

class BlacklistDeleteListener implements IndexListener {

    final OrganizationBlacklistManagementActivity activity;

    BlacklistDeleteListener(OrganizationBlacklistManagementActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onIndexSelected(int position) {
		Builder builder = new Builder(this.activity.context);
        builder.setMessage(R.string.blacklist_remove);
        // The index is captured per dialog, so each confirmation acts on the row that opened it.
        builder.setPositiveButton(android.R.string.ok, new BlacklistConfirmClickListener(this, position));
        builder.setNegativeButton(android.R.string.cancel, new BlacklistCancelClickListener(this));
        builder.show();
	}
}
