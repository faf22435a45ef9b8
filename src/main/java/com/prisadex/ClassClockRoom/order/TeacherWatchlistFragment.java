/*
 * Fills in WatchlistFragment's hooks for followed teachers and organizations. Their kind code is
 * "3", the adapter is built over the base's items, and the teacher reply is parsed into a list. A
 * tapped entry opens the teacher detail screen.
 */
package com.prisadex.ClassClockRoom.order;

import android.content.Intent;
import android.widget.BaseAdapter;

import com.prisadex.ClassClockRoom.act.TeacherDetailActivity;
import com.prisadex.ClassClockRoom.adapter.WatchlistTeacherAdapter;
import com.prisadex.ClassClockRoom.bean.WatchlistTeacherResult;
import com.prisadex.ClassClockRoom.util.JsonUtil;

import java.util.List;

/**
 * 我的关注==>老师: the teachers and organizations the user follows.
 */
public class TeacherWatchlistFragment extends WatchlistFragment<WatchlistTeacherResult.DataEntity> {

    @Override
    String type() {
        return "3";
    }

    @Override
    BaseAdapter createAdapter() {
        return new WatchlistTeacherAdapter(items, this);
    }

    @Override
    List<WatchlistTeacherResult.DataEntity> parse(String json) {
        WatchlistTeacherResult result = JsonUtil.fromJson(json, WatchlistTeacherResult.class);
        // The result is null when the reply can't be parsed or its code isn't "1".
        return result != null && "1".equals(result.getCode()) ? result.getData() : null;
    }

    @Override
    String idOf(WatchlistTeacherResult.DataEntity teacher) {
        return teacher.getId();
    }

    @Override
    void open(WatchlistTeacherResult.DataEntity teacher) {
        // Every tapped entry opens the teacher screen, with its id under "id", whatever kind of
        // entry it is.
        Intent intent = new Intent(getActivity(), TeacherDetailActivity.class);
        intent.putExtra("id", teacher.getId());
        startActivity(intent);
    }
}
