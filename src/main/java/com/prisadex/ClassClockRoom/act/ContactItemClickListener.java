/*
 * Returns the tapped contact's name, mobile number and id to whoever started
 * ContactShopCartActivity, then closes that activity.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 联系人列表点击事件监听器
 */
class ContactItemClickListener implements AdapterView.OnItemClickListener {

    final ContactShopCartActivity activity;

    ContactItemClickListener(ContactShopCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.putExtra("name", activity.contactList.get(position).getName());
        intent.putExtra("tel", activity.contactList.get(position).getMobile());
        intent.putExtra("id", activity.contactList.get(position).getId());
        // The caller receives result code 1. The position indexes contactList directly, so the
        // list must be in the same order as the rows the adapter shows.
        activity.setResult(1, intent);
        activity.finish();
    }
}
