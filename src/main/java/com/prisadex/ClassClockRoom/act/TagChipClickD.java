/*
 * One more copy of the TagChipClick toggle, sharing ModifyTagActivity's selectedTags with the
 * other chip listeners. All of them count toward one limit of six, so chips from different groups
 * together cannot exceed six selections.
 */
package com.prisadex.ClassClockRoom.act;

import android.view.View;
import android.widget.TextView;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.util.ContextUtils;

class TagChipClickD implements View.OnClickListener {

    final ModifyTagActivity activity;

    TagChipClickD(ModifyTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        TextView textView = (TextView) view;
        String s = textView.getText().toString();
        // Chips are matched by text, so two chips with the same label count as the same tag in
        // selectedTags.
        if (activity.selectedTags.contains(s)) {
            textView.setTextColor(ContextUtils
                    .getColor(R.color.tag_text_normal));
            textView.setBackgroundResource(R.drawable.tag_bg_normal);
            activity.selectedTags.remove(s);
            return;
        }
        if (activity.selectedTags.size() == 6) {
            ContextUtils.showToast("\u6700\u591A\u5B586\u4E2A");
            return;
        } else {
            textView.setTextColor(ContextUtils
                    .getColor(R.color.tag_text_selected));
            textView.setBackgroundResource(R.drawable.tag_bg_selected);
            activity.selectedTags.add(s);
            return;
        }
    }
}
