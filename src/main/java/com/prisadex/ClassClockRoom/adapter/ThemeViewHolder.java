/*
 * Stores references only; the final adapter field ties each holder to one PraiseAdapter.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of a liked-theme row.
 */
class ThemeViewHolder {

    final PraiseAdapter adapter;

    ImageView image;
    TextView title;
    TextView time;

    /**
     * View fields start null.
     */
    ThemeViewHolder(PraiseAdapter adapter) {
        this.adapter = adapter;
    }
}
