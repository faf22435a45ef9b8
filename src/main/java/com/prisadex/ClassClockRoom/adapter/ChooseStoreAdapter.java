/*
 * Lists stores through CommonBaseAdapter's convert hook and marks the one whose sid equals the sid
 * given at construction.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.content.Context;
import android.view.View;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.adapter.holder.CommonViewHolder;
import com.prisadex.ClassClockRoom.bean.ChooseStoreBean;

import java.util.List;

/**
 * Store rows to choose from; the store chosen before carries a check mark.
 */
public class ChooseStoreAdapter extends CommonBaseAdapter<ChooseStoreBean.DataEntity> {

	private final String chosenSid;

	public ChooseStoreAdapter(Context context, List<ChooseStoreBean.DataEntity> stores, int layoutId, String chosenSid) {
		super(context, stores, layoutId);
		this.chosenSid = chosenSid;
	}

	@Override
	protected void convert(CommonViewHolder holder, ChooseStoreBean.DataEntity store) {
		holder.setText(R.id.tv_store_name, store.getName()).setText(R.id.tv_store_address, store.getAddress());
		// A store with a null sid is never marked, and a null chosenSid marks no row. Visibility
		// is set both ways, so a recycled row loses an old mark.
		holder.getView(R.id.iv_check).setVisibility(
				store.getSid() != null && store.getSid().equals(chosenSid) ? View.VISIBLE : View.GONE);
	}
}
