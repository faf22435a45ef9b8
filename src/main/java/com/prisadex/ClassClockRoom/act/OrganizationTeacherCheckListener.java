/*
 * Single-selection handler for the teacher list: choosing an index records it on the activity and
 * marks only that member as checked.
 */
package com.prisadex.ClassClockRoom.act;

import com.prisadex.ClassClockRoom.listener.IndexListener;
import com.prisadex.ClassClockRoom.bean.MemberBean;

class OrganizationTeacherCheckListener implements IndexListener {
    final OrganizationTeacherListActivity activity;

    OrganizationTeacherCheckListener(OrganizationTeacherListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexSelected(int index) {
        this.activity.selectedIndex = index;
        int i = 0;
        // Every member is rewritten, so an earlier check is cleared; an index outside the list
        // leaves no member checked while selectedIndex still takes it.
        while (i < this.activity.memberList.size()) {
            if (i == index) {
                ((MemberBean.DataEntity) this.activity.memberList.get(i)).setCheck(true);
            } else {
                ((MemberBean.DataEntity) this.activity.memberList.get(i)).setCheck(false);
            }
            i++;
        }
        this.activity.adapter.notifyDataSetChanged();
    }
}
