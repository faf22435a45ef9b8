/*
 * Opens the shared ShareDialog singleton for one classroom order when its view is clicked. It
 * fills the dialog with share type 3 and the adapter detail's name. It also passes the order's
 * start and end times through the adapter's access$6900 helper, and adds the order's video_pas,
 * id, room number and date. It then turns on the optional section and toggles the dialog.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.view.View;

import com.prisadex.ClassClockRoom.bean.Order3;
import com.prisadex.ClassClockRoom.control.share.ShareDialog;

/**
 * Keeps the adapter and order given at construction; the order's getters are only called when a
 * click arrives.
 */
class ClassroomPlaybackClickListener implements View.OnClickListener {
    final ClassroomInnerAdapter adapter;
    final Order3 order;

    ClassroomPlaybackClickListener(ClassroomInnerAdapter adapter, Order3 order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        ShareDialog.getInstance()
                .setShareType(3)
                .setContent(adapter.detail.getSname())
                .setLinkTitle(ClassroomInnerAdapter.access$6900(adapter, order.getStart_time()))
                .setLinkSummary(ClassroomInnerAdapter.access$6900(adapter, order.getEnd_time()))
                .setLinkImage(order.getVideo_pas())
                .setLinkUrl(order.getId())
                .setExtraA(order.getRoom_no())
                .setExtraB(order.getDate())
                .setShowOptional(true).toggle();
    }
}
