/*
 * Shows the teachers linked to one order and opens a teacher's detail on tap. loadData posts
 * "get_order_teachers" with the order number to the teacher API, and handleResponse fills the
 * shared teachers list on code 1. The adapter built in initView draws that same list, so
 * handleResponse only has to refresh it. A tap reads the TeacherInfoBean at the tapped position
 * and passes its id to the detail screen.
 */
package com.prisadex.ClassClockRoom.act;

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
import com.lidroid.xutils.view.annotation.ViewInject;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.adapter.TeacherAdapter;
import com.prisadex.ClassClockRoom.bean.TeacherInfoBean;
import com.prisadex.ClassClockRoom.bean.TeacherMoredata;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.JsonUtil;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;

import java.util.ArrayList;
import java.util.List;

/**
 * The teachers of the school an order (the "orderNum" extra) was booked at; a tap opens one.
 */
public class SchoolRelateTeacherActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    @ViewInject(R.id.lv_school_teachers)
    private ListView listView;
    @ViewInject(R.id.tv_school_teachers_empty)
    private View emptyView;

    /**
     * Held as Object because TeacherAdapter takes this list; onItemClick casts each entry to
     * TeacherInfoBean.
     */
    private final List<Object> teachers = new ArrayList<>();
    private TeacherAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_school_relate_teacher;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.title_school_teachers);
    }

    @Override
    protected void initView() {
        adapter = new TeacherAdapter(teachers);
        listView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "get_order_teachers");
        params.addBodyParameter("orderNum", getIntent().getStringExtra("orderNum"));
        new HttpUtils().send(HttpRequest.HttpMethod.POST, ApiUrls.TEACHER_URL, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                handleResponse(responseInfo.result);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // On a network failure the list keeps what it had and the empty view is left as it
                // was.
                ContextUtils.showToast("请求网络失败");
            }
        });
    }

    private void handleResponse(String json) {
        TeacherMoredata data = JsonUtil.fromJson3(json, TeacherMoredata.class);
        // A reply that does not parse is dropped with no message.
        if (data == null) {
            return;
        }
        // Code 1 with data replaces the whole list, so a repeat load shows no duplicates, and the
        // empty view appears only after a successful empty reply. Any other code, or code 1 with
        // null data, shows the server's message instead.
        if (data.getCode() == 1 && data.getData() != null) {
            teachers.clear();
            teachers.addAll(data.getData());
            adapter.notifyDataSetChanged();
            emptyView.setVisibility(teachers.isEmpty() ? View.VISIBLE : View.GONE);
        } else {
            ContextUtils.showToast(data.getMsg());
        }
    }

    @Override
    protected void setListeners() {
        findViewById(R.id.rl_back).setOnClickListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, TeacherDetailActivity.class);
        // position indexes the teachers list directly, the same list the adapter draws.
        intent.putExtra("id", ((TeacherInfoBean) teachers.get(position)).getId());
        startActivity(intent);
    }
}
