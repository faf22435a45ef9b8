/*
 * Click handler that calls showMore on its NewIndexTypeAdapter whenever the view it is attached to
 * is tapped.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.view.View;

class IndexTypeMoreClickListener implements View.OnClickListener {
    final NewIndexTypeAdapter adapter;

    IndexTypeMoreClickListener(NewIndexTypeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.showMore();
    }
}
