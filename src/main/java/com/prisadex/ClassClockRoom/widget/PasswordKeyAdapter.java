/*
 * Builds one centred TextView for each entry of PasswordView.keyList, labelled with that entry's
 * "name" value. KeyItemClickListener maps the positions of these keys to digits, the blank key and
 * delete.
 */
package com.prisadex.ClassClockRoom.widget;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The twelve keys of the pay password keyboard.
 */
class PasswordKeyAdapter extends BaseAdapter {

    private final PasswordView view;

    PasswordKeyAdapter(PasswordView view) {
        this.view = view;
    }

    @Override
    public int getCount() {
        return view.keyList.size();
    }

    @Override
    public Object getItem(int position) {
        return view.keyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as a TextView, and every property is set again because it may
        // have shown another key. Padding is in raw pixels; the text size is in sp.
        TextView key = convertView != null ? (TextView) convertView : new TextView(parent.getContext());
        key.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        key.setGravity(Gravity.CENTER);
        key.setPadding(0, 30, 0, 30);
        key.setTextSize(22);
        key.setText(view.keyList.get(position).get("name"));
        return key;
    }
}
