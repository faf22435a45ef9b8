/*
 * Wraps a text in a SpannableString and, when the part occurs in it, gives only its first
 * occurrence a colour span from a colour resource and optionally a bold span. setBold and
 * setHighlight return the builder for chaining and take effect only if called before build.
 */
package com.prisadex.ClassClockRoom.util;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

/**
 * Builds a text whose first occurrence of a part is drawn in a colour, and bold if asked.
 */
public class HighlightTextBuilder {

    private final Context context;
    private final String text;
    private final String part;
    private final int colorResId;
    private boolean bold;
    private boolean highlight = true;

    public HighlightTextBuilder(Context context, String text, String part, int colorResId) {
        this.context = context;
        // A null text becomes empty, so indexOf and the spannable never see null.
        this.text = text == null ? "" : text;
        this.part = part;
        this.colorResId = colorResId;
    }

    public HighlightTextBuilder setBold(boolean bold) {
        this.bold = bold;
        return this;
    }

    public HighlightTextBuilder setHighlight(boolean highlight) {
        this.highlight = highlight;
        return this;
    }

    public CharSequence build() {
        SpannableString spannable = new SpannableString(text);
        // For example, text "共3节课" with part "3" gives start 1 and end 2; a null or absent part
        // returns the text unstyled.
        int start = part == null ? -1 : text.indexOf(part);
        if (start < 0) {
            return spannable;
        }
        int end = start + part.length();
        // highlight starts true and bold starts false, so by default only the colour is applied.
        if (highlight) {
            spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(colorResId)),
                    start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (bold) {
            spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
