/*
 * Opens ModifyTagActivity to edit tags, passing a title string resource, the activity's
 * organizationBean and a "type" of "1". It starts with request code 1, so the result returns to
 * MineOrganizationActivity's onActivityResult under that code.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.Intent;
import android.view.View;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.util.ContextUtils;

class OrgBeanEditClick implements View.OnClickListener {
    final MineOrganizationActivity activity;

    OrgBeanEditClick(MineOrganizationActivity activity) {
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
