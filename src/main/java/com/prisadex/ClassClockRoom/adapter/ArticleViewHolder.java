/*
 * Keeps the image and title views of one liked-article row together with the adapter that owns it.
 * The view fields are filled after construction.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of a liked-article row.
 */
class ArticleViewHolder {

    final PraiseAdapter adapter;

    ImageView image;
    TextView title;

    ArticleViewHolder(PraiseAdapter adapter) {
        this.adapter = adapter;
    }
}
