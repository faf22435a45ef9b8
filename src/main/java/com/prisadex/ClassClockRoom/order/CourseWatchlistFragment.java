package com.prisadex.ClassClockRoom.order;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.ExperienceCourseDetailActivity;
import com.prisadex.ClassClockRoom.act.FormalCourseDetailActivity;
import com.prisadex.ClassClockRoom.adapter.WatchlistCourseAdapter;
import com.prisadex.ClassClockRoom.bean.WatchlistCourseResult;
import com.prisadex.ClassClockRoom.bean.base.BaseEntity;
import com.prisadex.ClassClockRoom.listener.ItemClickListener;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.JsonUtil;
import com.prisadex.ClassClockRoom.util.StringUtil;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注==>课程: the courses the user follows; the heart unfollows one.
 */
public class CourseWatchlistFragment extends BaseFragment2 implements ItemClickListener {

    /** The follow type of courses. */
    private static final String TYPE = "2";

    private ListView listView;
    private View emptyView;
    private final List<WatchlistCourseResult.DataEntity> courses = new ArrayList<>();
    private WatchlistCourseAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_watchlist;
    }

    @Override
    protected void bindViews() {
        listView = (ListView) rootView.findViewById(R.id.lv_watchlist);
        emptyView = rootView.findViewById(R.id.tv_watchlist_empty);
        adapter = new WatchlistCourseAdapter(courses, this);
        listView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "interest_list");
        params.addBodyParameter("uid", StringUtil.getUid());
        params.addBodyParameter("type", TYPE);
        new HttpUtils().send(HttpRequest.HttpMethod.POST, ApiUrls.INTEREST, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                WatchlistCourseResult result = JsonUtil.fromJson(responseInfo.result, WatchlistCourseResult.class);
                if (result != null && "1".equals(result.getCode()) && result.getData() != null) {
                    courses.clear();
                    courses.addAll(result.getData());
                }
                showList();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                ContextUtils.showToast(R.string.network_error);
                showList();
            }
        });
    }

    private void showList() {
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(courses.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void bindListeners() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onPositionClick(position);
            }
        });
    }

    /** A row opens the course's page: the trial course page for ctype "1", else the regular one. */
    @Override
    public void onPositionClick(int position) {
        WatchlistCourseResult.DataEntity course = courses.get(position);
        Intent intent = new Intent(getActivity(), "1".equals(course.getCtype())
                ? ExperienceCourseDetailActivity.class : FormalCourseDetailActivity.class);
        intent.putExtra("course_id", course.getId());
        startActivity(intent);
    }

    /** The heart of a row: the course is unfollowed and leaves the list. */
    @Override
    public void onItemClick(View v, int position) {
        final WatchlistCourseResult.DataEntity course = courses.get(position);
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "uninterest");
        params.addBodyParameter("uid", StringUtil.getUid());
        params.addBodyParameter("detail_id", course.getId());
        params.addBodyParameter("type", TYPE);
        new HttpUtils().send(HttpRequest.HttpMethod.POST, ApiUrls.INTEREST, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                BaseEntity result = JsonUtil.fromJson(responseInfo.result, BaseEntity.class);
                if (result != null && "1".equals(result.getCode())) {
                    courses.remove(course);
                    showList();
                } else if (result != null) {
                    ContextUtils.showToast(result.getMsg());
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                ContextUtils.showToast(R.string.network_error);
            }
        });
    }
}
