/*
 * Opens a web page for a tapped row of the PersonMineActivitlyActivity list, passing the entry's
 * URL and title to Common_Show_WebPage_Activity.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.common.Common_Show_WebPage_Activity;
import com.prisadex.ClassClockRoom.bean.ActivityDetial;
import com.prisadex.ClassClockRoom.util.ContextUtils;

/**
 * A tap on an activity opens its page. The list's header and footer rows hold no activity.
 */
class ActivityItemClickListener implements AdapterView.OnItemClickListener {

    final PersonMineActivitlyActivity activity;

    ActivityItemClickListener(PersonMineActivitlyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Asking the parent rather than the adapter lets the list map the position past any header
        // rows. A header or footer row yields something that is not an ActivityDetial, or null,
        // and the instanceof test skips both.
        Object item = parent.getItemAtPosition(position);
        if (item instanceof ActivityDetial) {
            ActivityDetial detail = (ActivityDetial) item;
            Intent intent = new Intent(activity, Common_Show_WebPage_Activity.class);
            // The URL goes under a key taken from a string resource, while the title uses the
            // literal key param_string_title.
            intent.putExtra(ContextUtils.getString(R.string.content_url), detail.getUrl());
            intent.putExtra("param_string_title", detail.getTitle());
            activity.startActivity(intent);
        }
    }
}
