package com.prisadex.ClassClockRoom.adapter;

import android.content.Context;

import com.prisadex.ClassClockRoom.adapter.holder.BindableHolder;
import com.prisadex.ClassClockRoom.adapter.holder.DeviceCountHolder;
import com.prisadex.ClassClockRoom.bean.ReservationBean;

import java.util.List;

/**
 * Device rows are drawn through DeviceCountHolder. Each holder is built with this adapter's
 * context.
 */
public class DeviceTypeAdapter
        extends GenericListAdapter<ReservationBean.ReservationDevice> {
    public DeviceTypeAdapter(Context context,
            List<ReservationBean.ReservationDevice> list) {
        super(context, list);
    }

    @Override
    public BindableHolder<ReservationBean.ReservationDevice> createHolder() {
        return new DeviceCountHolder(context);
    }

}
