/*
 * Confirm handler for the reservation-failure dialog of ReservationDateLittleActivity. It passes
 * the failure to handleReservationFail, then rebuilds selectedDates from previousDates and caches
 * the failure and device data. It clears addedDates, restores timeMap from cachedTimeMap when that
 * cache holds entries, and refreshes through updateSelectedDates with currentDates.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.DialogInterface;

import com.prisadex.ClassClockRoom.bean.DeviceTypeFull;
import com.prisadex.ClassClockRoom.bean.ReservationFail;

class LittleReservationConfirmListener implements DialogInterface.OnClickListener {

    final ReservationDateLittleActivity activity;
    final ReservationFail fail;
    final DeviceTypeFull full;

    LittleReservationConfirmListener(ReservationDateLittleActivity activity, ReservationFail fail, DeviceTypeFull full) {
        this.activity = activity;
        this.fail = fail;
        this.full = full;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.handleReservationFail(fail, full);

        // 之前的数据,先取出上一次选择存在的数据，存到新的集合。保存新数据
        for (int j = 0; j < activity.previousDates.size(); j++) {
            if (activity.currentDates.contains(activity.previousDates.get(j)) && activity.selectedDates.contains(activity.previousDates.get(j))) {
                activity.selectedDates.remove(activity.previousDates.get(j));
            } else {
                if(!activity.selectedDates.contains(activity.previousDates.get(j))) {
                    activity.selectedDates.add(activity.previousDates.get(j));
                }
            }
        }
        // 缓存失败信息
        activity.cachedFail = fail;
        activity.cachedDeviceFull = full;
        activity.addedDates.clear();
        // A null or empty cache leaves timeMap as it is.
        if (activity.cachedTimeMap != null && activity.cachedTimeMap.size() > 0) {
            activity.timeMap.clear();
            activity.timeMap.putAll(activity.cachedTimeMap);
        }
        activity.updateSelectedDates(null, activity.currentDates);
    }
}
