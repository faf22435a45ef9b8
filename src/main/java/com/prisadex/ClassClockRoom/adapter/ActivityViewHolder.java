/*
 * Keeps the image, title and time views of one activity row together with the adapter that owns
 * it. The view fields are filled after construction, not by the constructor.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of an activity row.
 */
class ActivityViewHolder {

    final InteractionActivitlyAdapter adapter;

    ImageView image;
    TextView title;
    TextView time;

    ActivityViewHolder(InteractionActivitlyAdapter adapter) {
        this.adapter = adapter;
    }
}
