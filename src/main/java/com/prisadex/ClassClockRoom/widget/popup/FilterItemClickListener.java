/*
 * Handles a tap on a filter row: it marks only the tapped SchoolLeft as selected, refreshes the
 * adapter, closes the popup and reports the position.
 */
package com.prisadex.ClassClockRoom.widget.popup;

import android.view.View;
import android.widget.AdapterView;

import com.prisadex.ClassClockRoom.bean.SchoolLeft;
import com.prisadex.ClassClockRoom.listener.IndexListener;

import java.util.List;

class FilterItemClickListener implements AdapterView.OnItemClickListener {
    final FiltratePopup popup;
    final List list;
    final IndexListener callback;

    FilterItemClickListener(FiltratePopup popup, List list, IndexListener callback) {
        this.popup = popup;
        this.list = list;
        this.callback = callback;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The list is raw, so every element must be a SchoolLeft. Every other flag is cleared so
        // exactly one row stays selected. With three items and position 1, the flags become false,
        // true, false.
        for (int i = 0; i < list.size(); i++) {
            if (i == position) {
                ((SchoolLeft) list.get(i)).setFlag(true);
            } else {
                ((SchoolLeft) list.get(i)).setFlag(false);
            }
        }

        popup.adapter.notifyDataSetChanged();
        popup.dismiss();

        // The position is reported after dismiss, so the dismiss listener has already reset the
        // filter icon.
        callback.onIndexSelected(position);
    }
}
