/*
 * Lists room devices through the generic list adapter, supplying a new DeviceCountHolder, built
 * with the adapter's context, whenever a row holder is requested.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.content.Context;

import com.prisadex.ClassClockRoom.adapter.holder.BindableHolder;
import com.prisadex.ClassClockRoom.adapter.holder.DeviceCountHolder;
import com.prisadex.ClassClockRoom.bean.RoomDevice;

import java.util.List;

public class DeviceTypeAdapter
        extends GenericListAdapter<RoomDevice> {
    public DeviceTypeAdapter(Context context,
            List<RoomDevice> list) {
        super(context, list);
    }

    @Override
    public BindableHolder<RoomDevice> createHolder() {
        return new DeviceCountHolder(context);
    }

}
