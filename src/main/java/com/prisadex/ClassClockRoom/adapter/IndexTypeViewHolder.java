/*
 * View holder caching one row's container layout, title text and icon image for a
 * NewIndexTypeAdapter item.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class IndexTypeViewHolder {
    final NewIndexTypeAdapter adapter;
    LinearLayout layout;
    TextView title;
    ImageView icon;

    IndexTypeViewHolder(NewIndexTypeAdapter adapter) {
        this.adapter = adapter;
    }
}
