/*
 * View holder caching a single TextView label, tied to its NewIndexTypeAdapter.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.widget.TextView;

class IndexTypeTextHolder {
    final NewIndexTypeAdapter adapter;
    TextView label;

    IndexTypeTextHolder(NewIndexTypeAdapter adapter) {
        this.adapter = adapter;
    }
}
