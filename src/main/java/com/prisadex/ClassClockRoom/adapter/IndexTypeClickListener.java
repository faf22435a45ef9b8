/*
 * Click handler for one room type in a school index. It opens IndexDetailActivity with the
 * school's id, name, opening and closing times, school type and instruction, plus this type's id
 * and description.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.content.Intent;
import android.view.View;

import com.prisadex.ClassClockRoom.BaseApplication;
import com.prisadex.ClassClockRoom.act.IndexDetailActivity;
import com.prisadex.ClassClockRoom.bean.RoomTypeInfo;

class IndexTypeClickListener implements View.OnClickListener {
    final RoomTypeInfo info;
    final NewIndexTypeAdapter adapter;

    IndexTypeClickListener(NewIndexTypeAdapter adapter, RoomTypeInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, IndexDetailActivity.class);
        intent.putExtra("sid", adapter.school.getId());
        intent.putExtra("sname", adapter.school.getName());
        // Both type_desc and room_name carry the type's description.
        intent.putExtra("type_desc", info.getDesc());
        intent.putExtra("typeid", info.getId());
        intent.putExtra("room_start_time", adapter.school.getStart_time());
        intent.putExtra("room_end_time", adapter.school.getEnd_time());
        intent.putExtra("room_name", info.getDesc());
        intent.putExtra("school_type", adapter.school.getSchool_type());
        intent.putExtra("instruction", adapter.school.getInstruction());
        // Started through the current activity from BaseApplication, not through the adapter's
        // context.
        BaseApplication.getCurrentActivity().startActivity(intent);
    }
}
