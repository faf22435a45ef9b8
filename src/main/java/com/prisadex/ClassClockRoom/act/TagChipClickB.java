/*
 * Same toggle as TagChipClick for another group of chips. The chip's text is the key in
 * selectedTags: a selected chip goes back to the normal colors and leaves the set, and an
 * unselected one joins it with the selected colors while fewer than six are chosen.
 */
package com.prisadex.ClassClockRoom.act;

import android.view.View;
import android.widget.TextView;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.util.ContextUtils;

class TagChipClickB implements View.OnClickListener {
    final ModifyTagActivity activity;

    TagChipClickB(ModifyTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        TextView textView = (TextView) view;
        String s = textView.getText().toString();
        if (activity.selectedTags.contains(s)) {
            textView.setTextColor(ContextUtils
                    .getColor(R.color.tag_text_normal));
            textView.setBackgroundResource(R.drawable.tag_bg_normal);
            activity.selectedTags.remove(s);
            return;
        }
        // Example: with six tags chosen, tapping a seventh chip shows the toast and leaves its
        // style and selectedTags unchanged.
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
