/*
 * Shows each contact's name and mobile through CommonBaseAdapter's bindView hook. The base class
 * inflates and recycles rows from the given layout id.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.content.Context;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.adapter.holder.CommonViewHolder;
import com.prisadex.ClassClockRoom.bean.ContactBean;

import java.util.List;

/**
 * Contact rows: name and mobile.
 */
public class ContactAdapter extends CommonBaseAdapter<ContactBean.Data> {

    public ContactAdapter(Context context, List<ContactBean.Data> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    protected void bindView(CommonViewHolder holder, ContactBean.Data contact) {
        // Both texts are set on every bind, so a recycled row shows the current contact.
        holder.setText(R.id.tv_contact_name, contact.getName())
                .setText(R.id.tv_contact_mobile, contact.getMobile());
    }
}
