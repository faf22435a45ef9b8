/*
 * Dialog button handler that leaves the order-edit screen for MainActivity, passing the activity's
 * info object and a backhome marker extra, then finishing the edit page.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import com.prisadex.ClassClockRoom.util.ContextUtils;

class BackHomeClickListener implements OnClickListener {

    final OrderEditDetailActivity activity;

    BackHomeClickListener(OrderEditDetailActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
        Intent intent = new Intent(this.activity.context, MainActivity.class);
        intent.putExtra("backhome", "backhome");
        intent.putExtra("info", this.activity.info);
        // Started through ContextUtils rather than through the activity, and only afterwards is
        // the edit page finished.
        ContextUtils.startActivity(intent);
        this.activity.finishPage();
	}

}
