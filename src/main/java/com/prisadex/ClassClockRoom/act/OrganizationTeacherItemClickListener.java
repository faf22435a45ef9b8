/*
 * Opens MemberDetailActivity for the tapped member of the teacher list, passing that member's id,
 * show_teacher flag, org_auth, mobile and a roster title as intent extras.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.bean.MemberBean;
import com.prisadex.ClassClockRoom.util.ContextUtils;

class OrganizationTeacherItemClickListener implements AdapterView.OnItemClickListener {
    final OrganizationTeacherListActivity activity;

    OrganizationTeacherItemClickListener(OrganizationTeacherListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With no member list loaded the tap is ignored; otherwise position is used directly as
        // the list index, so rows and memberList entries must line up one to one.
        if (this.activity.memberList != null) {
            Intent intent = new Intent(this.activity, MemberDetailActivity.class);
            String uid = ((MemberBean.DataEntity) this.activity.memberList.get(position)).getId();
            String showTeacher = ((MemberBean.DataEntity) this.activity.memberList.get(position)).getShow_teacher();
            intent.putExtra("uid", uid);
            intent.putExtra("show_teacher", showTeacher);
            intent.putExtra("org_auth", ((MemberBean.DataEntity) this.activity.memberList.get(position)).getOrg_auth());
            // The title extra comes from a string resource, not from the member.
            intent.putExtra("title", ContextUtils.getString(R.string.title_roster));
            intent.putExtra("mobile", ((MemberBean.DataEntity) this.activity.memberList.get(position)).getMobile());
            this.activity.startActivity(intent);
        }
    }
}
