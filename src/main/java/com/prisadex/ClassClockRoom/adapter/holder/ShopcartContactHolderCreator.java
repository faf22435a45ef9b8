/*
 * Inflates a contact row once in createView. Each bindData writes the bound contact's name and
 * mobile and picks the selected or unselected image from its check flag.
 */
package com.prisadex.ClassClockRoom.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.bean.ContactBean;

/**
 * One contact to pick for a sign-up: name, mobile and whether it is the chosen one.
 */
public class ShopcartContactHolderCreator extends BindableHolder<ContactBean.Data> {

    private TextView nameText, mobileText;
    private ImageView checkView;

    public ShopcartContactHolderCreator(Context context) {
        super(context);
    }

    @Override
    protected View createView(Context context) {
        View view = View.inflate(context, R.layout.item_lv_contact_information, null);
        nameText = (TextView) view.findViewById(R.id.tv_contact_name);
        mobileText = (TextView) view.findViewById(R.id.tv_contact_mobile);
        checkView = (ImageView) view.findViewById(R.id.iv_contact_check);
        return view;
    }

    @Override
    protected void bindData() {
        ContactBean.Data contact = getData();
        nameText.setText(contact.getName());
        mobileText.setText(contact.getMobile());
        // The mark is made visible on every bind, so a row never hides it; only its image tells
        // the chosen contact from the others.
        checkView.setVisibility(View.VISIBLE);
        checkView.setImageResource(contact.isCheck() ? R.drawable.selected : R.drawable.unselected);
    }
}
