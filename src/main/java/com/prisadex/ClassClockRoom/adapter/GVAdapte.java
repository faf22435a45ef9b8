/*
 * Supplies StudentTypeHolder as the row holder for a generic list of student types; the only
 * constructor is protected and passes a null context and list.
 */
package com.prisadex.ClassClockRoom.adapter;

import com.prisadex.ClassClockRoom.adapter.holder.BindableHolder;
import com.prisadex.ClassClockRoom.adapter.holder.StudentTypeHolder;
import com.prisadex.ClassClockRoom.bean.StudentType;

public class GVAdapte extends GenericListAdapter<StudentType> {
    @Override
    public BindableHolder<StudentType> createHolder() {
        return new StudentTypeHolder(context);
    }

    protected GVAdapte() {
        super(null, null);
    }
}
