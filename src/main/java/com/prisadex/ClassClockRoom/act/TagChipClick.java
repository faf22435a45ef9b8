/*
 * Toggles a tag chip in ModifyTagActivity, using the chip's visible text as its key in the shared
 * selectedTags collection. Tapping a selected chip restores the normal style and removes it.
 * Tapping an unselected one adds it with the selected style, unless six tags are already chosen;
 * then a toast is shown and nothing changes.
 */
package com.prisadex.ClassClockRoom.act;

import android.view.View;
import android.widget.TextView;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.util.ContextUtils;

class TagChipClick implements View.OnClickListener {
    final ModifyTagActivity activity;

    TagChipClick(ModifyTagActivity activity) {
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
        // The limit is checked with ==, so selection stops at exactly six: with six chosen, a
        // seventh tap only shows the toast.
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
