/*
 * Supplies contact entries to the generic list adapter, making each row holder a
 * ShopcartContactHolderCreator built with the base class's context.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.content.Context;

import com.prisadex.ClassClockRoom.adapter.holder.BindableHolder;
import com.prisadex.ClassClockRoom.adapter.holder.ShopcartContactHolderCreator;
import com.prisadex.ClassClockRoom.bean.ContactBean;

import java.util.List;

public class ShopcartContactAdapter extends GenericListAdapter<ContactBean.Data> {

	public ShopcartContactAdapter(Context context, List<ContactBean.Data> contacts){
		super(context, contacts);
	}
	
	@Override
	public BindableHolder<ContactBean.Data> createHolder() {
		// Each call returns a new holder.
		BindableHolder<ContactBean.Data> temp = new ShopcartContactHolderCreator(context);
		return temp;
	}

}
