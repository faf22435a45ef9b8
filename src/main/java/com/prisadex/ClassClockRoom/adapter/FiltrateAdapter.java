/*
 * Binds school entries as name labels. A label is orange on the school background when the
 * entity's flag is set, and blue with a border otherwise. The protected constructor passes a null
 * context, a null list and a zero layout id to the base adapter.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.widget.TextView;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.adapter.holder.CommonViewHolder;
import com.prisadex.ClassClockRoom.bean.SchoolInfo;
import com.prisadex.ClassClockRoom.util.ContextUtils;

public class FiltrateAdapter
        extends CommonBaseAdapter<SchoolInfo> {

    @Override
    protected void bindView(CommonViewHolder viewHolder,
            SchoolInfo t) {
        TextView tv = (TextView) viewHolder
                .findView(R.id.name);
        viewHolder.setText(R.id.name, t.getName());
        // Both branches set the text color and the background, so a recycled label never keeps the
        // other state's style.
        if (t.isFlag()) {
            tv.setTextColor(ContextUtils
                    .getColor(R.color.orange_normal_color));
            tv.setBackgroundResource(R.drawable.school_backgroup);
        } else {
            tv.setTextColor(ContextUtils
                    .getColor(R.color.custom_blue));
            tv.setBackgroundResource(R.drawable.border);
        }
    }

    protected FiltrateAdapter() {
        super(null, null, 0);
    }

}
