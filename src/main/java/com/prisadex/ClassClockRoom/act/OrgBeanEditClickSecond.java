/*
 * Click listener with the same effect as OrgBeanEditClick: it launches ModifyTagActivity with the
 * tag title, the current organizationBean and "type" "1", using request code 1 so onActivityResult
 * sees the same code.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.Intent;
import android.view.View;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.util.ContextUtils;

class OrgBeanEditClickSecond implements View.OnClickListener {
    final MineOrganizationActivity activity;

    OrgBeanEditClickSecond(MineOrganizationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(
                activity, ModifyTagActivity.class);
        intent.putExtra("title_flag", ContextUtils
                .getString(R.string.org_tags_title));
        intent
                .putExtra("organization_bean", activity.organizationBean);
        intent.putExtra("type", "1");
        activity.startActivityForResult(intent, 1);
    }
}
