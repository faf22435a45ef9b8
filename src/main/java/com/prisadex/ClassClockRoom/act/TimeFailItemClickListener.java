/*
 * Makes the time-failure list single-choice: tapping a row sets that row's flag to true and clears
 * every other flag.
 */
package com.prisadex.ClassClockRoom.act;

import android.view.View;
import android.widget.AdapterView;

class TimeFailItemClickListener implements AdapterView.OnItemClickListener {

    final ReservationTimeFailActivity activity;

    TimeFailItemClickListener(ReservationTimeFailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // 单选：只有被点击的一项为选中
        for (int m = 0; m < activity.timeList.size(); m++) {
            if (m == i) {
                activity.timeList.get(m).setFlag(true);
            } else {
                activity.timeList.get(m).setFlag(false);
            }
        }
        // The adapter is refreshed after all flags change so the rows redraw their selection
        // state.
        activity.timeAdapter.notifyDataSetChanged();
    }
}
