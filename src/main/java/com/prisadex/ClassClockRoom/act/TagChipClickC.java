/*
 * Another copy of the TagChipClick toggle. The tapped chip's text is looked up in selectedTags. If
 * it is present the chip is restyled as normal and removed. Otherwise it is added and restyled as
 * selected, unless selectedTags already holds six.
 */
package com.prisadex.ClassClockRoom.act;

import android.view.View;
import android.widget.TextView;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.util.ContextUtils;

class TagChipClickC implements View.OnClickListener {
    final ModifyTagActivity activity;

    TagChipClickC(ModifyTagActivity activity) {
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
        // Deselecting is checked first, so a tap can always remove a tag even when six are chosen;
        // only additions are blocked at six.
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
