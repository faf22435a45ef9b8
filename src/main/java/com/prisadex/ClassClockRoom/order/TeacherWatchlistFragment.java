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
import com.prisadex.ClassClockRoom.act.TeacherDetailActivity;
import com.prisadex.ClassClockRoom.adapter.WatchlistTeacherAdapter;
import com.prisadex.ClassClockRoom.bean.WatchlistTeacherResult;
import com.prisadex.ClassClockRoom.bean.base.BaseEntity;
import com.prisadex.ClassClockRoom.listener.ItemClickListener;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.JsonUtil;
import com.prisadex.ClassClockRoom.util.StringUtil;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注==>老师: the teachers and organizations the user follows; the heart unfollows one.
 */
public class TeacherWatchlistFragment extends BaseFragment2 implements ItemClickListener {

    /** The follow type of teachers and organizations. */
    private static final String TYPE = "3";

    private ListView listView;
    private View emptyView;
    private final List<WatchlistTeacherResult.DataEntity> teachers = new ArrayList<>();
    private WatchlistTeacherAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_watchlist;
    }

    @Override
    protected void bindViews() {
        listView = (ListView) rootView.findViewById(R.id.lv_watchlist);
        emptyView = rootView.findViewById(R.id.tv_watchlist_empty);
        adapter = new WatchlistTeacherAdapter(teachers, this);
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
                WatchlistTeacherResult result = JsonUtil.fromJson(responseInfo.result, WatchlistTeacherResult.class);
                if (result != null && "1".equals(result.getCode()) && result.getData() != null) {
                    teachers.clear();
                    teachers.addAll(result.getData());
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
        emptyView.setVisibility(teachers.isEmpty() ? View.VISIBLE : View.GONE);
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

    /** A row opens the teacher's page. */
    @Override
    public void onPositionClick(int position) {
        Intent intent = new Intent(getActivity(), TeacherDetailActivity.class);
        intent.putExtra("id", teachers.get(position).getId());
        startActivity(intent);
    }

    /** The heart of a row: the teacher is unfollowed and leaves the list. */
    @Override
    public void onItemClick(View v, int position) {
        final WatchlistTeacherResult.DataEntity teacher = teachers.get(position);
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "uninterest");
        params.addBodyParameter("uid", StringUtil.getUid());
        params.addBodyParameter("detail_id", teacher.getId());
        params.addBodyParameter("type", TYPE);
        new HttpUtils().send(HttpRequest.HttpMethod.POST, ApiUrls.INTEREST, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                BaseEntity result = JsonUtil.fromJson(responseInfo.result, BaseEntity.class);
                if (result != null && "1".equals(result.getCode())) {
                    teachers.remove(teacher);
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
