/*
 * Supplies DataAlone rows to the generic list adapter and builds each row holder as a
 * TimeFailHolderCreator with the context held by the base class.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.content.Context;

import com.prisadex.ClassClockRoom.adapter.holder.BindableHolder;
import com.prisadex.ClassClockRoom.adapter.holder.TimeFailHolderCreator;
import com.prisadex.ClassClockRoom.bean.DataAlone;

import java.util.List;

public class TimeFailAdapter extends GenericListAdapter<DataAlone> {

    public TimeFailAdapter(Context context, List<DataAlone> data) {
        super(context, data);
    }

    @Override
    protected BindableHolder<DataAlone> createHolder() {
        // Each call makes a new holder.
        BindableHolder<DataAlone> holder =
                new TimeFailHolderCreator(context);
        return holder;
    }
}
