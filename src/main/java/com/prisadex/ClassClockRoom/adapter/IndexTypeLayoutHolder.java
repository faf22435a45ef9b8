/*
 * View holder caching one LinearLayout row, tied to its NewIndexTypeAdapter.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.widget.LinearLayout;

class IndexTypeLayoutHolder {
    final NewIndexTypeAdapter adapter;
    LinearLayout layout;

    IndexTypeLayoutHolder(NewIndexTypeAdapter adapter) {
        this.adapter = adapter;
    }
}
