/*
 * Dialog button handler that passes the stored failure details and device-type data to
 * ReservationActivity.handleReservationFail when pressed. Unlike the little-screen confirm
 * listener, it changes no date state.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.DialogInterface;

import com.prisadex.ClassClockRoom.bean.DeviceTypeFull;
import com.prisadex.ClassClockRoom.bean.ReservationFail;

class ReservationFailRetryListener implements DialogInterface.OnClickListener {

    final ReservationActivity activity;
    final DeviceTypeFull full;
    final ReservationFail fail;

    ReservationFailRetryListener(ReservationActivity activity, ReservationFail fail, DeviceTypeFull full) {
        this.activity = activity;
        this.fail = fail;
        this.full = full;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.handleReservationFail(fail, full);
    }
}
