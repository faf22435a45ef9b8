/*
 * Fills in WatchlistFragment's hooks for followed courses, so the base class runs the list while
 * this class gives the kind code, builds the adapter over the base's items, reads the reply and
 * picks the detail screen. The kind code here is "2", where teachers use "3".
 */
package com.prisadex.ClassClockRoom.order;

import android.content.Intent;
import android.widget.BaseAdapter;

import com.prisadex.ClassClockRoom.act.ExperienceCourseDetailActivity;
import com.prisadex.ClassClockRoom.act.FormalCourseDetailActivity;
import com.prisadex.ClassClockRoom.adapter.WatchlistCourseAdapter;
import com.prisadex.ClassClockRoom.bean.WatchlistCourseResult;
import com.prisadex.ClassClockRoom.util.JsonUtil;

import java.util.List;

/**
 * 我的关注==>课程: the courses the user follows.
 */
public class CourseWatchlistFragment extends WatchlistFragment<WatchlistCourseResult.DataEntity> {

    @Override
    String type() {
        return "2";
    }

    @Override
    BaseAdapter createAdapter() {
        return new WatchlistCourseAdapter(items, this);
    }

    @Override
    List<WatchlistCourseResult.DataEntity> parse(String json) {
        WatchlistCourseResult result = JsonUtil.fromJson(json, WatchlistCourseResult.class);
        // A reply that can't be parsed, or whose code isn't "1", yields null instead of a list.
        return result != null && "1".equals(result.getCode()) ? result.getData() : null;
    }

    @Override
    String idOf(WatchlistCourseResult.DataEntity course) {
        return course.getId();
    }

    /** The trial course page for ctype "1", else the regular one. */
    @Override
    void open(WatchlistCourseResult.DataEntity course) {
        Intent intent = new Intent(getActivity(), "1".equals(course.getCtype())
                ? ExperienceCourseDetailActivity.class : FormalCourseDetailActivity.class);
        // The id goes under "course_id" for either course screen.
        intent.putExtra("course_id", course.getId());
        startActivity(intent);
    }
}
