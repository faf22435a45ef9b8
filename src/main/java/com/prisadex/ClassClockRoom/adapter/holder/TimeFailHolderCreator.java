/*
 * Inflates one time slot row once, then on each bind shows the item's slot text and shows the
 * check mark only when the item's flag is set.
 */
package com.prisadex.ClassClockRoom.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.bean.DataAlone;

/**
 * A row of the other time slots: the slot, and a check mark on the chosen one.
 */
public class TimeFailHolderCreator extends BindableHolder<DataAlone> {

    private TextView timeText;
    private ImageView checkView;

    public TimeFailHolderCreator(Context context) {
        super(context);
    }

    @Override
    protected View createView(Context context) {
        View view = View.inflate(context, R.layout.item_time_fail, null);
        timeText = (TextView) view.findViewById(R.id.time_fail_text);
        checkView = (ImageView) view.findViewById(R.id.time_fail_check);
        return view;
    }

    @Override
    protected void bindData() {
        DataAlone item = getData();
        timeText.setText(item.getListdata());
        // INVISIBLE rather than GONE keeps the mark's space, so the text does not shift when the
        // flag changes.
        checkView.setVisibility(item.isFlag() ? View.VISIBLE : View.INVISIBLE);
    }
}
